package com.obtador.tax.core;

import com.obtador.tax.AdError2;

/**
 * Turns the result code of an exchange request into an error: 204 is no fill, any other code a
 * failed request.
 */
public class ErrorCodes {
    public static final int NO_CONTENT = 204;

    public static AdError2 fromCode(int code) {
        if (code == NO_CONTENT) {
            return AdError2.noFill("NO FILL");
        }
        return new AdError2(AdError2.NETWORK_ERROR, "REQUEST FAILED " + code);
    }
}
