// Stand-in for SafeDK's logger (com.safedk.android.utils.Logger), whose calls AppLovin's SafeDK build
// plugin wove in before wrapped calls: it logs to logcat.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
