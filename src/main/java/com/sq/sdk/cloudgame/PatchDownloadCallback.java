// The cloud SDK's listener of a patch download (missing from the tree): only what SdkPatchUpgradeHelper
// uses. It logs the steps and, when the task ends, puts the outcome into the check's result bundle
// ("result") and traces it.
package com.sq.sdk.cloudgame;

import android.os.Bundle;

import com.sq.libhotfix.HotFixManager;
import com.sq.libhotfix.download.DownloadTaskInfo;

/**
 * The outcome text is built only in onTaskEnd. The other callbacks only log, so a failed download
 * or unzip reaches the result bundle only through task.error.
 */
public class PatchDownloadCallback implements HotFixManager.TaskListener {
    private static final String TAG = "cp-sqHotfix";

    /**
     * This is the caller's own Bundle object, so the "result" written in onTaskEnd is visible to
     * whoever holds the bundle.
     */
    private final Bundle resultBundle;
    private final String userId;

    public PatchDownloadCallback(Bundle resultBundle, String userId) {
        this.resultBundle = resultBundle;
        this.userId = userId;
    }

    @Override
    public void onTaskStart(HotFixManager.FixTask task) {
        Log.d(TAG, "patch task start");
    }

    @Override
    public void onDownloadStart(HotFixManager.FixTask task, DownloadTaskInfo downloadTask) {
        Log.d(TAG, "patch download start " + downloadTask.url);
    }

    /**
     * Progress is not logged; only the start, errors and finish of the download are.
     */
    @Override
    public void onDownloadProgress(HotFixManager.FixTask task, DownloadTaskInfo downloadTask, int progress) {
    }

    @Override
    public void onDownloadError(HotFixManager.FixTask task, DownloadTaskInfo downloadTask, Throwable e) {
        Log.w(TAG, "patch download error " + e);
    }

    /**
     * The success flag is only logged here; the recorded outcome depends on task.error alone.
     */
    @Override
    public void onDownloadFinish(HotFixManager.FixTask task, DownloadTaskInfo downloadTask, boolean success) {
        Log.d(TAG, "patch download finish, success: " + success);
    }

    @Override
    public void onUnzipStart(HotFixManager.FixTask task, String patchFilePath, String patchDirPath) {
        Log.d(TAG, "patch unzip " + patchFilePath + " -> " + patchDirPath);
    }

    @Override
    public void onUnzipFinish(HotFixManager.FixTask task, String patchFilePath, String patchDirPath, Throwable e) {
        Log.d(TAG, "patch unzip finish" + (e == null ? "" : ", error: " + e));
    }

    @Override
    public void onTaskEnd(HotFixManager.FixTask task) {
        // A null error gives the success text. For an error whose message is m, the text is "patch
        // download fail: m", and a null message is written as "null".
        String result = task.error == null
                ? "patch downloaded, installed at the next start"
                : "patch download fail: " + task.error.getMessage();
        Log.d(TAG, "patch task end: " + result);
        // The bundle gets "result" before traceHotFix runs, so the trace receives it already
        // filled.
        resultBundle.putString("result", result);
        SdkPatchUpgradeHelper.traceHotFix(resultBundle, result, userId);
    }
}
