// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoeInitialisationListener).
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception exception);
}
