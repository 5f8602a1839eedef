// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoeNotInitializedException).
package io.adjoe.sdk;

public class AdjoeNotInitializedException extends AdjoeException {
    public AdjoeNotInitializedException(String message) {
        super(message);
    }
}
