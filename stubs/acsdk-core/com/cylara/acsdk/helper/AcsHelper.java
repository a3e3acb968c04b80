// Stand-in for the older streaming engine's com.cylara.acsdk.helper.AcsHelper (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

import com.cylara.acsdk.adapter.AcsPlayer;
import com.cylara.acsdk.adapter.BaseSession;

import org.json.JSONObject;

/** Messages to the cloud side. */
public final class AcsHelper {
    private AcsHelper() {
    }

    /** An extension message (text; empty ones are dropped). */
    public static void sendMessage(String message) {
        AcsPlayer.extend(message);
    }

    public static void sendRawMessage(String message) {
        AcsPlayer.extend(message);
    }

    public static void sendJsonMessage(JSONObject message) {
        BaseSession.current().extend(message);
    }

    public static void sendValues(int... values) {
        ExtendHandler.sendIntArray(values);
    }
}
