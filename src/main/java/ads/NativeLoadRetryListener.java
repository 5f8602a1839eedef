/*
 * Load listener for one native placement of NativeAdLoader2. It retries failed loads with a
 * doubling delay. On success it moves the entry from loadingAds to loadedAds and shows it at once
 * when canShow allows. It carries everything startLoad needs to issue a new request: weak
 * references to the activity and container, the layout id, the autoShow flag, the show listener
 * and the cache entry. If those references are cleared, canShow receives nulls.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.lang.ref.WeakReference;

public final class NativeLoadRetryListener extends NativeAdLoader2.NativeAdListenerAdapter {
    public final NativeAdLoader2 owner;
    public final String placementId;
    public final WeakReference activityRef;
    public final WeakReference groupRef;
    public final boolean autoShow;
    public final int layoutId;
    public final AdListener showListener;
    /**
     * Doubled on each failure to give the wait before the next attempt in milliseconds; that
     * doubled value is also passed on to startLoad.
     */
    public final int retryCount;
    public final NativeAdLoader2.NativeAdEntry cacheEntry;

    public NativeLoadRetryListener(NativeAdLoader2 owner, AdListener adListener,
        String placementId, WeakReference activityRef,
        WeakReference groupRef, boolean autoShow,
        int layoutId,
        AdListener showListener, int nextRetryCount,
        NativeAdLoader2.NativeAdEntry nativeAdEntry) {
        super(adListener);
        this.owner = owner;
        this.placementId = placementId;
        this.activityRef = activityRef;
        this.groupRef = groupRef;
        this.autoShow = autoShow;
        this.layoutId = layoutId;
        this.showListener = showListener;
        this.retryCount = nextRetryCount;
        this.cacheEntry = nativeAdEntry;
    }

    @Override
    public final void onAdLoadFailed(TPAdError error) {
        super.onAdLoadFailed(error);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + this.placementId
                + com.prirato.sdk.core.strings.Strings.get("") + error.getErrorCode() + " " + error.getErrorMsg());
        // If each retry carries the doubled value forward, a start of 1000 gives waits of 2000,
        // 4000, 8000, 16000 and 32000 ms, and the next doubling reaches 64000, which stops the
        // retries.
        int nextDelay = this.retryCount * 2;
        if (nextDelay >= 64000) {
            nextDelay = -1;
        }
        if (nextDelay < 0) {
            com.prirato.sdk.core.log.DebugLog.log("", new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get(""))
                    .append(this.placementId).append(" ").append(nextDelay));
            // Giving up drops the pending entry, so a later load request for the placement can
            // start over.
            this.owner.loadingAds.remove(this.placementId);
        } else {
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + this.placementId + " " + nextDelay
                    + com.prirato.sdk.core.strings.Strings.get(""));
            final int delay = nextDelay;
            com.prirato.sdk.core.util.AdTimer.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    NativeLoadRetryListener.this.owner.startLoad(NativeLoadRetryListener.this.activityRef, NativeLoadRetryListener.this.groupRef, NativeLoadRetryListener.this.layoutId, NativeLoadRetryListener.this.autoShow, NativeLoadRetryListener.this.placementId, NativeLoadRetryListener.this.cacheEntry, NativeLoadRetryListener.this.showListener, delay);
                }
            }, nextDelay);
        }
    }

    @Override
    public final void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
        // The pending entry moves from loadingAds to loadedAds; its customAd and price are filled
        // in before it is stored.
        NativeAdLoader2.NativeAdEntry loadingAd = this.owner.loadingAds.remove(this.placementId);
        if (loadingAd != null && loadingAd.nativeAd != null) {
            loadingAd.customAd = loadingAd.nativeAd.getNativeAd();
            try {
                // A failure to read the price is only logged, and the entry is still stored.
                loadingAd.price = com.prirato.sdk.core.tradplus.TpRevenueMapper.buildRevenueInfo(com.prirato.sdk.core.strings.Strings.get(""), info).params.revenue;
            } catch (Exception ex) {
                ExceptionLogger.logException(ex, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
        }
        this.owner.loadedAds.put(this.placementId, loadingAd);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + this.placementId
                + com.prirato.sdk.core.strings.Strings.get("")
                + String.valueOf(this.owner.loadedAds.get(this.placementId)));
        // The base listener is notified only after the entry is in loadedAds, so a caller reacting
        // to onAdLoaded finds the ad stored.
        super.onAdLoaded(info, ad);
        Activity activity = (Activity) this.activityRef.get();
        ViewGroup viewGroup = (ViewGroup) this.groupRef.get();
        // The ad is displayed at once only if canShow accepts the still-referenced activity and
        // container with autoShow; otherwise it stays cached in loadedAds.
        if (NativeAdLoader2.canShow(this.owner, activity, viewGroup, this.autoShow)) {
            this.owner.showAd(activity, viewGroup, this.layoutId, this.placementId, this.autoShow, this.showListener);
        } else {
            com.prirato.sdk.core.log.DebugLog.log("", new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get(""))
                    .append(this.placementId));
        }
    }
}
