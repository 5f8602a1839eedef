package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.lang.ref.WeakReference;

public final class NativeAdLoadListener extends NativeAdCache.ForwardingNativeListener {
    public final NativeAdCache owner;
    public final String adUnitId;
    public final WeakReference activityRef;
    public final WeakReference containerRef;
    public final boolean compact;
    public final int layoutRes;
    public final com.ad.crazy.mylibrary.framework.listener.AdListener listener2;
    public final int retryDelay;
    public final NativeAdCache.CachedNativeAd cacheEntry;

    public NativeAdLoadListener(NativeAdCache owner, com.ad.crazy.mylibrary.framework.listener.AdListener listener, String adUnitId, WeakReference activityRef, WeakReference containerRef, boolean compact, int layoutRes, com.ad.crazy.mylibrary.framework.listener.AdListener listener2, int retryDelay, NativeAdCache.CachedNativeAd cacheEntry) {
        super(listener);
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.activityRef = activityRef;
        this.containerRef = containerRef;
        this.compact = compact;
        this.layoutRes = layoutRes;
        this.listener2 = listener2;
        this.retryDelay = retryDelay;
        this.cacheEntry = cacheEntry;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        NativeAdCache.CachedNativeAd entry = this.owner.loadingAds.remove(this.adUnitId);
        if (entry != null) {
            try {
                entry.price = com.prirato.sdk.core.gi.a.a(com.prirato.sdk.core.a.a.a(""), maxAd).a_4.c;
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }
            entry.ad = maxAd;
        }
        this.owner.loadedAds.put(this.adUnitId, entry);

        String message2 = com.prirato.sdk.core.a.a.a("");
        String readyMessage = message2 + this.adUnitId + com.prirato.sdk.core.a.a.a("") + String.valueOf(this.owner.loadedAds.get(this.adUnitId));
        com.prirato.sdk.core.gx.e_2.a(readyMessage);

        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        Activity activity = (Activity) this.activityRef.get();
        ViewGroup group = (ViewGroup) this.containerRef.get();
        if (NativeAdCache.isRenderable(this.owner, activity, group, this.compact)) {
            this.owner.showAd(activity, group, this.layoutRes, this.adUnitId, this.compact, this.listener2);
        } else {
            com.prirato.sdk.core.gg.a.a("",
                    new StringBuilder().append(com.prirato.sdk.core.a.a.a("")).append(this.adUnitId));
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnit, MaxError maxError) {
        super.onNativeAdLoadFailed(adUnit, maxError);
        String message = com.prirato.sdk.core.a.a.a("");
        String loadFailedMessage = message + this.adUnitId + com.prirato.sdk.core.a.a.a("") + maxError.getCode() + " " + maxError.getMessage();
        com.prirato.sdk.core.gx.e_2.a(loadFailedMessage);

        int nextRetryDelay = this.retryDelay * 2;
        if (nextRetryDelay >= 64_000) {
            nextRetryDelay = -1;
        }
        if (nextRetryDelay < 0) {
            com.prirato.sdk.core.gg.a.a("",
                    new StringBuilder().append(com.prirato.sdk.core.a.a.a("")).append(this.adUnitId)
                    .append(" ").append(nextRetryDelay));

            NativeAdCache nativeAdCache = this.owner;
            nativeAdCache.loadingAds.remove(this.adUnitId);
            return;
        }

        String message3 = com.prirato.sdk.core.a.a.a("");
        String retryMessage = message3 + this.adUnitId + " " + nextRetryDelay + com.prirato.sdk.core.a.a.a("");
        com.prirato.sdk.core.gx.e_2.a(retryMessage);
        int finalNextRetryDelay = nextRetryDelay;
        com.prirato.sdk.core.gx.c.a(new Runnable() {
            @Override
            public final void run() {
                owner.startLoad(activityRef, containerRef, layoutRes, compact, adUnitId, cacheEntry, listener2, finalNextRetryDelay);
            }
        }, finalNextRetryDelay);
    }
}
