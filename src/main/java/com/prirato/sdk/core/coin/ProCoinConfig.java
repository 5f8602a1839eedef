/*
 * Fixed coin table whose literal cumulative totals, 200, 500, 1000, 1800, 3000, equal the running
 * sum of its step amounts.
 */
package com.prirato.sdk.core.coin;

public class ProCoinConfig extends CoinConfig {
    public ProCoinConfig() {
        stepCoinAmounts = new int[]{200, 300, 500, 800, 1200};
        cumulativeStepCoins = new int[]{200, 500, 1000, 1800, 3000};
        signInCoins = new int[]{};
        spinCoins = 1800;
        bonusCoins = 2500;
        rewardCoins = 2000;
        floatCoins = 800;
    }
}
