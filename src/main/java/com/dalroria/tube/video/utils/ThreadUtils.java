/*
 * Posts runnables either to the main looper or to one shared background HandlerThread created on
 * first use. The methods are synchronized on the class, so concurrent first calls still create
 * only one background thread.
 */
package com.dalroria.tube.video.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Handler backgroundHandler = null;

    public static synchronized void post(Runnable r) {
        mainHandler.post(r);
    }

    public static synchronized void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    /**
     * Removes only main-handler posts; this class offers no way to cancel background runnables.
     */
    public static synchronized void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static synchronized void postOnBackground(Runnable runnable) {
        // A delay of 0 queues the runnable behind anything already due on the background looper.
        postOnBackgroundDelayed(runnable, 0);
    }

    public static synchronized void postOnBackgroundDelayed(Runnable r, long delay) {
        if (backgroundHandler == null) {
            HandlerThread backgroundThread = new HandlerThread("background");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        backgroundHandler.postDelayed(r, delay);
    }
}
