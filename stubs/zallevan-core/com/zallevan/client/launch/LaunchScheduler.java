// Stand-in for the cloud-phone client core's LaunchScheduler (not in the tree): only the members this project calls.
package com.zallevan.client.launch;

import android.os.Handler;
import android.os.Looper;

/** Runs launch steps on the main thread, after a delay. */
public class LaunchScheduler {
    private static final LaunchScheduler INSTANCE = new LaunchScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LaunchScheduler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
