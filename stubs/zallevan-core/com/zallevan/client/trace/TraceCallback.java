// Stand-in for the cloud-phone client core's TraceCallback (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

import com.cylara.utils.Log;

/** The trace sink handed to the streaming engine with the channel; it writes to the log. */
public class TraceCallback {
    private static final TraceCallback INSTANCE = new TraceCallback();

    public static TraceCallback getInstance() {
        return INSTANCE;
    }

    public void onTrace(String event, String detail) {
        Log.info("TraceCallback", event + " " + detail);
    }
}
