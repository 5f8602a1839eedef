/*
 * Callback for one TradPlus rewarded load that keeps RewardLoader's maps in step with the outcome.
 * On failure it doubles the delay and schedules owner.startLoad again with the same TPReward,
 * giving up and clearing the loading entry once the doubled delay reaches 64000 ms. On success it
 * moves the entry from loadingRewards to readyRewards with its price and READY state, then calls
 * the parent callback.
 */
package ads;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.TPReward;

public final class RewardRetryListener extends RewardLoader.RewardCallback {


    public final TPReward reward;
    public final RewardLoader owner;
    public final String placementId;
    public final AdListener listener6;
    /**
     * Delay belonging to the attempt this listener watches; the next retry waits twice this long.
     */
    public final long retryDelayMs;


    public RewardRetryListener(RewardLoader rewardLoader, final AdListener listener, String placementId, long retryDelayMs, TPReward reward, AdListener listener6) {
        super(listener);
        this.owner = rewardLoader;
        this.placementId = placementId;
        this.retryDelayMs = retryDelayMs;
        this.reward = reward;
        this.listener6 = listener6;
    }

    @Override
    public void onAdFailed(TPAdError ErrorCode) {
        super.onAdFailed(ErrorCode);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + placementId
                + com.prirato.sdk.core.strings.Strings.get("") + ErrorCode.getErrorCode() + " " + ErrorCode.getErrorMsg());
        long rentryDelayMs = retryDelayMs;

        // Starting from 1000 ms, retries wait 2000, 4000, 8000, 16000 and 32000 ms. The next
        // failure doubles to 64000, which is mapped to -1 and stops the retries.
        rentryDelayMs *= 2L;
        if (rentryDelayMs >= 64000L) {
            rentryDelayMs = -1L;
        }

        if (rentryDelayMs < 0L) {
            com.prirato.sdk.core.log.DebugLog.log("",
                    new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")).append(placementId)
                    .append(" ").append(rentryDelayMs));
            // Removing the in-flight entry ends the retries for this placement.
            owner.loadingRewards.remove(placementId);
            return;
        }

        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + placementId + " " + rentryDelayMs
                + com.prirato.sdk.core.strings.Strings.get(""));
        final long retryDelayMsFinal = rentryDelayMs;
        // The retry goes through owner.startLoad with listener6 and the doubled delay, not with
        // the listener given to the parent.
        com.prirato.sdk.core.util.AdTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.startLoad(placementId, reward, listener6, retryDelayMsFinal);
            }
        }, rentryDelayMs);
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        // The entry moves to readyRewards even if reading its revenue throws, keeping whatever
        // price and state it already had.
        RewardLoader.RewardEntry entry = owner.loadingRewards.remove(placementId);
        try {
            AdEvent event = com.prirato.sdk.core.tradplus.TpRevenueMapper.buildRevenueInfo(com.prirato.sdk.core.strings.Strings.get(""), tpAdInfo);
            entry.price = event.params.revenue;
            entry.state = AdStatus.AdStatusState.READY;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
        }
        owner.readyRewards.put(placementId, entry);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + placementId
                + com.prirato.sdk.core.strings.Strings.get("")
                + String.valueOf(owner.readyRewards.get(placementId)) + com.prirato.sdk.core.strings.Strings.get("")
                + owner.toString());


        // Called last, so readyRewards already holds the entry when the parent callback runs.
        super.onAdLoaded(tpAdInfo);
    }
}
