// Stand-in for the older streaming engine's com.cylara.acsdk.AcsPreferences (not in the tree): only the members this project calls.
package com.cylara.acsdk;

import android.content.SharedPreferences;

/** The SDK's preferences. */
public final class AcsPreferences {
    private AcsPreferences() {
    }

    public static SharedPreferences get() {
        return AcsSdk.getPreferences();
    }
}
