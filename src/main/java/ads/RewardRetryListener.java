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
        com.prirato.sdk.core.gx.e_2.a(com.prirato.sdk.core.a.a.a("") + placementId
                + com.prirato.sdk.core.a.a.a("") + ErrorCode.getErrorCode() + " " + ErrorCode.getErrorMsg());
        long rentryDelayMs = retryDelayMs;

        rentryDelayMs *= 2L;
        if (rentryDelayMs >= 64000L) {
            rentryDelayMs = -1L;
        }

        if (rentryDelayMs < 0L) {
            com.prirato.sdk.core.gg.a.a("",
                    new StringBuilder().append(com.prirato.sdk.core.a.a.a("")).append(placementId)
                    .append(" ").append(rentryDelayMs));
            owner.loadingRewards.remove(placementId);
            return;
        }

        com.prirato.sdk.core.gx.e_2.a(com.prirato.sdk.core.a.a.a("") + placementId + " " + rentryDelayMs
                + com.prirato.sdk.core.a.a.a(""));
        final long retryDelayMsFinal = rentryDelayMs;
        com.prirato.sdk.core.gx.c.a(new Runnable() {
            @Override
            public void run() {
                owner.startLoad(placementId, reward, listener6, retryDelayMsFinal);
            }
        }, rentryDelayMs);
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        RewardLoader.RewardEntry entry = owner.loadingRewards.remove(placementId);
        try {
            AdEvent event = com.prirato.sdk.core.gj.a.a(com.prirato.sdk.core.a.a.a(""), tpAdInfo);
            entry.price = event.data.price;
            entry.loadedAt = AdStatus.AdStatusState.LOADED;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
        }
        owner.readyRewards.put(placementId, entry);
        com.prirato.sdk.core.gx.e_2.a(com.prirato.sdk.core.a.a.a("") + placementId
                + com.prirato.sdk.core.a.a.a("")
                + String.valueOf(owner.readyRewards.get(placementId)) + com.prirato.sdk.core.a.a.a("")
                + owner.toString());


        super.onAdLoaded(tpAdInfo);
    }
}
