// Stand-in for the cloud-phone client core's ErrorCacheCleaner (not in the tree): only the members this project calls.
package com.zallevan.client.player;

/** Clears the launch cache after too many errors in a row. */
public class ErrorCacheCleaner {
    private static final ErrorCacheCleaner INSTANCE = new ErrorCacheCleaner();
    private volatile int maxErrorTimes = 3;

    public static ErrorCacheCleaner getInstance() {
        return INSTANCE;
    }

    public void setMaxErrorTimes(int times) {
        maxErrorTimes = times;
    }
}
