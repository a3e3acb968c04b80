// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk, vendor jar; not served): plain stand-in for a push
// service, with no network. Registration is recorded in memory; results and messages reach a
// PushMessageReceiver only when delivered to it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static String appId;
    private static String appKey;

    private MiPushClient() {
    }

    /** Records the app's keys; no registration id is issued without the push server. */
    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
        Logger.log("registerPush " + id + " (no push server here)");
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static String getAppId() {
        return appId;
    }
}
