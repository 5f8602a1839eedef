/*
 * Fixed coin table with seven sign-in amounts and derived cumulative steps: 100, 200, 400, 1000,
 * 1500 become 100, 300, 700, 1700, 3200.
 */
package com.prirato.sdk.core.coin;

public class MaxCoinConfig extends CoinConfig {

    public MaxCoinConfig() {
        stepCoinAmounts = new int[]{100, 200, 400, 1000, 1500};
        cumulativeStepCoins = toCumulative(stepCoinAmounts);
        signInCoins = new int[]{100, 200, 400, 600, 800, 1000, 1200};
        spinCoins = 2400;
        bonusCoins = 3000;
        rewardCoins = 1200;
        floatCoins = 1418;
    }
}
