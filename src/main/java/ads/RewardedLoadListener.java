package ads;

import adinfo.AdEvent;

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
        com.prirato.sdk.core.gx.e_2.a(com.prirato.sdk.core.a.a.a("")
                + placement + com.prirato.sdk.core.a.a.a("")
                + maxError.getCode() + " " + maxError.getMessage());
        // double the retry delay each time and give up once it reaches 64 seconds
        final long finalDelay = retryDelayMs * 2;
        long delayNexTime = (finalDelay >= TimeUnit.SECONDS.toMillis(64)) ? -1L : finalDelay;
        if (delayNexTime < 0) {
            com.prirato.sdk.core.gg.a.a("", new StringBuilder().append(com.prirato.sdk.core.a.a.a(""))
                    .append(placement).append(" ").append(delayNexTime));
            manager.loadingAds.remove(placement);
        } else {
            com.prirato.sdk.core.gx.e_2.a(com.prirato.sdk.core.a.a.a("") + placement + " " + delayNexTime
                    + com.prirato.sdk.core.a.a.a(""));
            com.prirato.sdk.core.gx.c.a(
                    new Runnable() {
                        @Override
                        public void run() {
                            manager.startLoadWithTimeout(placement, rewardedAd, listener4, finalDelay);
                        }
                    },
                    delayNexTime);
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        MaxRewardedAdapter.LoadedAd loadedAd = manager.loadingAds.remove(placement);
        try {
            AdEvent event = com.prirato.sdk.core.gi.a.a(com.prirato.sdk.core.a.a.a(""), maxAd);
            loadedAd.price = event.info.price;
            loadedAd.state = AdStatus.AdStatusState.LOADED;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
        }
        manager.readyAds.put(placement, loadedAd);
        com.prirato.sdk.core.gx.e_2.a(com.prirato.sdk.core.a.a.a("")
                + placement + com.prirato.sdk.core.a.a.a("") + manager.readyAds.get(
                        placement));
        super.onAdLoaded(maxAd);
    }
}
