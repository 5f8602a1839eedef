/*
 * Lazily built singleton that posts Runnables to the main thread, at once or after a delay,
 * through a Handler on the main Looper. Building it also starts a background HandlerThread and a
 * three-thread pool, and captures the main MessageQueue: directly when built on the main thread,
 * otherwise through the main Looper's "mQueue" field read by ReflectUtils.
 */
package com.dalroria.tube.video.tigermachine.tigersupport;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class MainThreadRunner {

    private static MainThreadRunner instance = null;

    private final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
    private final HandlerThread workThread = new HandlerThread("single-async-thread");
    private final Handler workHandler;
    private final Handler mainHandler;
    private MessageQueue mainQueue;

    private MainThreadRunner() {
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.mainQueue = Looper.myQueue();
        } else {
            Object queue = null;
            try {
                queue = ReflectUtils.getFieldValue(Looper.getMainLooper(), "mQueue");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (queue instanceof MessageQueue) {
                this.mainQueue = (MessageQueue) queue;
            } else {
                // If reflection yields no MessageQueue, the task posted here runs on the main
                // thread, where Looper.myQueue() is the main queue; until it runs, mainQueue stays
                // null.
                post(() -> MainThreadRunner.this.loadMainQueue());
            }
        }
    }

    private void loadMainQueue() {
        mainQueue = Looper.myQueue();
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized MainThreadRunner getInstance() {
        if (null == instance) {
            instance = new MainThreadRunner();
        }
        return instance;
    }

    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public void postDelayed(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }
}
