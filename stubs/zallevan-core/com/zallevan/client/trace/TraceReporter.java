// Stand-in for the cloud-phone client core's TraceReporter (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

import android.os.Bundle;

import com.cylara.utils.Log;

/** Reports trace records; here to the log. */
public class TraceReporter {
    private static final TraceReporter INSTANCE = new TraceReporter();

    public static TraceReporter getInstance() {
        return INSTANCE;
    }

    public void report(Bundle bundle, String event, long code, Object message) {
        Log.info("TraceReporter", event + " code=" + code + " " + message);
    }

    public void report(Bundle bundle, String event, long code, Object message, String raw) {
        report(bundle, event, code, message);
    }
}
