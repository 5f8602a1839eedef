// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoeRewardResponse).
package io.adjoe.sdk;

/**
 * Holds three coin counts as passed; nothing checks they agree.
 */
public class AdjoeRewardResponse {
    private final int reward;
    private final int availablePayoutCoins;
    private final int alreadySpentCoins;

    AdjoeRewardResponse(int reward, int availablePayoutCoins, int alreadySpentCoins) {
        this.reward = reward;
        this.availablePayoutCoins = availablePayoutCoins;
        this.alreadySpentCoins = alreadySpentCoins;
    }

    public int getReward() {
        return reward;
    }

    public int getAvailablePayoutCoins() {
        return availablePayoutCoins;
    }

    public int getAlreadySpentCoins() {
        return alreadySpentCoins;
    }
}
