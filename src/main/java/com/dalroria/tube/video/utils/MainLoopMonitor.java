/*
 * Detects main-thread stalls: startMonitoring records the time and schedules a check one second
 * later on a dedicated "log" HandlerThread, and stopMonitoring cancels it. If the check runs
 * before being cancelled, it logs the elapsed time and the main thread's current stack. Calls
 * bracket one unit of main-thread work; the eager singleton starts the thread at class load.
 */
package com.dalroria.tube.video.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * describe：主线程Loop监测器
 */
public class MainLoopMonitor {

    private HandlerThread logThread = new HandlerThread("log");
    private Handler logHandler;

    /**
     * Static so the static stallChecker can read it; each startMonitoring overwrites it, so
     * overlapping starts share one timestamp.
     */
    private static long startTime = 0;

    private static MainLoopMonitor instance = new MainLoopMonitor();

    public static MainLoopMonitor getInstance() {
        return instance;
    }

    private MainLoopMonitor() {
        logThread.start();
        logHandler = new Handler(logThread.getLooper());
    }

    private static final Runnable stallChecker = () -> {
        printMainThreadStack();
    };

    private static void printMainThreadStack() {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
        for (StackTraceElement s : stackTrace) {
            sb.append(s.toString() + "\n");
        }
        long mainLoopTime = System.currentTimeMillis() - startTime;
        Log.i("LogMonitor","mainLoop ------ ：" + mainLoopTime + " ");
        Log.e("LogMonitor", sb.toString());
    }

    public void startMonitoring() {
        startTime = System.currentTimeMillis();
        logHandler.postDelayed(stallChecker, 1000);
    }

    public void stopMonitoring() {
        logHandler.removeCallbacks(stallChecker);
    }
}
