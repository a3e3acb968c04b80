// Stand-in for the cloud-phone client core's ElkTracer (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

import android.os.Bundle;

import com.cylara.utils.Log;

/** ELK traces asked for by the host; here to the log. */
public class ElkTracer {
    private static final ElkTracer INSTANCE = new ElkTracer();

    public static ElkTracer getInstance() {
        return INSTANCE;
    }

    public void trace(TraceType type, String traceCode, int code, String errMsg, String tphd, Bundle extra) {
        Log.info("ElkTracer", type + " " + traceCode + " code=" + code + " " + errMsg);
    }
}
