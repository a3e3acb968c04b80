// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x dropped this API): plain
// stand-in for a share service, with no network. Weibo is not available here: a share ends as failed.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    /** The Weibo app is never reachable here. */
    public static boolean isWbInstall(Context context) {
        return false;
    }
}
