// Stand-in for the cloud-phone client core's TraceHelper (not in the tree): only the members this project calls.
package com.sq.sdk.cloudgame.trace;

import android.os.Bundle;

import com.zallevan.client.trace.TraceType;

/** Trace logs of the SDK; here they go to the Android log. */
public class TraceHelper {
    public static void traceLog(TraceType type, String source, int code, String message, String userId, Bundle extras) {
        android.util.Log.i("TraceHelper", type + " " + source + " code=" + code + " user=" + userId + " " + message);
    }
}
