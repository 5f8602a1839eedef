/*
 * Fixed coin table with no per-step amounts, so unclaimed step coins are zero; cumulative totals,
 * up to 3900, are literal.
 */
package com.prirato.sdk.core.coin;

public class LargeCoinConfig extends CoinConfig {
    public LargeCoinConfig() {
        stepCoinAmounts = new int[]{};
        cumulativeStepCoins = new int[]{100, 400, 1400, 1900, 3900};
        signInCoins = new int[]{};
        spinCoins = 3500;
        bonusCoins = 5000;
        rewardCoins = 2000;
        floatCoins = 1100;
    }
}
