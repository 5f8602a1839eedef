// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoeException).
package io.adjoe.sdk;

public class AdjoeException extends Exception {
    public AdjoeException(String message) {
        super(message);
    }
}
