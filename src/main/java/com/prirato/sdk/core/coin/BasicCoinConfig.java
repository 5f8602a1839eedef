/*
 * Fixed coin table whose cumulative steps are derived: 20, 40, 80, 120, 200 become 20, 60, 140,
 * 260, 460.
 */
package com.prirato.sdk.core.coin;

public class BasicCoinConfig extends CoinConfig {
    public BasicCoinConfig() {
        stepCoinAmounts = new int[]{20, 40, 80, 120, 200};
        cumulativeStepCoins = toCumulative(stepCoinAmounts);
        signInCoins = new int[]{};
        spinCoins = 300;
        bonusCoins = 150;
        rewardCoins = 130;
        floatCoins = 92;
    }
}
