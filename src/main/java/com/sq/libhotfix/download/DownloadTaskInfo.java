// The hot-fix library's download task (obfuscated name; missing from the tree): a DownloadInfo with the
// settings and state of one download; only the members this project calls.
package com.sq.libhotfix.download;

import java.net.Proxy;
import java.util.Map;

public class DownloadTaskInfo extends DownloadInfo {
    /** Callback of this task (besides the dispatcher's listeners). */
    public DownloadCallback callback;
    /** The error of the last try, null when none. */
    public volatile Throwable error;
    /** True once the file is downloaded and checked. */
    public volatile boolean completed;
    /** Tries left after a failure. */
    public int retryCount;
    /** ms between the tries. */
    public long retryInterval;
    /** Download through this proxy when set. */
    public Proxy proxy;
    /** Connect and read timeouts in ms (<= 0: 30 s). */
    public int connectTimeout;
    public int readTimeout;
    /** Extra request headers. */
    public Map<String, String> headers;
    /** Check the file's MD5 against targetFileMd5 at the end. */
    public boolean checkSumFile;
    /** Keep a download record of the task. */
    public boolean keepRecord;
    /** Use a recorded earlier download of the same tag when its file is still there and matches. */
    public boolean allowFastDownload;
    /** True when the file came from such a record. */
    public boolean fastDownload;
    /** A flag HotFixManager sets off; nothing here reads it. */
    public boolean SUnionSdkAA;

    public DownloadTaskInfo(String downloadTag, String url, String targetFilePath, DownloadCallback callback) {
        this.downloadTag = downloadTag;
        this.url = url;
        this.targetFilePath = targetFilePath;
        this.callback = callback;
        this.createTime = System.currentTimeMillis();
        this.updateTime = createTime;
    }

    /** Sets whether the file's MD5 is checked at the end. */
    public static void setCheckSumFile(DownloadTaskInfo task, boolean checkSumFile) {
        task.checkSumFile = checkSumFile;
    }
}
