package ads;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

/**
 * Base of the rewarded-video loaders (one per network): a load entry expires after 60 s, and a shown
 * ad counts as still on screen for 60 s.
 */
public abstract class AdStatus {
    public static double lastPrice;

    public abstract double getPrice(String placementId);

    public abstract void load(Activity activity, String placementId, AdListener listener);

    public abstract boolean show(Activity activity, String placementId, AdListener listener);

    public final boolean isExpired(LoaderEntry entry) {
        return entry != null && System.currentTimeMillis() - entry.loadTime >= 60_000;
    }

    public final boolean isShowing(long showTime) {
        return System.currentTimeMillis() - showTime < 60_000;
    }

    /** The listener of a running load once a later caller joins it: both hear how it ends. */
    public static AdListener joinListeners(final AdListener earlier, final AdListener later) {
        if (earlier == null) {
            return later;
        }
        return new AdListener() {
            @Override
            public void onLoaded() {
                earlier.onLoaded();
                later.onLoaded();
            }

            @Override
            public void onLoadFail() {
                earlier.onLoadFail();
                later.onLoadFail();
            }
        };
    }

    public enum AdStatusState {
        LOADING, READY, SHOWING, CLOSED
    }

    public static class LoaderEntry {
        public AdListener listener;
        public AdStatusState state;
        public long loadTime;
        public long showTime;
    }
}
