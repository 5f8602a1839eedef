// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoePayoutListener).
package io.adjoe.sdk;

public interface AdjoePayoutListener {
    void onPayoutExecuted(int coins);

    void onPayoutError(AdjoePayoutError error);
}
