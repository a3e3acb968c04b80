// Stand-in for the cloud-phone client core's launch.StreamSdkQ (not in the tree): only the members this project calls.
package com.zallevan.client.launch;

import android.os.Bundle;

/** The launch report: the options of the current launch, for upload reports. */
public class StreamSdkQ {
    private static final StreamSdkQ INSTANCE = new StreamSdkQ();

    public static StreamSdkQ StreamSdkE() {
        return INSTANCE;
    }

    /** A copy of the current launch options. */
    public Bundle StreamSdkR() {
        Bundle b = new Bundle();
        Bundle cur = PlayerLauncher.getInstance().getBundle();
        if (cur != null) b.putAll(cur);
        return b;
    }
}
