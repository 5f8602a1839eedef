package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * AdMob's reward callback; the reward reaches the app through the ad listener's close instead.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + rewardItem.getAmount());
    }
}
