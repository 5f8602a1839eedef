/*
 * Runs delayed work on the main thread through one Handler, created on first use and shared by all
 * callers; the delay is in milliseconds.
 */
package com.prirato.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts ad work on the main thread.
 */
public class AdTimer {
    public static Handler handler;

    public static synchronized void postDelayed(Runnable runnable, long delay) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delay);
    }
}
