package com.prirato.sdk.core.callback;

/**
 * The failure codes of the backend calls and the text shown for them.
 */
public class ErrorMessages {
    public static final int NETWORK = -1;
    public static final int BAD_REPLY = -2;
    public static final int BALANCE_NOT_ENOUGH = 1001;
    public static final int ALREADY_DONE = 1002;
    public static final int UNKNOWN_TASK = 1003;
    public static final int NOT_LOGGED_IN = 1004;
    public static final int BAD_REQUEST = 1005;
    public static final int NOT_AVAILABLE = 1006;

    public static String getMessage(int code) {
        switch (code) {
            case NETWORK:
                return "Network error, please try again";
            case BAD_REPLY:
                return "Server error, please try again";
            case BALANCE_NOT_ENOUGH:
                return "Balance not enough";
            case ALREADY_DONE:
                return "Already received";
            case UNKNOWN_TASK:
                return "Task not available";
            case NOT_LOGGED_IN:
                return "Please log in again";
            case BAD_REQUEST:
                return "Invalid request";
            case NOT_AVAILABLE:
                return "No withdrawals left";
            default:
                return "Error " + code;
        }
    }

    /**
     * True when repeating the same request cannot succeed: the task was already done or does not
     * exist.
     */
    public static boolean isFinal(int code) {
        return code == ALREADY_DONE || code == UNKNOWN_TASK;
    }
}
