// Stand-in for the cloud-phone client core's LaunchCost (not in the tree): only the members this project calls.
package com.zallevan.client.launch;

import android.os.Bundle;

import com.cylara.utils.Log;

/** Launch timings: the time of each step is written into the launch bundle and logged at the end. */
public class LaunchCost {
    public static void traceCostInPartKey(Bundle bundle, String part) {
        if (bundle != null) bundle.putLong("cost_" + part, System.currentTimeMillis());
    }

    public static void endTraceCostTime(Bundle bundle, boolean success, int code, String message) {
        long start = bundle == null ? 0L : bundle.getLong("cost_start", 0L);
        long cost = start == 0L ? -1L : System.currentTimeMillis() - start;
        Log.info("LaunchCost", "launch " + (success ? "ok" : "failed") + " code=" + code + " cost=" + cost + "ms " + message);
    }
}
