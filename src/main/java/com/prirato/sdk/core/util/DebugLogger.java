/*
 * Thin wrappers over Android debug and error logging with a tag chosen by the caller; null
 * messages print as "null".
 */
package com.prirato.sdk.core.util;

import android.util.Log;

public class DebugLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
