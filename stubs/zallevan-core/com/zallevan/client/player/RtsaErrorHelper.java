// Stand-in for the cloud-phone client core's RtsaErrorHelper (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import com.cylara.acsdk.adapter.AcsPlayer;

/** Classifies RTSA stream errors; this build has no RTSA engine, so none matches. */
public class RtsaErrorHelper {
    private static final RtsaErrorHelper INSTANCE = new RtsaErrorHelper();

    public static RtsaErrorHelper getInstance() {
        return INSTANCE;
    }

    public boolean isRtsa501AutoStreamRetry(int code, AcsPlayer.AcsArgs args) {
        return false;
    }

    public boolean isDuplicatedUser(int code, AcsPlayer.AcsArgs args) {
        return false;
    }
}
