/*
 * Fixed coin table with derived cumulative steps: 30, 70, 90, 120, 150 become 30, 100, 190, 310,
 * 460.
 */
package com.prirato.sdk.core.coin;

public class TrialCoinConfig extends CoinConfig {
    public TrialCoinConfig() {
        stepCoinAmounts = new int[]{30, 70, 90, 120, 150};
        cumulativeStepCoins = toCumulative(stepCoinAmounts);
        signInCoins = new int[]{};
        spinCoins = 270;
        bonusCoins = 320;
        rewardCoins = 120;
        floatCoins = 90;
    }
}
