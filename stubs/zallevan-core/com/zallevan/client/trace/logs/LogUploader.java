// Stand-in for the cloud-phone client core's LogUploader (not in the tree): only the members this project calls.
package com.zallevan.client.trace.logs;

import android.os.Bundle;

import com.zallevan.client.api.IRequestListener;

import java.io.File;

/** Uploads client logs. The log service is not reachable from this build: it reports an error. */
public class LogUploader {
    public static void uploadFile(File file, Bundle args, IRequestListener listener) {
        if (listener == null) return;
        if (file == null || !file.isFile()) listener.onError("{\"code\":-1,\"message\":\"no log file\"}");
        else listener.onError("{\"code\":-1,\"message\":\"log service not reachable\"}");
    }

    public static void uploadDefault(Bundle args, IRequestListener listener) {
        if (listener != null) listener.onError("{\"code\":-1,\"message\":\"log service not reachable\"}");
    }
}
