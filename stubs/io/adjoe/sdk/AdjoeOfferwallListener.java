// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoeOfferwallListener).
package io.adjoe.sdk;

public interface AdjoeOfferwallListener {
    void onOfferwallOpened(String type);

    void onOfferwallClosed(String type);
}
