/*
 * Downloads a hot-fix patch archive and unpacks it into the app's patch directory, reporting each
 * stage to a TaskListener. fix() stores an application context in SdkUtils.appContext. It then
 * builds a FixTask and a download task on the executor and starts the download through
 * DownloadManager. The download callback's onFinish either continues to unzipPatch or ends the
 * task with the download error. unzipPatch backs up the current patch directory to a sibling
 * "_tmp" directory, unzips, then restores from that backup on failure or deletes it on success.
 * Final notifications are posted through DownloadDispatcher.runOnUiThread.
 */
package com.sq.libhotfix;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.sq.libhotfix.bean.GetPatchParam;
import com.sq.libhotfix.bean.LastFixBean;
import com.sq.libhotfix.download.DownloadManager;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 热修复管理
 */
public class HotFixManager {

  private static final String TAG = "cp-sqHotfix";

  /**
   * One shared cached pool runs both the download setup in fix and the unzip work in unzipPatch,
   * so neither call blocks its caller.
   */
  public Executor executor = Executors.newCachedThreadPool();
  public static HotFixManager instance;

  public synchronized static HotFixManager getInstance() {
    if (instance == null) {
      instance = new HotFixManager();
    }
    return instance;
  }

  public final void fix(Context context, GetPatchParam getPatchParam, TaskListener listener) {
    try {
      // The returned instance is discarded; only the effect of calling getInstance matters here.
      DownloadManager.getInstance();
      // The shared context is set only once, by the first call that passes a non-null context. The
      // application context is preferred, so the static field doesn't keep a short-lived component
      // such as an Activity.
      if (context != null && SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext == null) {
        if (context instanceof Application) {
          SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext = context;
        } else {
          Context applicationContext = context.getApplicationContext();
          if (applicationContext == null) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext = context;
          } else {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext = applicationContext;
          }
        }
      }
      LastFixBean lastFixBean = getPatchParam.getLastFixBean();
      // A missing LastFixBean only logs and returns, so the listener gets no onTaskStart or
      // onTaskEnd for this call.
      if (lastFixBean == null) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error(TAG, "taskBean is null");
        return;
      }
      // The outer try only covers the synchronous part. Exceptions from createDownloadTask or
      // start are caught inside this lambda instead.
      executor.execute(() -> {
        Throwable error = null;
        FixTask task = new FixTask();
        try {
          task.fixBean = lastFixBean;
          com.sq.libhotfix.download.DownloadTaskInfo getPatchSdkFixPkgTask = createDownloadTask(context,
              getPatchParam, task, listener);
          if (listener != null) {
            // onTaskStart runs on the executor thread, before the download is started.
            listener.onTaskStart(task);
          }
          DownloadManager.getInstance().start(getPatchSdkFixPkgTask);
        } catch (Exception e) {
          error = e;
          e.printStackTrace();
        }
        // Only the failure path ends the task here. On success, the end is reported later from the
        // download callback.
        if (error != null) {
          task.error = error;
          notifyEnd(task, listener);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Marshals onTaskEnd onto the UI thread, so listeners get it there whichever thread finished the
   * work.
   */
  public final void notifyEnd(FixTask task, TaskListener listener) {
    com.sq.libhotfix.download.DownloadDispatcher.runOnUiThread(() -> {
      if (listener != null) {
        listener.onTaskEnd(task);
      }
    });
  }

  /**
   * Clears the patch directory and copies the backup in the temp directory back into it. Every file
   * is accepted for replacement. The success log appears only when the copy reported success.
   */
  public final void restorePatchDir() {
    try {
      // 把临时目录中的备份还原到补丁目录
      File patchDir = getPatchDir(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext);
      // The directory's contents are emptied but the directory is kept, so the copy below fills an
      // existing directory.
      com.blankj.utilcode.util.FileUtils.deleteAllInDir(patchDir);
      boolean restored = com.blankj.utilcode.util.FileUtils.copy(getTempDir(),
          patchDir,
          (oldFile, newFile) -> {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils
                .debug(new Object[]{
                    TAG, "restorePatchDir onReplace: " + oldFile.getAbsolutePath() + " -> "
                        + newFile.getAbsolutePath()});
            return true;
          });
      // Because the patch directory was cleared first, a failed copy can leave it empty or only
      // partly restored.
      if (!restored) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error(TAG, "restorePatchDir failed");
        return;
      }
      SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug(new Object[]{TAG, "restorePatchDir success"});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * onUnzipFinish is always followed by onTaskEnd in the same UI-thread post, so a successful run
   * ends exactly once, here.
   */
  public final void notifyUnzipFinish(FixTask task, TaskListener listener) {
    com.sq.libhotfix.download.DownloadDispatcher.runOnUiThread(() -> {
      if (listener != null) {
        listener.onUnzipFinish(task, task.patchFilePath, task.patchDirPath, task.error);
        listener.onTaskEnd(task);
      }
    });
  }

  /**
   * The temp directory is a sibling of the patch directory, not inside it. If the files dir is F,
   * the patch dir is F/sdkPatch and the temp dir is F/sdkPatch_tmp. Requires SdkUtils.appContext
   * to be set, which fix does.
   */
  public final File getTempDir() {
    return new File(getPatchDir(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext).getAbsolutePath()
        + "_tmp");
  }

  /**
   * Requires a non-null context; the leading and trailing slashes in the child name are normalised
   * away by java.io.File.
   */
  public static File getPatchDir(Context context) {
    return new File(context.getFilesDir(), "/sdkPatch/");
  }

  public final com.sq.libhotfix.download.DownloadTaskInfo createDownloadTask(Context context,
      GetPatchParam getPatchParam, FixTask task, TaskListener listener) {
    LastFixBean lastFixBean = task.fixBean;
    String downloadUrl = lastFixBean.getPackageUrl();
    String fileMd5 = lastFixBean.getPackageMd5();
    // The file name comes from the URL; when none can be guessed, the package MD5 is used as the
    // file name.
    String fileName = URLUtil.guessFileName(downloadUrl, "", "");
    if (TextUtils.isEmpty(fileName)) {
      fileName = lastFixBean.getPackageMd5();
    }
    File patchDownloadCache;
    File externalCachePath = context.getExternalCacheDir();
    patchDownloadCache = new File(externalCachePath, "patch_download");
    if (!patchDownloadCache.exists()) {
      patchDownloadCache.mkdirs();
    }
    // If the directory under the external cache couldn't be created, the download falls back to
    // the internal cache directory.
    if (!patchDownloadCache.exists()) {
      externalCachePath = context.getCacheDir();
      patchDownloadCache = new File(externalCachePath, "patch_download");
      if (!patchDownloadCache.exists()) {
        patchDownloadCache.mkdirs();
      }
    }
    String downPath = new File(patchDownloadCache, fileName).getAbsolutePath();
    // The retry count is passed through unchanged, but a negative interval is clamped. For
    // example, -500 becomes 0, meaning no wait between retries.
    int retryCount = getPatchParam.getDownloadRetryCount();
    long retryInterval = getPatchParam.getDownloadRetryInterval();
    if (retryInterval <= 0) {
      retryInterval = 0;
    }
    String fileHash = lastFixBean.getPackageMd5();
    // Bridges download events to the listener. The FixTask and listener are captured, so every
    // callback reports against this run.
    com.sq.libhotfix.download.DownloadCallback downloadCallback = new com.sq.libhotfix.download.DownloadCallback() {

      @Override
      public void onStart(com.sq.libhotfix.download.DownloadTaskInfo getCodePkgTask) {
        if (listener != null) {
          listener.onDownloadStart(task, getCodePkgTask);
        }
      }

      @Override
      public void onCancel(com.sq.libhotfix.download.DownloadTaskInfo getCodePkgTask) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils
            .debug(new Object[]{TAG, "onCancel: " + getCodePkgTask.url});
      }

      @Override
      public void onSuccess(com.sq.libhotfix.download.DownloadTaskInfo getCodePkgTask) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils
            .debug(new Object[]{TAG, "onSuccess: " + getCodePkgTask.url});
      }

      @Override
      public void onError(com.sq.libhotfix.download.DownloadTaskInfo getCodePkgTask, Throwable e) {
        if (listener != null) {
          listener.onDownloadError(task, getCodePkgTask, e);
        }
      }

      @Override
      public void onFinish(com.sq.libhotfix.download.DownloadTaskInfo getCodePkgTask,
          boolean success) {
        if (listener != null) {
          listener.onDownloadFinish(task, getCodePkgTask, success);
        }
        // A successful download moves on to unzipping. A failed one copies the download task's
        // error onto the FixTask and ends the run.
        if (success) {
          unzipPatch(task, listener);
        } else {
          task.error = getCodePkgTask.error;
          notifyEnd(task, listener);
        }
      }

      @Override
      public void onProgress(com.sq.libhotfix.download.DownloadTaskInfo getCodePkgTask, int process) {
        if (listener != null) {
          listener.onDownloadProgress(task, getCodePkgTask, process);
        }
      }
    };
    if (TextUtils.isEmpty(downPath)) {
      String fileNameTemp = URLUtil.guessFileName(downloadUrl, "", "");

      File downloadFileDir = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext.getExternalCacheDir();
      if (!downloadFileDir.exists()) {
        try {
          downloadFileDir.mkdirs();
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (!downloadFileDir.exists()) {
          downloadFileDir = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext.getCacheDir();
        }
      }
      String savePath = downloadFileDir.getAbsoluteFile() + "/download";
      downPath = new File(savePath, fileNameTemp).getAbsolutePath();
    }

    com.sq.libhotfix.download.DownloadTaskInfo downloadTask = new com.sq.libhotfix.download.DownloadTaskInfo(fileMd5,
        downloadUrl, downPath, downloadCallback);
    downloadTask.retryCount = retryCount;
    downloadTask.SUnionSdkAA = false;
    downloadTask.proxy = null;
    downloadTask.connectTimeout = 30000;
    downloadTask.readTimeout = 30000;
    downloadTask.headers = null;
    downloadTask.keepRecord = false;
    downloadTask.targetFileMd5 = fileHash;
    downloadTask.allowFastDownload = false;
    com.sq.libhotfix.download.DownloadTaskInfo.setCheckSumFile(downloadTask, true);
    downloadTask.retryInterval = retryInterval;
    // unzipPatch reads task.downloadTask.targetFilePath, so the task must be attached here before
    // the download can finish.
    task.downloadTask = downloadTask;
    return downloadTask;
  }

  public final void unzipPatch(FixTask task, TaskListener listener) {
    LastFixBean lastFixBean = task.fixBean;
    String downPath = task.downloadTask.targetFilePath;
    // The paths are recorded on the task before the background work starts, so listeners see them
    // in onUnzipStart and onUnzipFinish.
    String unZipPatchSdkFixPath = getPatchDir(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext)
        .getAbsolutePath();
    task.patchFilePath = downPath;
    task.patchDirPath = unZipPatchSdkFixPath;
    executor.execute(() -> {
      Exception error = null;
      try {
        if (listener != null) {
          listener.onUnzipStart(task, downPath, unZipPatchSdkFixPath);
        }
        // A failed backup is only printed and unzipping still proceeds. A later restore would then
        // copy whatever the temp directory holds.
        try {
          // 清空临时目录后，把当前补丁目录备份到临时目录
          File tempDir = getTempDir();
          com.blankj.utilcode.util.FileUtils.deleteAllInDir(tempDir);
          com.blankj.utilcode.util.FileUtils.copy(
              getPatchDir(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.appContext), tempDir, null);
        } catch (Exception e) {
          e.printStackTrace();
        }
        HotFixApi.clearUpdate();
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.unzip(downPath, unZipPatchSdkFixPath);
      } catch (Exception e) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error(TAG, "executeUnZipPatchPkgTask: ", e);
        error = e;
      }
      // On failure, the backup replaces the partly written patch directory. On success, the backup
      // directory itself is deleted.
      if (error != null) {
        restorePatchDir();
      } else {
        try {
          File tempDir = getTempDir();
          com.blankj.utilcode.util.FileUtils.delete(tempDir);
          SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils
              .debug(new Object[]{TAG, "cleanBackupPatchDir success: " + tempDir.getAbsolutePath()});
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (error != null) {
        task.error = error;
      }
      notifyUnzipFinish(task, listener);
    });
  }

  /**
   * Per-run state filled in stages: fixBean in fix, downloadTask in createDownloadTask, the paths
   * in unzipPatch, and error on any failure. It is read from the executor, the download callbacks
   * and the UI thread.
   */
  public static class FixTask {

    public com.sq.libhotfix.download.DownloadTaskInfo downloadTask;
    public Throwable error;

    public String patchFilePath;
    public String patchDirPath;
    public LastFixBean fixBean;
  }

  /**
   * Callbacks arrive in run order: start, download start, progress, error, finish, unzip start,
   * unzip finish, then end. A download failure skips the unzip callbacks, and onTaskEnd is the
   * last call in every run that passes the initial null check.
   */
  public interface TaskListener {

    void onTaskStart(FixTask task);

    void onDownloadStart(FixTask task, com.sq.libhotfix.download.DownloadTaskInfo downloadTask);

    void onDownloadProgress(FixTask task, com.sq.libhotfix.download.DownloadTaskInfo downloadTask, int progress);

    void onDownloadError(FixTask task, com.sq.libhotfix.download.DownloadTaskInfo downloadTask, Throwable e);

    void onDownloadFinish(FixTask task, com.sq.libhotfix.download.DownloadTaskInfo downloadTask, boolean success);

    void onUnzipStart(FixTask task, String patchFilePath, String patchDirPath);

    void onUnzipFinish(FixTask task, String patchFilePath, String patchDirPath, Throwable e);

    void onTaskEnd(FixTask task);
  }

  /**
   * Logs each event and then forwards it to the delegate when one is set. Progress is forwarded
   * without logging.
   */
  public static class LogTaskListener implements TaskListener {

    public TaskListener delegate;

    public LogTaskListener(TaskListener delegate) {
      this.delegate = delegate;
    }

    @Override
    public void onTaskStart(FixTask task) {
      Log.d(TAG, "onTaskStart");
      if (delegate != null) {
        delegate.onTaskStart(task);
      }
    }

    @Override
    public void onDownloadStart(FixTask task, com.sq.libhotfix.download.DownloadTaskInfo downloadTask) {
      SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug(TAG, "onDownloadStart",
          downloadTask.url);
      if (delegate != null) {
        delegate.onDownloadStart(task, downloadTask);
      }
    }

    @Override
    public void onDownloadProgress(FixTask task, com.sq.libhotfix.download.DownloadTaskInfo downloadTask, int progress) {
      if (delegate != null) {
        delegate.onDownloadProgress(task, downloadTask, progress);
      }
    }

    @Override
    public void onDownloadError(FixTask task, com.sq.libhotfix.download.DownloadTaskInfo downloadTask, Throwable e) {
      SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils
          .debug(TAG, "onDownloadError", downloadTask.url, e.getMessage(),
              "isFastDownload:",
              downloadTask.fastDownload);
      if (delegate != null) {
        delegate.onDownloadError(task, downloadTask, e);
      }
    }

    @Override
    public void onDownloadFinish(FixTask task, com.sq.libhotfix.download.DownloadTaskInfo downloadTask, boolean success) {
      SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils
          .debug(TAG, "onDownloadFinish", downloadTask.url, success,
              "isFastDownload:",
              downloadTask.fastDownload);
      if (delegate != null) {
        delegate.onDownloadFinish(task, downloadTask, success);
      }
    }

    @Override
    public void onUnzipStart(FixTask task, String patchFilePath, String patchDirPath) {
      SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug(TAG, "onUnZipStart", patchFilePath,
          patchDirPath);
      if (delegate != null) {
        delegate.onUnzipStart(task, patchFilePath, patchDirPath);
      }
    }

    @Override
    public void onUnzipFinish(FixTask task, String patchFilePath, String patchDirPath, Throwable e) {
      // On success it logs the names of the unpacked entries. File.list() yields null when the
      // path is not a directory.
      if (e == null) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug(TAG,
            "onUnzipFinish, sdk patch pkg unzip files\uff1a",
            !TextUtils.isEmpty(patchDirPath) ? new File(patchDirPath).list() : null);
      } else {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug(TAG, "onUnzipFinish", patchFilePath,
            patchDirPath, e);

      }
      if (delegate != null) {
        delegate.onUnzipFinish(task, patchFilePath, patchDirPath, e);
      }
    }

    @Override
    public void onTaskEnd(FixTask task) {
      SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug(new Object[]{TAG, "onTaskEnd end"});
      if (delegate != null) {
        delegate.onTaskEnd(task);
      }
    }

  }

}
