/*
 * Fixed coin table with no per-step amounts, so unclaimed step coins are zero; cumulative totals
 * are literal.
 */
package com.prirato.sdk.core.coin;

public class LowCoinConfig extends CoinConfig {
    public LowCoinConfig() {
        stepCoinAmounts = new int[]{};
        cumulativeStepCoins = new int[]{20, 80, 180, 230, 330};
        signInCoins = new int[]{};
        spinCoins = 300;
        bonusCoins = 200;
        rewardCoins = 100;
        floatCoins = 75;
    }
}
