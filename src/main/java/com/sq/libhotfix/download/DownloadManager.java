/*
 * Holds one lazily created, process-wide manager that owns a task map keyed by download tag, a
 * dispatcher, an executor and a main-thread Handler. start() checks the map for the info's
 * downloadTag and hands only unknown tags to the executor, wrapped in a DownloadTask.
 */
package com.sq.libhotfix.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    public static DownloadManager instance;

    public ConcurrentHashMap<String, DownloadTaskInfo> tasks;
    public DownloadDispatcher dispatcher;
    public com.sq.libhotfix.download.util.DownloadExecutor executor;
    public Handler handler;

    public DownloadManager() {
        tasks = new ConcurrentHashMap<>();
        dispatcher = new DownloadDispatcher();
        executor = new com.sq.libhotfix.download.util.DownloadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized so that concurrent first callers get a single instance.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Move the task into an executable collection for execution
     *
     * @param info the info to start the download
     */
    public DownloadTaskInfo start(DownloadTaskInfo info) {
        if (info == null) {
            return null;
        }
        // Clears any earlier failure; it is set again only if submitting the task to the executor
        // throws.
        info.error = null;
        DownloadManager manager = DownloadManager.getInstance();
        DownloadTaskInfo oldInfo = manager.tasks.get(info.downloadTag);

        // Only an unknown tag is submitted. For a known tag, whether it maps to this same object
        // or to another one, the call only logs, and the info is returned either way.
        if (oldInfo == null) {
            try {
                executor.execute(new DownloadTask(info));
            } catch (Throwable e) {
                info.error = e;
                e.printStackTrace();
            }
        } else if (oldInfo == info) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error("SUnionSdkYY", "ignore start download, because downloadTask is already on memory, taskTag:" + info.downloadTag);
        } else {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error("SUnionSdkYY", "ignore start download, because this downloadTaskTag is exist:" + info.downloadTag);
        }
        return info;
    }
}
