// The hot-fix library's answer of the latest-fix-version request (missing from the tree): only the
// members this project calls. Filled by Gson from the "data" object of the answer.
package com.sq.libhotfix.bean;

public class LastFixBean {
    private String channel;
    private boolean globalPushFlag;
    private String sdkVersion;
    private long sdkVersionCode;
    private boolean rollbackFixVersion;
    private String newSdkFixVersion;
    private long newSdkFixVersionCode;
    private String packageUrl;
    private String packageMd5;

    public String getChannel() {
        return channel;
    }

    /** True: the patch is for every channel. */
    public boolean isGlobalPushFlag() {
        return globalPushFlag;
    }

    /** The base SDK version the patch is for. */
    public String getSdkVersion() {
        return sdkVersion;
    }

    public long getSdkVersionCode() {
        return sdkVersionCode;
    }

    /** True: the installed fix version is replaced by the server's even when that is not newer. */
    public boolean isRollbackFixVersion() {
        return rollbackFixVersion;
    }

    public String getNewSdkFixVersion() {
        return newSdkFixVersion;
    }

    public long getNewSdkFixVersionCode() {
        return newSdkFixVersionCode;
    }

    /** Where the patch package (zip) is downloaded from. */
    public String getPackageUrl() {
        return packageUrl;
    }

    /** MD5 of the patch package. */
    public String getPackageMd5() {
        return packageMd5;
    }
}
