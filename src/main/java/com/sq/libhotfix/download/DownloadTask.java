/*
 * Runs one HTTP download on an executor thread and reports its lifecycle through the manager's
 * dispatcher on the UI thread. run() first tries to reuse a recorded local file whose MD5 matches.
 * Otherwise executeWithRetry() calls onStart and then download(), which follows redirects and
 * streams the body through writeStream(); verify() then checks the MD5 or the size and calls
 * onFinish. Each failed attempt calls onError; retries run inline when retryInterval <= 0, or by
 * reposting this runnable after the interval with retryCount lowered. All state is kept in the
 * shared DownloadTaskInfo (status, completed, sizes, error), which listeners read on the UI
 * thread.
 */
package com.sq.libhotfix.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sq.libhotfix.download.exception.DownloadException;
import com.sq.libhotfix.download.exception.FileCantNotWriteException;
import com.sq.libhotfix.download.exception.HttpDownloadException;
import com.sq.libhotfix.download.exception.Md5NotMatchException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class DownloadTask implements Runnable {
    /**
     * Used both as the BufferedInputStream size and as the read chunk, 8 KB per read.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8192;
    public DownloadTaskInfo info;

    public DownloadTask(DownloadTaskInfo info) {
        this.info = info;
    }

    /**
     * Disconnects first, then fetches whichever streams may exist and closes them together. Each
     * step has its own try, so one failing step does not skip the rest. Calling it again on the
     * same connection, as the redirect path does, therefore does not throw.
     */
    public final void closeConnection(HttpURLConnection connection) {
        InputStream input = null;
        OutputStream output = null;
        InputStream eInput = null;
        try {
            connection.disconnect();
        } catch (Exception e) {
        }
        boolean doInput = connection.getDoInput();
        try {
            if (doInput) {
                input = connection.getInputStream();
            }
        } catch (Exception e) {
        }

        try {
            // The output stream is requested only for non-GET requests, since asking a plain GET
            // connection for output throws.
            if (!"GET".equalsIgnoreCase(connection
                    .getRequestMethod())) {
                output = connection.getOutputStream();
            }
        } catch (Exception e) {
        }
        try {
            eInput = connection.getErrorStream();
        } catch (Exception e) {
        }
        try {
            com.sq.libhotfix.download.util.FileStreamUtils.closeIO(input, output, eInput);
        } catch (Exception e) {
        }
    }

    /**
     * Setting completed is what stops the inline retry loop in executeWithRetry. In every shown
     * call, the parameter is the same object as this.info.
     */
    public final void onFinish(final DownloadTaskInfo info) {
        this.info.completed = true;
        this.info.status = DownloadStatus.FINISH;
        if (this.info.keepRecord) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.saveDownloadRecord(this.info);
        }
        DownloadDispatcher.runOnUiThread(() -> DownloadManager.getInstance().dispatcher.onFinish(info));
    }

    /**
     * The first attempt always runs. With retryCount=2 and retryInterval=0, up to three attempts
     * run, and the loop stops as soon as one sets completed. With retryInterval=1000, a failure
     * reposts this whole runnable after 1000 ms with retryCount set to 1 and returns without
     * notifyFinish. The rerun goes through run() again, including the fast-path check and onStart.
     */
    public final void executeWithRetry() {
        int count = info.retryCount;
        long retryInterval = info.retryInterval;
        try {
            onStart(info);
            download(info.url, 0);
        } catch (Exception e) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error("DownloadTaskDelegate", "executeDownloadTaskWithRetry error ", e);
            onError(info, e);
        }
        // completed is true only if verify() reached onFinish, so this branch runs only after a
        // failed first attempt.
        if (count > 0 && !info.completed) {
            if (retryInterval <= 0) {
                for (int i = 0; i < count; i++) {
                    try {
                        if (!info.completed) {
                            try {
                                // onStart is not repeated here, so status stays ERROR from the
                                // previous failure until writeStream sets DOWNLOADING again.
                                download(info.url, 0);
                            } catch (Exception e) {
                                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error("DownloadTaskDelegate", "executeDownloadTaskWithRetry error ", i, e);
                                onError(info, e);
                            }
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        onError(info, e);
                        break;
                    }
                }
            } else if (info.retryCount > 0 && !info.completed) {
                // The delayed runnable runs on the main looper but only submits this task to the
                // executor, so the download itself stays off the UI thread. If submission fails,
                // the error and a completion are still reported to listeners.
                Runnable delayTask = () -> {
                    try {
                        DownloadManager.getInstance().executor.execute(this);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        DownloadTaskInfo current = info;
                        current.error = e1;
                        onError(current, e1);
                        notifyFinish(info);
                    }
                };
                DownloadManager manager = DownloadManager.getInstance();
                if (manager.handler == null) {
                    manager.handler = new Handler(Looper.getMainLooper());
                }
                manager.handler.postDelayed(delayTask, retryInterval);
                // The lowered count is stored on the shared info so that the rerun sees one fewer
                // retry. At 0, the rerun's failure falls through to notifyFinish.
                info.retryCount = count - 1;
                return;
            } else {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug("DownloadTaskDelegate", "retry finish. retryCount <= 0");
            }
        }
        // Reached after a success, after the inline retries run out, or when no retries were
        // configured. onComplete therefore fires whether or not the file arrived, and listeners
        // must check completed or error to tell.
        notifyFinish(info);
    }

    @Override
    public void run() {
        // Reusing a file needs all of these: allowFastDownload set, a saved record for the tag, a
        // non-empty expected MD5, the recorded file present with a freshly computed MD5 equal to
        // its recorded MD5, and that recorded MD5 equal to the expected one. Any exception here is
        // printed and the task falls back to the network.
        try {
            if (info.allowFastDownload) {
                DownloadInfo oldDownloadRecord = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.findDownloadRecord(info.downloadTag);
                if (oldDownloadRecord != null) {
                    String targetFileMD5 = info.targetFileMd5;
                    if (!TextUtils.isEmpty(targetFileMD5)) {
                        String oldTargetFilePath = oldDownloadRecord.targetFilePath;
                        boolean isMd5Match;
                        if (TextUtils.isEmpty(oldTargetFilePath)) {
                            isMd5Match = false;
                        } else {
                            File targetFile = new File(oldTargetFilePath);
                            isMd5Match = false;
                            if (targetFile.exists()) {
                                String md5 = oldDownloadRecord.targetFileMd5;
                                if (!TextUtils.isEmpty(md5)) {
                                    String recordFileMd5 = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.fileMd5(targetFile);
                                    isMd5Match = md5.equalsIgnoreCase(recordFileMd5);
                                }
                            }
                        }
                        if (isMd5Match && targetFileMD5.equalsIgnoreCase(oldDownloadRecord.targetFileMd5)) {
                            info.fastDownload = true;
                            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug("DownloadTaskDelegate", "downloadRecord exist and md5 match, post record to fastDownload=true");
                            postFromLocal(oldDownloadRecord);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset so that listeners can tell a network download from a reused local file.
        info.fastDownload = false;
        try {
            executeWithRetry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per run(), not once per inline retry. It clears completed and error so that this
     * run starts from a clean state.
     */
    public final void onStart(final DownloadTaskInfo info) {
        this.info.completed = false;
        info.status = DownloadStatus.START;
        info.error = null;
        if (this.info.keepRecord) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.saveDownloadRecord(this.info);
        }
        DownloadDispatcher.runOnUiThread(() -> DownloadManager.getInstance().dispatcher.onStart(info));
    }

    /**
     * status is set to ERROR at once, so the writeStream loop would stop, and again on the UI
     * thread. Listeners get onProgress first, then each global listener's onError, then the task's
     * own callback.
     */
    public final void onError(final DownloadTaskInfo info, final Throwable e) {
        info.error = e;
        info.status = DownloadStatus.ERROR;
        DownloadDispatcher.runOnUiThread(() -> {
            DownloadManager.getInstance().dispatcher.onProgress(info);
            DownloadDispatcher dispatcher = DownloadManager.getInstance().dispatcher;
            if (info != null) {
                info.status = DownloadStatus.ERROR;
                Iterator<DownloadCallback> iterator = dispatcher.listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadCallback callback = iterator.next();
                    if (callback == null) {
                        // Null listeners are dropped through Iterator.remove, which avoids a
                        // ConcurrentModificationException during the loop.
                        iterator.remove();
                    } else {
                        callback.onError(info, info.error);
                    }
                }
                DownloadCallback taskCallback = info.callback;
                if (taskCallback != null) {
                    taskCallback.onError(info, info.error);
                }
            }
        });
    }

    /**
     * forwardTimes counts redirect hops, starting at 0. Five redirects are followed, and the call
     * for a sixth throws HttpDownloadException with code 301.
     */
    public final void download(String url, int forwardTimes) throws Exception {
        if (forwardTimes > 5) {
            throw new HttpDownloadException(HttpURLConnection.HTTP_MOVED_PERM, "redirect count is too much, max then 5");
        }
        File targetFile = null;
        if (!TextUtils.isEmpty(info.targetFilePath)) {
            targetFile = new File(info.targetFilePath);
        } else {
            throw new DownloadException(100, "targetFilePath is null or empty.");
        }
        // Parent folders are created and a missing target is created empty, so a folder in the way
        // or an unwritable file fails before any network work.
        File dirFile = targetFile.getParentFile();
        if (dirFile != null) {
            dirFile.mkdirs();
        }
        if (!targetFile.exists()) {
            targetFile.createNewFile();
        } else if (targetFile.isDirectory()) {
            throw new FileCantNotWriteException("targetFile is exists and it is a folder.");
        } else if (!targetFile.canWrite()) {
            throw new FileCantNotWriteException(targetFile.getAbsolutePath() + " can't not write!");
        }
        URL downloadUrl = new URL(url);
        HttpURLConnection connection;
        if (info.proxy != null) {
            connection = (HttpURLConnection) downloadUrl.openConnection(info.proxy);
        } else {
            connection = (HttpURLConnection) downloadUrl.openConnection();
        }
        connection.setRequestMethod("GET");
        if (info.headers != null) {
            for (Map.Entry<String, String> entryIterator : info.headers.entrySet()) {
                String key = entryIterator.getKey();
                String value = entryIterator.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    connection.addRequestProperty(key, value);
                }
            }
        }
        // A timeout of zero or less falls back to 30000 ms.
        int readTimeout = info.readTimeout <= 0 ? 30 * 1000 : info.readTimeout;
        int connectTimeout = info.connectTimeout <= 0 ? 30 * 1000 : info.connectTimeout;
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        try {
            int responseCode = connection.getResponseCode();
            // getContentLength returns -1 when the server sends no length; writeStream replaces it
            // with the byte count received.
            info.totalSize = connection.getContentLength();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream input = connection.getInputStream();
                RandomAccessFile fileOut = new RandomAccessFile(targetFile, "rw");
                // Truncating to 0 means each attempt rewrites the file from offset 0, so a shorter
                // body leaves no old trailing bytes.
                fileOut.setLength(0);
                writeStream(input, fileOut);
            } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || 307 == responseCode
                    || 308 == responseCode) {
                String location = connection.getHeaderField("Location");
                if (TextUtils.isEmpty(location)) {
                    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error("DownloadTaskDelegate", "redirect to " + location, ", but Location is empty!!!");
                    throw new HttpDownloadException(responseCode, "redirect to " + location + ", but Location is empty");
                }
                // Closed before the nested download so the first connection is not held open
                // during it. The finally block then closes it again.
                closeConnection(connection);
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug("DownloadTaskDelegate", "download url redirect to："+location);
                download(location, forwardTimes + 1);
            } else {
                throw new HttpDownloadException(responseCode, connection.getResponseMessage());
            }
        } finally {
            closeConnection(connection);
        }
    }

    public final void onDownloading(final DownloadTaskInfo info) {
        info.status = DownloadStatus.DOWNLOADING;
        DownloadDispatcher.runOnUiThread(() -> DownloadManager.getInstance().dispatcher.onProgress(info));
    }

    /**
     * Each read checks status, so another thread setting status to anything other than DOWNLOADING
     * stops the copy after the current chunk.
     */
    public final void writeStream(InputStream input, RandomAccessFile fileOut) throws Exception {
        info.status = DownloadStatus.DOWNLOADING;
        BufferedInputStream in = null;
        try {
            byte[] data = new byte[DEFAULT_BUFFER_SIZE];
            int all = (int) info.getProgress();
            in = new BufferedInputStream(input, DEFAULT_BUFFER_SIZE);
            int count;
            int totalLen = 0;
            while ((count = in.read(data, 0, DEFAULT_BUFFER_SIZE)) != -1) {
                if (DownloadStatus.DOWNLOADING != info.status) {
                    break;
                }
                fileOut.write(data, 0, count);
                totalLen += count;
                // currentSize counts only the bytes written by this attempt.
                info.currentSize = totalLen;
                // onDownloading is posted only when (int)(getProgress() * 100) changes, not on
                // every 8 KB chunk.
                int pos = (int) (info.getProgress() * 100.0F);
                if (pos != all) {
                    onDownloading(info);
                    all = pos;
                }
            }
            // Streams are closed before verify so that the written bytes are flushed before the
            // MD5 is computed. The finally block closes them again.
            com.sq.libhotfix.download.util.FileStreamUtils.closeIO(fileOut, in, input);
            info.status = DownloadStatus.FINISH;
            // With no Content-Length, the total becomes the bytes received, so the size check in
            // verify passes.
            if (info.totalSize <= 0) {
                info.totalSize = info.currentSize;
            }
            verify();
        } finally {
            com.sq.libhotfix.download.util.FileStreamUtils.closeIO(fileOut, in, input);
        }
    }

    /**
     * In checksum mode, a missing expected MD5 throws 1002 and a mismatch throws
     * Md5NotMatchException; the comparison ignores case. Otherwise sizes are compared only when a
     * positive total is known: totalSize=1000 with currentSize=900 throws 1004. That exception
     * goes out through download() to executeWithRetry, which calls onError and may retry.
     */
    public final void verify() throws Exception {
        String filePath = info.targetFilePath;
        if (TextUtils.isEmpty(filePath)) {
            throw new DownloadException(100, "targetFilePath is null or empty.");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            throw new DownloadException(1001, "targetFile is not exists.");
        }
        String targetMD5 = info.targetFileMd5;
        if (info.checkSumFile) {
            if (TextUtils.isEmpty(targetMD5)) {
                throw new DownloadException(1002, "checkSumFile is true, but targetFileMd5 is null or empty.");
            }
            String fileMD5 = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.fileMd5(file);
            if (!targetMD5.equalsIgnoreCase(fileMD5)) {
                throw new Md5NotMatchException(filePath, fileMD5, targetMD5);
            }
            onFinish(info);
        } else {
            long currentSize = info.currentSize;
            long totalSize = info.totalSize;
            if (totalSize > 0 && currentSize != totalSize) {
                throw new DownloadException(1004, "file size not match, currentSize = " + currentSize + ", totalSize = " + totalSize);
            } else {
                onFinish(info);
            }
        }
    }

    /**
     * status becomes FINISH even after a failure, then onProgress and onComplete are posted in
     * that order.
     */
    public final void notifyFinish(final DownloadTaskInfo info) {
        info.status = DownloadStatus.FINISH;
        DownloadDispatcher.runOnUiThread(() -> {
            DownloadManager.getInstance().dispatcher.onProgress(info);
            DownloadManager.getInstance().dispatcher.onComplete(info);
        });
    }

    /**
     * A record without a size takes the file's length as both total and current size and is saved
     * again. Its fields are then copied onto info, and start, progress, finish and complete are
     * posted in that order. completed is set just before onFinish, and this class's onStart is not
     * called, so no record is saved for a keepRecord task on this path.
     */
    public void postFromLocal(final DownloadInfo record) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug("DownloadTaskDelegate", "postFromLocalOnSuccessFinish source data:", DownloadInfo.toJson(info).toString());
        if (record.totalSize <= 0) {
            record.totalSize = new File(record.targetFilePath).length();
            record.currentSize = record.totalSize;
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.saveDownloadRecord(record);
        }
        info.createTime = record.createTime;
        info.status = DownloadStatus.FINISH;
        info.currentSize = record.currentSize;
        info.targetFileMd5 = record.targetFileMd5;
        info.targetFilePath = record.targetFilePath;
        info.totalSize = record.totalSize;
        info.updateTime = record.updateTime;
        info.error = null;
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug("DownloadTaskDelegate", "postFromLocalOnSuccessFinish source to record:",
                DownloadInfo.toJson(info).toString());
        DownloadDispatcher.runOnUiThread(() -> {
            DownloadDispatcher dispatcher = DownloadManager.getInstance().dispatcher;
            dispatcher.onStart(info);
            dispatcher.onProgress(info);
            info.completed = true;
            dispatcher.onFinish(info);
            dispatcher.onComplete(info);
        });
    }
}
