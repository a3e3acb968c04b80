// Stand-in for the cloud-phone client core's TaskExecutor (not in the tree): only the members this project calls.
package com.zallevan.client.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The client's background executor. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private ExecutorService executor;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) executor = Executors.newCachedThreadPool();
        executor.execute(task);
    }

    public synchronized void shutdown() {
        if (executor != null) executor.shutdown();
        executor = null;
    }
}
