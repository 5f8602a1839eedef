// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoeRewardListener).
package io.adjoe.sdk;

public interface AdjoeRewardListener {
    void onUserReceivesReward(AdjoeRewardResponse response);

    void onUserReceivesRewardError(AdjoeRewardResponseError error);
}
