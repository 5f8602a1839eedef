/*
 * Handles the result of one native ad request made by NativeAdCache, holding the placement, target
 * activity and container so the ad can be rendered when it arrives. On success it moves the entry
 * from loadingAds to loadedAds with a revenue-based price, and shows it if the activity and
 * container pass isRenderable. On failure it doubles the retry delay and schedules another
 * startLoad. It gives up and clears the loading entry once the delay would reach 64,000 ms.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.lang.ref.WeakReference;

public final class NativeAdLoadListener extends NativeAdCache.NativeListenerAdapter {
    public final NativeAdCache owner;
    public final String adUnitId;
    /**
     * Weak references keep the activity and container from being held alive while a load or retry
     * is pending; either may be gone by the time a callback fires.
     */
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
        // Removing the entry from loadingAds ends the in-flight state for this ID; if the revenue
        // lookup throws, the entry keeps its earlier price.
        NativeAdCache.CachedNativeAd entry = this.owner.loadingAds.remove(this.adUnitId);
        if (entry != null) {
            try {
                entry.price = com.prirato.sdk.core.revenue.AdRevenueMapper.buildRevenueInfo(com.prirato.sdk.core.strings.Strings.get(""), maxAd).params.revenue;
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
            entry.ad = maxAd;
        }
        this.owner.loadedAds.put(this.adUnitId, entry);

        String message2 = com.prirato.sdk.core.strings.Strings.get("");
        String readyMessage = message2 + this.adUnitId + com.prirato.sdk.core.strings.Strings.get("") + String.valueOf(this.owner.loadedAds.get(this.adUnitId));
        com.prirato.sdk.core.util.AdLog.log(readyMessage);

        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        Activity activity = (Activity) this.activityRef.get();
        ViewGroup group = (ViewGroup) this.containerRef.get();
        // Renders only if both references survived and isRenderable accepts them; otherwise the ad
        // waits in loadedAds for a later show.
        if (NativeAdCache.isRenderable(this.owner, activity, group, this.compact)) {
            this.owner.showAd(activity, group, this.layoutRes, this.adUnitId, this.compact, this.listener2);
        } else {
            com.prirato.sdk.core.log.DebugLog.log("",
                    new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")).append(this.adUnitId));
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnit, MaxError maxError) {
        super.onNativeAdLoadFailed(adUnit, maxError);
        String message = com.prirato.sdk.core.strings.Strings.get("");
        String loadFailedMessage = message + this.adUnitId + com.prirato.sdk.core.strings.Strings.get("") + maxError.getCode() + " " + maxError.getMessage();
        com.prirato.sdk.core.util.AdLog.log(loadFailedMessage);

        // Doubles the delay each time: e.g. 1000 ms retries after 2000, then 4000, up to 32000. A
        // 32000 ms delay gives 64000, which stops retrying.
        int nextRetryDelay = this.retryDelay * 2;
        if (nextRetryDelay >= 64_000) {
            nextRetryDelay = -1;
        }
        if (nextRetryDelay < 0) {
            com.prirato.sdk.core.log.DebugLog.log("",
                    new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")).append(this.adUnitId)
                    .append(" ").append(nextRetryDelay));

            NativeAdCache nativeAdCache = this.owner;
            // Clearing the loading entry lets a later load request start from scratch.
            nativeAdCache.loadingAds.remove(this.adUnitId);
            return;
        }

        String message3 = com.prirato.sdk.core.strings.Strings.get("");
        String retryMessage = message3 + this.adUnitId + " " + nextRetryDelay + com.prirato.sdk.core.strings.Strings.get("");
        com.prirato.sdk.core.util.AdLog.log(retryMessage);
        int finalNextRetryDelay = nextRetryDelay;
        // The retry reuses the same activity, container, layout, placement and cache entry, and
        // passes the doubled delay so the next failure continues the sequence.
        com.prirato.sdk.core.util.AdTimer.postDelayed(new Runnable() {
            @Override
            public final void run() {
                owner.startLoad(activityRef, containerRef, layoutRes, compact, adUnitId, cacheEntry, listener2, finalNextRetryDelay);
            }
        }, finalNextRetryDelay);
    }
}
