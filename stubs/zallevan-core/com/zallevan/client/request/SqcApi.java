// Stand-in for the cloud-phone client core's SqcApi (not in the tree): only the members this project calls.
package com.zallevan.client.request;

import android.os.Bundle;

import com.zallevan.client.api.CloudShareApiType;
import com.zallevan.client.api.IRequestListener;

/** The SQC platform API. Its service is not reachable from this build: every call reports an error. */
public class SqcApi {
    static final String NOT_REACHABLE = "{\"code\":-1,\"message\":\"cloud phone service not reachable\"}";

    private static void fail(IRequestListener listener) {
        if (listener != null) listener.onError(NOT_REACHABLE);
    }

    public static void captureScreenshot(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void cloudShareApi(CloudShareApiType type, Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void deviceDistribute(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void deviceFreeze(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void deviceList(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void deviceRecycle(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void deviceRenewal(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void installBlackList(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void logUploadObsUrl(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void notifyScreenshot(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void pollCaptureScreenshotUrl(Bundle bundle, IRequestListener listener, int times, long intervalMillis) { fail(listener); }
    public static void reportObsLogRecord(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void roomRightGrant(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void roomRightRefresh(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void sdkInitConfig(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void systemAnnouncement(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void tempAuthToken(Bundle bundle, IRequestListener listener) { fail(listener); }
    public static void userPhoneIp(Bundle bundle, IRequestListener listener) { fail(listener); }
}
