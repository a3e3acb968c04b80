/*
 * Sends download lifecycle events for one task to a shared listener list and then to the task's
 * own callback, setting the task's status first. Each event walks the list with an explicit
 * iterator so that null entries can be dropped as it goes. onComplete then removes the task from
 * the DownloadManager singleton's tasks, keyed by its tag. runOnUiThread moves work onto the main
 * thread.
 */
package com.sq.libhotfix.download;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 下载期间事件分发
 */
public class DownloadDispatcher {
    /**
     * Shared by every event method; a null entry is removed the next time any event walks the
     * list.
     */
    public List<DownloadCallback> listeners = new ArrayList<>();

    public static void runOnUiThread(Runnable runnable){
        // On the main thread already, so the runnable runs inline and finishes before this method
        // returns.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()){
            runnable.run();
            return;
        }
        // 复用下载管理器中懒加载的主线程 Handler
        DownloadManager manager = DownloadManager.getInstance();
        // Built on the first call made off the main thread; later calls reuse the same Handler.
        if(manager.handler == null){
            manager.handler = new Handler(Looper.getMainLooper());
        }
        manager.handler.post(runnable);
    }

    public void onStart(final DownloadTaskInfo downloadTask){
        if(downloadTask == null){
            return;
        }
        downloadTask.status = DownloadStatus.START;
        // Iterator.remove is used because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        for(Iterator<DownloadCallback> iterator = listeners.iterator();
            iterator.hasNext();){
            DownloadCallback listener = iterator.next();

            if(listener == null){
                iterator.remove();
            }else {
                listener.onStart(downloadTask);
            }
        }

        if(downloadTask.callback != null){
            downloadTask.callback.onStart(downloadTask);
        }
    }

    public void onFinish(final DownloadTaskInfo downloadTask){
        if(downloadTask == null){
            return;
        }
        downloadTask.status = DownloadStatus.FINISH;

        for(Iterator<DownloadCallback> iterator = listeners.iterator();
            iterator.hasNext();){
            DownloadCallback listener = iterator.next();
            if(listener == null){
                iterator.remove();
            }else {
                listener.onCancel(downloadTask);
            }
        }

        if(downloadTask.callback != null){
            downloadTask.callback.onSuccess(downloadTask);
        }

    }

    public void onProgress(final DownloadTaskInfo downloadTask){
        if(downloadTask == null){
            return;
        }
        // Scales the 0..1 fraction to a whole percent and truncates it, e.g. a progress of 0.756
        // gives 75.
        final int progress = (int) (downloadTask.getProgress() * 100);

        for(Iterator<DownloadCallback> iterator = listeners.iterator();
            iterator.hasNext();){
            DownloadCallback listener = iterator.next();
            if(listener == null){
                iterator.remove();
            }else {
                listener.onProgress(downloadTask, progress);
            }
        }

        if(downloadTask.callback != null){
            downloadTask.callback.onProgress(downloadTask, progress);
        }

    }

    public void onComplete(final DownloadTaskInfo downloadTask){
        if(downloadTask == null){
            return;
        }
        downloadTask.status = DownloadStatus.FINISH;

        for(Iterator<DownloadCallback> iterator = listeners.iterator();
            iterator.hasNext();){
            DownloadCallback listener = iterator.next();
            if(listener == null){
                iterator.remove();
            }else {
                listener.onFinish(downloadTask, downloadTask.completed);
            }
        }

        if(downloadTask.callback != null){
            downloadTask.callback.onFinish(downloadTask, downloadTask.completed);
        }

        // 从下载管理器中移除已完成的任务
        DownloadManager manager = DownloadManager.getInstance();
        // The task is removed only after every callback has run, so listeners still see it
        // registered; any exception here is printed and swallowed.
        try {
            manager.tasks.remove(downloadTask.downloadTag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
