// Stand-in for the older streaming engine's com.cylara.utils.StreamSdkExecutor (not in the tree): only the members this project calls.
package com.cylara.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on background threads. */
public final class StreamSdkExecutor {
    private static final StreamSdkExecutor INSTANCE = new StreamSdkExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StreamSdkExecutor() {
    }

    public static StreamSdkExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
