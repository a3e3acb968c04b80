// Stand-in for the older streaming engine's com.cylara.acsdk.SdkSettings (not in the tree): only the members this project calls.
package com.cylara.acsdk;

import android.content.SharedPreferences;

/** The SDK's saved settings. */
public final class SdkSettings {
    private SdkSettings() {
    }

    public static SharedPreferences getPreferences() {
        return AcsSdk.getPreferences();
    }
}
