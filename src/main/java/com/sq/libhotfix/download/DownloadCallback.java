// The hot-fix library's download callback (obfuscated name; missing from the tree): only the members
// this project calls. Called on the main thread by DownloadDispatcher.
package com.sq.libhotfix.download;

public interface DownloadCallback {
    /** The download started. */
    void onStart(DownloadTaskInfo task);

    /** Progress in whole percent. */
    void onProgress(DownloadTaskInfo task, int progress);

    /** A try failed with this error. */
    void onError(DownloadTaskInfo task, Throwable e);

    /** The file was downloaded and checked. */
    void onSuccess(DownloadTaskInfo task);

    /** The download stopped before the end (DownloadDispatcher.onFinish). */
    void onCancel(DownloadTaskInfo task);

    /** The task ended, successfully or not. */
    void onFinish(DownloadTaskInfo task, boolean success);
}
