/*
 * Load callback for a rewarded ad in MaxRewardedAdapter that retries failed loads with growing
 * delays and moves a loaded ad from the adapter's loadingAds map to readyAds. Each failure is
 * first forwarded to the delegate. The listener then either removes the placement from loadingAds
 * or schedules startLoadWithTimeout with twice its own delay. Each success prices the entry from
 * the revenue info, marks it READY and stores it, and only then forwards onLoaded.
 */
package ads;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

public final class RewardedLoadListener extends MaxRewardedAdapter.AdListenerForwarder {
    public final MaxRewardedAdapter manager;
    public final MaxRewardedAd      rewardedAd;
    public final AdListener         listener4;
    public final String             placement;
    /**
     * The delay this listener was created with; a failure doubles it for the next attempt.
     */
    public final long               retryDelayMs;

    public RewardedLoadListener(MaxRewardedAdapter manager, AdListener delegate, String placement, long retryDelayMs,
            MaxRewardedAd rewardedAd, AdListener listener4) {
        super(delegate);
        this.manager      = manager;
        this.placement    = placement;
        this.retryDelayMs = retryDelayMs;
        this.rewardedAd   = rewardedAd;
        this.listener4    = listener4;
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        super.onAdLoadFailed(s, maxError);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("")
                + placement + com.prirato.sdk.core.strings.Strings.get("")
                + maxError.getCode() + " " + maxError.getMessage());
        // double the retry delay each time and give up once it reaches 64 seconds
        final long finalDelay = retryDelayMs * 2;
        // For example, a listener holding 1000 schedules a retry after 2000 ms, while one holding
        // 32000 doubles to 64000 and gets -1, which stops retrying.
        long delayNexTime = (finalDelay >= TimeUnit.SECONDS.toMillis(64)) ? -1L : finalDelay;
        if (delayNexTime < 0) {
            com.prirato.sdk.core.log.DebugLog.log("", new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get(""))
                    .append(placement).append(" ").append(delayNexTime));
            // When retrying stops, the placement is removed from loadingAds and nothing further is
            // scheduled.
            manager.loadingAds.remove(placement);
        } else {
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + placement + " " + delayNexTime
                    + com.prirato.sdk.core.strings.Strings.get(""));
            com.prirato.sdk.core.util.AdTimer.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The retry reuses the same ad object and listener4 and passes the
                            // doubled delay on.
                            manager.startLoadWithTimeout(placement, rewardedAd, listener4, finalDelay);
                        }
                    },
                    delayNexTime);
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // The entry is taken out of loadingAds and reused. If building the revenue info throws, it
        // is still stored in readyAds but keeps its earlier price and state.
        MaxRewardedAdapter.LoadedAd loadedAd = manager.loadingAds.remove(placement);
        try {
            AdEvent event = com.prirato.sdk.core.revenue.AdRevenueMapper.buildRevenueInfo(com.prirato.sdk.core.strings.Strings.get(""), maxAd);
            loadedAd.price = event.params.revenue;
            loadedAd.state = AdStatus.AdStatusState.READY;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
        }
        manager.readyAds.put(placement, loadedAd);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("")
                + placement + com.prirato.sdk.core.strings.Strings.get("") + manager.readyAds.get(
                        placement));
        // Forwarded last so the delegate's onLoaded sees the entry already in readyAds.
        super.onAdLoaded(maxAd);
    }
}
