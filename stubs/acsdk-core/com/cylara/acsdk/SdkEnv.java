// Stand-in for the older streaming engine's com.cylara.acsdk.SdkEnv (not in the tree): only the members this project calls.
package com.cylara.acsdk;

import android.content.SharedPreferences;

import com.cylara.acsdk.widget.RequestCallback;

/** SDK environment: preferences and permission requests. */
public final class SdkEnv {
    private SdkEnv() {
    }

    public static SharedPreferences getPreferences() {
        return AcsSdk.getPreferences();
    }

    /** Asks for permissions; the callback hears which are held. */
    public static void request(RequestCallback callback, String... permissions) {
        AcsEnv.requestPermissions(callback, permissions);
    }
}
