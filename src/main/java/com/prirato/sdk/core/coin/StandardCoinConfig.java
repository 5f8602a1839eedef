/*
 * Fixed coin table with no per-step amounts, so unclaimed step coins are zero; cumulative totals,
 * up to 650, are literal.
 */
package com.prirato.sdk.core.coin;

public class StandardCoinConfig extends CoinConfig {
    public StandardCoinConfig() {
        stepCoinAmounts = new int[]{};
        cumulativeStepCoins = new int[]{100, 180, 330, 450, 650};
        signInCoins = new int[]{};
        spinCoins = 380;
        bonusCoins = 440;
        rewardCoins = 170;
        floatCoins = 140;
    }
}
