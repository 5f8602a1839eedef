/*
 * Fixed coin table with seven sign-in amounts and derived cumulative steps: 50, 150, 300, 350, 450
 * become 50, 200, 500, 850, 1300.
 */
package com.prirato.sdk.core.coin;

public class GrowthCoinConfig extends CoinConfig {
    public GrowthCoinConfig() {
        stepCoinAmounts = new int[]{50, 150, 300, 350, 450};
        cumulativeStepCoins = toCumulative(stepCoinAmounts);
        signInCoins = new int[]{80, 100, 120, 200, 300, 400, 500};
        spinCoins = 850;
        bonusCoins = 1000;
        rewardCoins = 450;
        floatCoins = 240;

    }
}
