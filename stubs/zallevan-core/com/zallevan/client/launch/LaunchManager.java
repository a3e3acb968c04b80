// Stand-in for the cloud-phone client core's LaunchManager (not in the tree): only the members this project calls.
package com.zallevan.client.launch;

import android.os.Bundle;

import com.zallevan.client.api.IRequestListener;

/** The running launch: its trace bundle and the session keeping time. */
public class LaunchManager {
    private static final LaunchManager INSTANCE = new LaunchManager();
    private volatile int keepingTime;

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    /** The bundle the launch timings are written into. */
    public Bundle getLaunchTrace() {
        return PlayerLauncher.getInstance().getBundle();
    }

    /**
     * Asks the server to keep the session alive for time seconds after the host leaves (0 = not
     * at all). The session service is not reachable from this build: the listener hears an error.
     */
    public void adjustKeepingTime(int time, int reserved, IRequestListener listener) {
        keepingTime = Math.max(0, time);
        if (listener != null) listener.onError("{\"code\":-1,\"message\":\"session service not reachable\"}");
    }
}
