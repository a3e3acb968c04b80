// Stand-in for the older streaming engine's com.cylara.acsdk.sensor.LocationTracker (not in the tree): only the members this project calls.
package com.cylara.acsdk.sensor;

/** Keeps track of location reports sent to the cloud side. */
public final class LocationTracker {
    private static long lastSentTime;

    private LocationTracker() {
    }

    public static void notifyLocationSent() {
        lastSentTime = android.os.SystemClock.elapsedRealtime();
    }
}
