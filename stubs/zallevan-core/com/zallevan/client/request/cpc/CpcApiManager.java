// Stand-in for the cloud-phone client core's CpcApiManager (not in the tree): only the members this project calls.
package com.zallevan.client.request.cpc;

import android.os.Bundle;

import com.sq.api.core.HttpResponse;
import com.sq.api.core.callbak.HttpCallback;

import java.io.IOException;

/**
 * The CPC platform's phone and user APIs. Their service is not reachable from this build: a call
 * with a callback answers it with a failed response, a call without one returns null.
 */
public class CpcApiManager {
    private static final CpcApiManager INSTANCE = new CpcApiManager();
    private final PhoneApi phoneApi = new PhoneApi();
    private final UserApi userApi = new UserApi();

    public static CpcApiManager getInstance() {
        return INSTANCE;
    }

    public PhoneApi getPhoneApi() {
        return phoneApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }

    static String call(String name, HttpCallback callback) {
        if (callback != null) {
            callback.onResponse(new HttpResponse(0, null, new IOException(name + ": cloud phone service not reachable")));
        }
        return null;
    }

    public static class PhoneApi {
        public String renewalToken(Bundle b, HttpCallback c) { return call("renewalToken", c); }
        public String checkPhoneInfo(Bundle b, HttpCallback c) { return call("checkPhoneInfo", c); }
        public String installBlackList(Bundle b, HttpCallback c) { return call("installBlackList", c); }
        public String requestUploadLogTempUrl(Bundle b, HttpCallback c) { return call("requestUploadLogTempUrl", c); }
        public String notifyScreenshot(Bundle b, HttpCallback c) { return call("notifyScreenshot", c); }
        public String reboot(Bundle b, HttpCallback c) { return call("reboot", c); }
        public String reportObsLogRecord(Bundle b, HttpCallback c) { return call("reportObsLogRecord", c); }
        public String systemAnnouncement(Bundle b, HttpCallback c) { return call("systemAnnouncement", c); }
        public String userPhoneIp(Bundle b, HttpCallback c) { return call("userPhoneIp", c); }
        public void recordCodec(Bundle b) { call("recordCodec", null); }
        public String downloadI18nConfig(String name, String language, Bundle extra) { return call("downloadI18nConfig", null); }
    }

    public static class UserApi {
        public String deviceDistribute(Bundle b, HttpCallback c) { return call("deviceDistribute", c); }
        public String deviceList(Bundle b, HttpCallback c) { return call("deviceList", c); }
        public String deviceRecycle(Bundle b, HttpCallback c) { return call("deviceRecycle", c); }
        public String userIdByPhoneNumber(Bundle b, HttpCallback c) { return call("userIdByPhoneNumber", c); }
        public String userWorkerDomain(Bundle b, HttpCallback c) { return call("userWorkerDomain", c); }
        public String registerUserId(Bundle b, HttpCallback c) { return call("registerUserId", c); }
        public String tempAuthToken(Bundle b, HttpCallback c) { return call("tempAuthToken", c); }
        public String reportSdkInstallResult(Bundle b, HttpCallback c) { return call("reportSdkInstallResult", c); }
        public String sdkLatestFixVersion(Bundle b, HttpCallback c) { return call("sdkLatestFixVersion", c); }
    }
}
