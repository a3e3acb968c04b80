// The hot-fix library's download task (obfuscated name; missing from the tree): a DownloadInfo with the
// settings and state of one download; only the members this project calls.
package com.sq.libhotfix.download;

import java.net.Proxy;
import java.util.Map;

public class SUnionSdkRR extends DownloadInfo {
    /** Callback of this task (besides the dispatcher's listeners). */
    public SUnionSdkWW SUnionSdkSS;
    /** The error of the last try, null when none. */
    public volatile Throwable SUnionSdkDD;
    /** True once the file is downloaded and checked. */
    public volatile boolean SUnionSdkLL;
    /** Tries left after a failure. */
    public int SUnionSdkXX;
    /** ms between the tries. */
    public long SUnionSdkZZ;
    /** Download through this proxy when set. */
    public Proxy SUnionSdkFF;
    /** Connect and read timeouts in ms (<= 0: 30 s). */
    public int SUnionSdkHH;
    public int SUnionSdkJJ;
    /** Extra request headers. */
    public Map<String, String> SUnionSdkKK;
    /** Check the file's MD5 against targetFileMd5 at the end. */
    public boolean SUnionSdkGG;
    /** Keep a download record of the task. */
    public boolean SUnionSdkCC;
    /** Use a recorded earlier download of the same tag when its file is still there and matches. */
    public boolean SUnionSdkPP;
    /** True when the file came from such a record. */
    public boolean SUnionSdkVV;
    /** A flag HotFixManager sets off; nothing here reads it. */
    public boolean SUnionSdkAA;

    public SUnionSdkRR(String downloadTag, String url, String targetFilePath, SUnionSdkWW callback) {
        this.downloadTag = downloadTag;
        this.url = url;
        this.targetFilePath = targetFilePath;
        this.SUnionSdkSS = callback;
        this.createTime = System.currentTimeMillis();
        this.updateTime = createTime;
    }

    /** Sets whether the file's MD5 is checked at the end. */
    public static void SUnionSdkQQ(SUnionSdkRR task, boolean checkSumFile) {
        task.SUnionSdkGG = checkSumFile;
    }
}
