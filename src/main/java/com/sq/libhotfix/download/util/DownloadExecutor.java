/*
 * Lazily creates one shared thread pool and runs each non-null runnable on it.
 */
package com.sq.libhotfix.download.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutor {

    public ThreadPoolExecutor pool;

    public int corePoolSize = 3;

    /**
     * Synchronized so that racing first calls still build a single pool, and corePoolSize is read
     * only at that moment. Because the queue is unbounded, tasks beyond the core threads wait in
     * line instead of growing the pool toward 5.
     */
    public synchronized ThreadPoolExecutor getPool() {
        if (pool == null) {
            pool = new ThreadPoolExecutor(
                    corePoolSize, 5, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy()
            );
        }
        return pool;
    }


    public void execute(Runnable runnable) {
        if (runnable != null) {
            getPool().execute(runnable);
        } else {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error("DownloadThreadPool", "runnable is null, ignore run");
        }
    }

}
