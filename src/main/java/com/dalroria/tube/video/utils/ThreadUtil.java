/*
 * Holds process-wide threading helpers that are created when the class loads. execute() hands
 * Runnables to a cached thread pool. A HandlerThread at background priority backs a WorkerHandler
 * whose messages go first to callback. Because callback handles no message codes and returns
 * false, every message falls through to the Handler's own handleMessage.
 */
package com.dalroria.tube.video.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    
    
    private static final String TAG = ThreadUtil.class.getSimpleName();
    

    /**
     * A cached pool creates threads as work arrives and reuses idle ones, so execute() never
     * queues behind a fixed pool size.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Map<String, ExecutorService> executorsByKey = new HashMap<String, ExecutorService>();
    private static final Map<String, Thread> threadsByKey = new HashMap<String, Thread>();

    private static List<Handler> handlers = new ArrayList<>();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    

    static Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {

            }
            // Returning false tells Handler the message was not consumed, so its handleMessage
            // still runs.
            return false;
        }
    };

    private static HandlerThread workerThread = new HandlerThread("background-worker", Process.THREAD_PRIORITY_BACKGROUND);
    private static Handler workerHandler;

    static {
        // The thread has to be started before getLooper, which returns null for a thread that has
        // not been started.
        workerThread.start();
        workerHandler = new WorkerHandler(workerThread.getLooper(), callback);
    }

    public static void execute(final Runnable r) {
        executor.execute(r);
    }

    static class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper, Callback callback) {
            super(looper, callback);
        }
    }
    
}
