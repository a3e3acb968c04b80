// Stand-in for the cloud-phone client core's CloudRetryHelper (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import com.cylara.acsdk.adapter.AcsPlayer;
import com.cylara.utils.Log;

/** Records stream errors; no automatic cloud-to-SDK stream switch in this build. */
public class CloudRetryHelper {
    private static final CloudRetryHelper INSTANCE = new CloudRetryHelper();
    private volatile int lastCode;

    public static CloudRetryHelper getInstance() {
        return INSTANCE;
    }

    public void reset() {
        lastCode = 0;
    }

    public boolean isCloud2SdkAutoStreamRetry(int code, AcsPlayer.AcsArgs args) {
        return false;
    }

    public void recordError(int code, AcsPlayer.AcsArgs args) {
        lastCode = code;
    }

    public void handleError(int code, AcsPlayer.AcsArgs args) {
        Log.info("CloudRetryHelper", "error " + code + " " + (args == null ? "" : args.msg));
    }
}
