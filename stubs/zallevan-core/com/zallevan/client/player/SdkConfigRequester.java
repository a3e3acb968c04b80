// Stand-in for the cloud-phone client core's SdkConfigRequester (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.os.Bundle;

import com.cylara.utils.Log;

/** Fetches the SDK settings from the server; not reachable from this build, the defaults stay. */
public class SdkConfigRequester {
    public static void request(Bundle bundle) {
        Log.info("SdkConfigRequester", "config service not reachable, defaults kept");
    }
}
