// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoeRewardResponseError).
package io.adjoe.sdk;

public class AdjoeRewardResponseError {
    private final Exception exception;

    AdjoeRewardResponseError(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
