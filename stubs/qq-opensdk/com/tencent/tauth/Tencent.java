// Stand-in for the QQ Open SDK (com.tencent.tauth; not served): plain stand-in for a sign-in/share
// service, with no network. QQ is not available here: share requests report an error to their listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** Error code reported when QQ cannot be reached. */
    public static final int ERROR_UNAVAILABLE = -6;
    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }

    public String getAppId() {
        return appId;
    }

    /** Results of QQ activities; none are started here, so nothing is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    private static void unavailable(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null));
    }
}
