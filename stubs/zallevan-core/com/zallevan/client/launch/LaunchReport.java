// Stand-in for the cloud-phone client core's launch report (com.zallevan.client.launch.StreamSdkQ there, an obfuscated name; not in the tree): only the members this project calls.
package com.zallevan.client.launch;

import android.os.Bundle;

/** The launch report: the options of the current launch, for upload reports. */
public class LaunchReport {
    private static final LaunchReport INSTANCE = new LaunchReport();

    public static LaunchReport getInstance() {
        return INSTANCE;
    }

    /** A copy of the current launch options. */
    public Bundle getOptions() {
        Bundle b = new Bundle();
        Bundle cur = PlayerLauncher.getInstance().getBundle();
        if (cur != null) b.putAll(cur);
        return b;
    }
}
