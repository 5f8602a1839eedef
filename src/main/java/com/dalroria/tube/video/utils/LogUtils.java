package com.dalroria.tube.video.utils;

import android.util.Log;

/**
 * 打印日志工具类
 */
public class LogUtils {
    /**
     * All three log methods do nothing until this is set to true.
     */
    public static boolean debugEnabled;
    private static String TAG = "ZJLog";

    public static void logWithTag(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }

        String method = getCallerLocation();
        String message = method + msg;
        Log.d(tag, message);
    }

    public static void logDebug(String msg) {
        if (!debugEnabled) {
            return;
        }

        String method = getCallerLocation();

        String message = method + msg;

        Log.d(TAG, message);
    }

    public static void logError(String msg) {
        if (!debugEnabled) {
            return;
        }

        String method = getCallerLocation();

        String message = method + msg;

        Log.e(TAG, message);
    }


    /**
     * Returns "(File.java:line)_method " for the code that called a log method, or "" if the stack
     * is too short.
     */
    private static String getCallerLocation() {
        String message = "";

        String[] info = new String[]{"", "", ""};
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();

        // getStackTrace() returns an array of stack trace elements, each representing one stack frame.
        // The '0' element represents the top of the stack, which is the last method invocation in the sequence.

        if (stes.length > 4) {
            // On Android, frames are 0 VM internals, 1 Thread.getStackTrace, 2 this method, 3 the
            // log method, 4 its caller. Adding another wrapper layer shifts this index.
            info[0] = stes[4].getFileName();
            info[1] = stes[4].getMethodName();
            info[2] = String.valueOf(stes[4].getLineNumber());

            message = "(" + info[0] + ":" + info[2] + ")" + "_" + info[1] + " ";

        }
        return message;
    }

}
