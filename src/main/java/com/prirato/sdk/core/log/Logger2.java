/*
 * Wraps android.util.Log at debug, info and error levels, using a caller-chosen tag.
 * String.valueOf turns a null message into null, and the Throwable overload also logs the stack
 * trace.
 */
package com.prirato.sdk.core.log;

import android.util.Log;

public class Logger2 {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
