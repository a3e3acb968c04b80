// Stand-in for the cloud-phone client core's upload report (com.zallevan.client.trace.StreamSdkO there, an obfuscated name; not in the tree): only the members this project calls.
package com.zallevan.client.trace;

import android.os.Bundle;

import com.cylara.utils.Log;

/** Reports the outcome of a file upload; here to the log. */
public class UploadReporter {
    private static final UploadReporter INSTANCE = new UploadReporter();

    public static UploadReporter getInstance() {
        return INSTANCE;
    }

    public void report(Bundle report, String pkgName, int code, String message, Object detail) {
        Log.info("UploadReport", pkgName + " code=" + code + " " + message + " " + detail);
    }
}
