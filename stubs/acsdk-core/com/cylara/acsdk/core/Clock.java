// Stand-in for the older streaming engine's com.cylara.acsdk.core.Clock (not in the tree): only the members this project calls.
package com.cylara.acsdk.core;

import android.os.SystemClock;

/** The engine's monotonic clock. */
public final class Clock {
    private Clock() {
    }

    /** Milliseconds since boot (the time base of input events). */
    public static long now() {
        return SystemClock.uptimeMillis();
    }

    public static long nowMillis() {
        return SystemClock.elapsedRealtime();
    }

    /** Milliseconds since boot, counting deep sleep. */
    public static long StreamSdkR() {
        return SystemClock.elapsedRealtime();
    }
}
