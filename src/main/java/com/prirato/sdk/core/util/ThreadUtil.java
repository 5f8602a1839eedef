/*
 * Posts Runnables either to the main thread or to one shared background thread. The static
 * initializer starts that thread when the class is first loaded and never stops it.
 */
package com.prirato.sdk.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obtador.tax.Decoder;

public class ThreadUtil {
    /**
     * getMainLooper works from any thread, so this field can be initialized on whichever thread
     * loads the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Handler backgroundHandler;

    static {
        final HandlerThread thread = new HandlerThread(Decoder.decode(""));
        thread.start();
        // getLooper blocks until the thread has prepared its looper, so backgroundHandler is ready
        // once class initialization finishes.
        backgroundHandler = new Handler(thread.getLooper());
    }

    public static void postToMain(final Runnable runnable) {
        if (mainHandler != null) mainHandler.post(runnable);
    }

    public static void postToMainDelayed(final Runnable runnable, long delayMillis) {
        if (mainHandler != null) mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postToBackground(final Runnable runnable) {
        // All background tasks share one thread and run one after another, in the order they were
        // posted.
        if (backgroundHandler != null) backgroundHandler.post(runnable);
    }
}
