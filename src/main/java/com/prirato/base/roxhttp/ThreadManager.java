/*
 * Keeps one process-wide pool of four daemon threads named prirato-task; addTask queues work
 * there, and tasks beyond four wait until a thread frees up.
 */
package com.prirato.base.roxhttp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's network tasks off the main thread.
 */
public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();

    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "prirato-task");
        // Daemon threads do not keep the process alive on their own.
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadManager getInstance() {
        return instance;
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }
}
