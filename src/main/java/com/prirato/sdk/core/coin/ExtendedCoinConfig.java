/*
 * Fixed coin table with derived cumulative steps: 280, 300, 500, 700, 720 become 280, 580, 1080,
 * 1780, 2500.
 */
package com.prirato.sdk.core.coin;

public class ExtendedCoinConfig extends CoinConfig {
    public ExtendedCoinConfig() {
        stepCoinAmounts = new int[]{280, 300, 500, 700, 720};
        cumulativeStepCoins = toCumulative(stepCoinAmounts);
        signInCoins = new int[]{};
        spinCoins = 1600;
        bonusCoins = 1900;
        rewardCoins = 800;
        floatCoins = 455;
    }
}
