// Stand-in for the cloud-phone client core's EventTracer (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

import android.os.Bundle;

import com.cylara.utils.Log;

/** Traces client events; here to the log. */
public class EventTracer {
    private static final EventTracer INSTANCE = new EventTracer();

    public static EventTracer getInstance() {
        return INSTANCE;
    }

    public void trace(Bundle bundle, String event, long code, String message) {
        Log.info("EventTracer", event + " code=" + code + " " + message);
    }

    public void traceStep(Bundle bundle, String step, String message) {
        Log.info("EventTracer", step + " " + message);
    }

    public void traceMessage(Bundle bundle, String message) {
        Log.info("EventTracer", message);
    }
}
