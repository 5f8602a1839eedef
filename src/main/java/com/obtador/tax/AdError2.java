package com.obtador.tax;

/**
 * An exchange ad error: a code and a message. No fill is code 3, an internal error code 0 and a
 * failed request code 2.
 */
public class AdError2 {
    public static final int INTERNAL_ERROR = 0;
    public static final int NETWORK_ERROR = 2;
    public static final int NO_FILL = 3;

    private final int code;
    private final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError2 noFill(String message) {
        return new AdError2(NO_FILL, message);
    }

    public static AdError2 internalError(String message) {
        return new AdError2(INTERNAL_ERROR, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
