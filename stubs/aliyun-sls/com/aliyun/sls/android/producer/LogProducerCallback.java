// Stand-in for the Aliyun Log Service producer (com.aliyun.sls.android.producer; not served): plain
// stand-in for an analytics/logging service, with no network. Logs are kept in memory.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
