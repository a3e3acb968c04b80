// The hot-fix library's download callback (obfuscated name; missing from the tree): only the members
// this project calls. Called on the main thread by DownloadDispatcher.
package com.sq.libhotfix.download;

public interface SUnionSdkWW {
    /** The download started. */
    void SUnionSdkEE(SUnionSdkRR task);

    /** Progress in whole percent. */
    void SUnionSdkQQ(SUnionSdkRR task, int progress);

    /** A try failed with this error. */
    void SUnionSdkQQ(SUnionSdkRR task, Throwable e);

    /** The file was downloaded and checked. */
    void SUnionSdkQQ(SUnionSdkRR task);

    /** The download stopped before the end (DownloadDispatcher.onFinish). */
    void SUnionSdkWW(SUnionSdkRR task);

    /** The task ended, successfully or not. */
    void SUnionSdkQQ(SUnionSdkRR task, boolean success);
}
