// Stand-in for the older streaming engine's com.cylara.acsdk.helper.MessageSender (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

import com.cylara.acsdk.adapter.AcsPlayer;
import com.cylara.acsdk.adapter.BaseSession;

import org.json.JSONObject;

/** Sends messages to the cloud side. */
public final class MessageSender {
    private MessageSender() {
    }

    public static void send(String message) {
        AcsPlayer.extend(message);
    }

    public static void send(JSONObject message) {
        BaseSession.current().extend(message);
    }
}
