/*
 * Fixed coin table with no per-step amounts, so unclaimed step coins are zero; cumulative totals
 * are literal.
 */
package com.prirato.sdk.core.coin;

public class MidCoinConfig extends CoinConfig {
    public MidCoinConfig() {
        stepCoinAmounts = new int[]{};
        cumulativeStepCoins = new int[]{50, 130, 280, 400, 580};
        signInCoins = new int[]{};
        spinCoins = 350;
        bonusCoins = 400;
        rewardCoins = 160;
        floatCoins = 140;
    }
}
