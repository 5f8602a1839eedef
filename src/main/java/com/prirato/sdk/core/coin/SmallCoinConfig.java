/*
 * Fixed coin table whose step amounts are empty, so toCumulative also yields an empty array and
 * unclaimed step coins are zero.
 */
package com.prirato.sdk.core.coin;

public class SmallCoinConfig extends CoinConfig {
    public SmallCoinConfig() {
        stepCoinAmounts = new int[]{};
        cumulativeStepCoins = toCumulative(stepCoinAmounts);
        signInCoins = new int[]{};
        spinCoins = 250;
        bonusCoins = 300;
        rewardCoins = 130;
        floatCoins = 75;
    }
}
