/*
 * Writes debug log lines under one fixed tag; a null message is logged as the text "null".
 */
package com.prirato.sdk.core.util;

import android.util.Log;

public class AdLog {
    private static final String TAG = "AdLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
