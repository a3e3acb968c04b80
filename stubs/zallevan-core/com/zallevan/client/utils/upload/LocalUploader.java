// Stand-in for the cloud-phone client core's LocalUploader (not in the tree): only the members this project calls.
package com.zallevan.client.utils.upload;

import android.os.Bundle;

import com.zallevan.client.api.FileMimeType;
import com.zallevan.client.api.IRequestListener;
import com.cylara.utils.Log;

/** Uploads over the running stream. The storage service is not reachable from this build. */
public class LocalUploader {
    private static volatile String sUserPhoneId;

    public static void init(Bundle bundle, IRequestListener listener) {
        sUserPhoneId = bundle == null ? null : bundle.getString("userPhoneId");
    }

    public static void onStreamStart(String userPhoneId) {
        sUserPhoneId = userPhoneId;
    }

    public static void onFirstFrame(String userPhoneId) {
        Log.info("LocalUploader", "stream ready for " + userPhoneId);
    }

    public static void upload(String scheme, String bucket, String key, String token, FileMimeType mime, boolean override, IRequestListener listener) {
        if (listener != null) listener.onError("{\"isSuccess\":false,\"msg\":\"storage service not reachable\"}");
    }
}
