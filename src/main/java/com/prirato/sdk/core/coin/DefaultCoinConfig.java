/*
 * Fixed coin table with no per-step amounts, so unclaimed step coins sum to zero; cumulative
 * totals are given directly.
 */
package com.prirato.sdk.core.coin;

public class DefaultCoinConfig extends CoinConfig {
    public DefaultCoinConfig() {
        stepCoinAmounts = new int[]{};
        cumulativeStepCoins = new int[]{100, 300, 700, 900, 1700};
        signInCoins = new int[]{};
        spinCoins = 1000;
        bonusCoins = 1200;
        rewardCoins = 500;
        floatCoins = 488;
    }
}
