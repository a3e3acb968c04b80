// Stand-in for the cloud-phone client core's ElkCpcStreamTracer (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

import android.os.Bundle;

import com.cylara.utils.Log;

/** Traces the steps of a CPC stream; here to the log. */
public class ElkCpcStreamTracer {
    public enum StreamingSteps {
        ANNOUNCEMENT, ACSDEMO_CALL_LAUNCH, RETRY, PAUSE, RESUME
    }

    private static final ElkCpcStreamTracer INSTANCE = new ElkCpcStreamTracer();

    public static ElkCpcStreamTracer getInstance() {
        return INSTANCE;
    }

    public void startTrace(Bundle bundle) {
        Log.info("ElkCpcStreamTracer", "start " + (bundle == null ? "" : bundle.getString("traceId")));
    }

    public void traceStep(StreamingSteps step, Bundle bundle, int code, String message) {
        trace(step, bundle, code, message);
    }

    public void trace(StreamingSteps step, Bundle bundle, int code, String message) {
        Log.info("ElkCpcStreamTracer", step + " code=" + code + " " + message);
    }

    public void trace(StreamingSteps step, Bundle bundle, int code, String message, int count) {
        Log.info("ElkCpcStreamTracer", step + " code=" + code + " #" + count + " " + message);
    }
}
