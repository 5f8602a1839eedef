/*
 * Fixed coin table with no per-step amounts, so unclaimed step coins are zero; cumulative totals,
 * up to 1500, are literal.
 */
package com.prirato.sdk.core.coin;

public class SteadyCoinConfig extends CoinConfig {
    public SteadyCoinConfig() {
        stepCoinAmounts = new int[]{};
        cumulativeStepCoins = new int[]{100, 300, 700, 900, 1500};
        signInCoins = new int[]{};
        spinCoins = 1600;
        bonusCoins = 2200;
        rewardCoins = 1000;
        floatCoins = 500;
    }
}
