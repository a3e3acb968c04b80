// Stand-in for the cloud-phone client core's SqcRequestManager (not in the tree): only the members this project calls.
package com.zallevan.client.request;

import android.content.Context;
import android.os.Bundle;

import com.cylara.utils.Log;

/** The session calls of the SQC platform; its service is not reachable from this build. */
public class SqcRequestManager {
    private static final SqcRequestManager INSTANCE = new SqcRequestManager();

    public static SqcRequestManager getInstance() {
        return INSTANCE;
    }

    public String getMemId() {
        return RequestParams.getInstance().getMemberId();
    }

    public Bundle getBundle() {
        return PlayRequest.getCurrent().getBundle();
    }

    public void renewalToken(Context context) {
        Log.info("SqcRequestManager", "renewalToken: service not reachable");
    }

    public void recordNewCodec(Context context) {
        Log.info("SqcRequestManager", "recordNewCodec: service not reachable");
    }

    /** Null: no config without the service. */
    public String downloadDefaultI18Config(Context context, String path) {
        return null;
    }

    /** Null: no reboot answer without the service. */
    public String reboot(Context context) {
        return null;
    }
}
