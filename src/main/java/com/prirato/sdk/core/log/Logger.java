/*
 * Debug-level logging under the single fixed TAG; a null message prints as null.
 */
package com.prirato.sdk.core.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "PriraTo";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
