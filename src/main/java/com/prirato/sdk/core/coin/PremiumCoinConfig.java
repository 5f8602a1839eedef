/*
 * Fixed coin table whose step amounts are empty, so toCumulative also yields an empty array and
 * unclaimed step coins are zero.
 */
package com.prirato.sdk.core.coin;

public class PremiumCoinConfig extends CoinConfig {
    public PremiumCoinConfig() {
        stepCoinAmounts = new int[]{};
        cumulativeStepCoins = toCumulative(stepCoinAmounts);
        signInCoins = new int[]{};
        spinCoins = 3200;
        bonusCoins = 3800;
        rewardCoins = 1500;
        floatCoins = 770;
    }
}
