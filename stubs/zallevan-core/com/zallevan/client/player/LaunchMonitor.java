// Stand-in for the cloud-phone client core's LaunchMonitor (not in the tree): only the members this project calls.
package com.zallevan.client.player;

/** Watches a launch for timeouts. */
public class LaunchMonitor {
    private static final LaunchMonitor INSTANCE = new LaunchMonitor();
    private volatile long startedAt;

    public static LaunchMonitor getInstance() {
        return INSTANCE;
    }

    public void reset() {
        startedAt = System.currentTimeMillis();
    }
}
