/*
 * Provides one lazily created task executor whose thread count comes from the CPU count. The
 * underlying pool is built only on the first execute() call.
 */
package com.albefen.jiuducaijing.utils.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */

public class ThreadPoolManager {
    private static TaskExecutor instance;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    int cpuCount = Runtime.getRuntime().availableProcessors();
                    // The core and maximum sizes are both 2 × CPUs + 1, so 4 processors give 9
                    // threads.
                    instance = new TaskExecutor(cpuCount * 2 + 1, cpuCount * 2 + 1, 0);
                }
            }
        }
        return instance;
    }

    public static class TaskExecutor {
        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        private TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public void execute(Runnable runnable) {
            if (executor == null) {
                // With an unbounded queue, the pool creates no more than its core size of threads,
                // and extra tasks wait in the queue.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(runnable);
        }

        public void removeTask(Runnable runnable) {
            if (executor != null) {
                // Only tasks still waiting in the queue are removed, and a task that is already
                // running is not affected.
                executor.getQueue().remove(runnable);
            }
        }
    }
}
