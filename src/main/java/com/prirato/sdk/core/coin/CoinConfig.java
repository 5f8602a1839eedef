/*
 * Holds one coin reward table: per-step amounts, their running totals, sign-in amounts, and single
 * values for spin, bonus, reward and floating coins. Subclasses overwrite the protected fields in
 * their constructors. The getters hand out the arrays themselves, so a caller that writes into one
 * changes the table.
 */
package com.prirato.sdk.core.coin;

import java.util.Random;

public abstract class CoinConfig {
    /**
     * Defaults hold zeros, so a subclass that sets nothing still returns arrays of the default
     * lengths.
     */
    protected int[] stepCoinAmounts = new int[]{0, 0, 0, 0, 0};
    protected int[] cumulativeStepCoins = new int[]{0, 0, 0, 0, 0};
    protected int[] signInCoins = new int[]{0, 0, 0, 0, 0, 0, 0};
    protected int spinCoins = 0;
    protected int bonusCoins = 0;
    protected int rewardCoins = 0;
    protected int floatCoins = 0;
    private Random r = new Random();
    /**
     * Package-private; CoinConfigManager writes it after loading so it can tell which country a
     * cached table belongs to.
     */
    String countryId;

    public int[] getStepCoins() {
        return stepCoinAmounts;
    }

    public int[] getCumulativeStepCoins() {
        return cumulativeStepCoins;
    }

    public int[] getSignInCoins() {
        return signInCoins;
    }

    /**
     * 获取奖池金额
     */

    public int getSpinCoins() {
        return spinCoins;
    }

    public int getBonusCoins() {
        return bonusCoins;
    }

    /**
     * 获取奖励的金币
     */
    public int getRewardCoins() {
        return rewardCoins;
    }

    /**
     * 获取浮球的金币
     */
    protected int getFloatCoins() {
        return floatCoins;
    }

    /**
     * 取随机金币
     */
    protected int randomCoinAmount(int maxValue) {
        // A non-positive maximum gives 0. Above 10 the result is maxValue minus 0 to 9, so 92
        // gives 83 to 92; from 1 to 10 it is uniform over 1 to maxValue.
        if (maxValue <= 0) {
            return 0;
        } else if (maxValue > 10) {
            return maxValue - r.nextInt(10);
        } else {
            return 1 + r.nextInt(maxValue);
        }
    }

    /**
     * 可以用随机值
     */
    public int randomFloatCoin() {
        return randomCoinAmount(getFloatCoins());
    }

    /**
     * 产品当前的国家
     */
    public String getCountryId() {
        return countryId;
    }

    protected int[] toCumulative(int[] input) {
        int[] output = new int[input.length];
        // Running sum: {20, 40, 80} becomes {20, 60, 140}; an empty input gives an empty array.
        for (int i = 0; i < input.length; i++) {
            if (i == 0) {
                output[i] = input[i];
            } else {
                output[i] = input[i] + output[i - 1];
            }
        }
        return output;
    }
}
