package ads;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

/**
 * Base of the interstitial loaders (one per network): a load entry expires after 60 s, and a shown
 * ad counts as still on screen for 60 s.
 */
public abstract class InterstitialLoaderBase {
    public static double defaultEcpm;

    public abstract double getPrice(String placementId);

    public abstract void load(Activity activity, String placementId, AdListener listener);

    public abstract boolean show(Activity activity, String placementId, AdListener listener);

    public final boolean isExpired(InterstitialBaseEntry entry) {
        return entry != null && System.currentTimeMillis() - entry.loadTime >= 60_000;
    }

    public final boolean isShowing(long showTime) {
        return System.currentTimeMillis() - showTime < 60_000;
    }

    public static class InterstitialBaseEntry {
        public AdListener listener;
        public InterstitialState state;
        public long loadTime;
        public long showTime;
    }
}
