// Stand-in for the cloud-phone client core's LaunchContext (not in the tree): only the members this project calls.
package com.zallevan.client.launch;

import android.os.Bundle;

/** The options of the launch in progress. */
public class LaunchContext {
    private static final LaunchContext INSTANCE = new LaunchContext();
    private volatile Bundle bundle;

    public static LaunchContext getInstance() {
        return INSTANCE;
    }

    /** Null until a launch starts. */
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
