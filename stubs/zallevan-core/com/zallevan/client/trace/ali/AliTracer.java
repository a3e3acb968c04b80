// Stand-in for the cloud-phone client core's AliTracer (not in the tree): only the members this project calls.
package com.zallevan.client.trace.ali;

import android.content.Context;

import com.cylara.utils.Log;

/** The analytics tracer of a process; here it only notes the channel and trace id. */
public class AliTracer {
    private static final AliTracer INSTANCE = new AliTracer();
    private volatile String traceId;

    public static AliTracer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String channel, String traceId) {
        this.traceId = traceId;
        Log.info("AliTracer", "init channel=" + channel + " traceId=" + traceId);
    }

    public void release() {
        traceId = null;
    }
}
