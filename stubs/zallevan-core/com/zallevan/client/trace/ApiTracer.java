// Stand-in for the cloud-phone client core's ApiTracer (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

import android.os.Bundle;

import com.cylara.utils.Log;

/** Traces API calls; here to the log. */
public class ApiTracer {
    private static final ApiTracer INSTANCE = new ApiTracer();

    public static ApiTracer getInstance() {
        return INSTANCE;
    }

    public void trace(Bundle bundle, String api, long code, String result) {
        Log.info("ApiTracer", api + " code=" + code + " " + result);
    }
}
