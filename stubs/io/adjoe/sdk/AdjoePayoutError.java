// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.AdjoePayoutError).
package io.adjoe.sdk;

/**
 * Holds the reason and cause as given.
 */
public class AdjoePayoutError {
    private final String reason;
    private final Exception exception;

    AdjoePayoutError(String reason, Exception exception) {
        this.reason = reason;
        this.exception = exception;
    }

    public String getReason() {
        return reason;
    }

    public Exception getException() {
        return exception;
    }
}
