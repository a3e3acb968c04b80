// Stand-in for the cloud-phone client core's trace.StreamSdkO (upload report) (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

import android.os.Bundle;

import com.cylara.utils.Log;

/** Reports the outcome of a file upload; here to the log. */
public class StreamSdkO {
    private static final StreamSdkO INSTANCE = new StreamSdkO();

    public static StreamSdkO StreamSdkW() {
        return INSTANCE;
    }

    public void StreamSdkQ(Bundle report, String pkgName, int code, String message, Object detail) {
        Log.info("UploadReport", pkgName + " code=" + code + " " + message + " " + detail);
    }
}
