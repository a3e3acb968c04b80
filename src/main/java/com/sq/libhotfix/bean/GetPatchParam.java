// The hot-fix library's parameters of one patch download (missing from the tree): only the members
// this project calls.
package com.sq.libhotfix.bean;

public class GetPatchParam {
    private final LastFixBean lastFixBean;
    private final int downloadRetryCount;
    private final long downloadRetryInterval;

    /**
     * @param lastFixBean           the patch to get
     * @param downloadRetryCount    downloads tried again after a failure
     * @param downloadRetryInterval ms between the tries
     */
    public GetPatchParam(LastFixBean lastFixBean, int downloadRetryCount, long downloadRetryInterval) {
        this.lastFixBean = lastFixBean;
        this.downloadRetryCount = downloadRetryCount;
        this.downloadRetryInterval = downloadRetryInterval;
    }

    public LastFixBean getLastFixBean() {
        return lastFixBean;
    }

    public int getDownloadRetryCount() {
        return downloadRetryCount;
    }

    public long getDownloadRetryInterval() {
        return downloadRetryInterval;
    }
}
