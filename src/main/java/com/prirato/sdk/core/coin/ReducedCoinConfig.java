/*
 * Fixed coin table with seven sign-in amounts and derived cumulative steps: 100, 180, 260, 310,
 * 350 become 100, 280, 540, 850, 1200.
 */
package com.prirato.sdk.core.coin;

public class ReducedCoinConfig extends CoinConfig {
    public ReducedCoinConfig() {
        stepCoinAmounts = new int[]{100, 180, 260, 310, 350};
        cumulativeStepCoins = toCumulative(stepCoinAmounts);
        signInCoins = new int[]{100, 130, 160, 250, 260, 400, 500};
        spinCoins = 800;
        bonusCoins = 1000;
        rewardCoins = 500;
        floatCoins = 245;

    }
}
