/*
 * Logs at debug level under the caller's tag; a null message prints as null.
 */
package com.prirato.sdk.core.log;

import android.util.Log;

public class DebugLog {

    public static void log(String tag, CharSequence msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
