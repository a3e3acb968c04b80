// Stand-in for the cloud-phone client core's PlayerRequest (not in the tree): only the members this project calls.
package com.zallevan.client.request;

import android.content.Context;
import android.os.Bundle;

import com.cylara.utils.Log;

/**
 * The session's calls to the cloud phone service (room rights, token, root). The service is not
 * reachable from this build: each call reports that it was not done.
 */
public class PlayerRequest extends PlayRequest {
    private static final String TAG = "PlayerRequest";

    /** Makes the bundle the current request's options. */
    public static void updateBundle(Bundle bundle) {
        getCurrent().setBundle(bundle);
    }

    public boolean acquireCtrl(Context context, String auditToken, String control, String message) {
        return notDone("acquireCtrl");
    }

    public boolean grantCtrl(Context context, String token, String control) {
        return notDone("grantCtrl");
    }

    public boolean auditCtrl(Context context, String applyToken, String control, int auditStatus, String message) {
        return notDone("auditCtrl");
    }

    public boolean countermandCtrl(Context context, String token, String control) {
        return notDone("countermandCtrl");
    }

    public boolean kickUser(Context context, String token) {
        return notDone("kickUser");
    }

    public boolean kickAllUsers(Context context) {
        return notDone("kickAllUsers");
    }

    public void renewalToken(Context context, Bundle bundle) {
        notDone("renewalToken");
    }

    /** Throws: there is no root answer without the service. */
    public String root(Context context, int userType) {
        notDone("root");
        throw new IllegalStateException("cloud phone service not reachable");
    }

    private static boolean notDone(String call) {
        Log.info(TAG, call + ": cloud phone service not reachable");
        return false;
    }
}
