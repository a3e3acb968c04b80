// Stand-in for the streaming vendor's task runner (com.cylara.utils.StreamSdkO, obfuscated name;
// vendor, not in the tree or any registry): StreamSdkQ() is the shared instance, and its
// StreamSdkQ(Runnable) runs the task on a background thread.
package com.cylara.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StreamSdkO {
    private static final StreamSdkO INSTANCE = new StreamSdkO();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StreamSdkO() {
    }

    public static StreamSdkO StreamSdkQ() {
        return INSTANCE;
    }

    public void StreamSdkQ(Runnable task) {
        executor.execute(task);
    }
}
