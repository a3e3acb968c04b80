// Stand-in for the cloud-phone client core's RequestManager (not in the tree): only the members this project calls.
package com.zallevan.client.request;

import android.os.Bundle;

import com.zallevan.client.player.PlayerType;

/** Gives access to the current session request. */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public static PlayerRequest getPlayerRequest() {
        return (PlayerRequest) PlayRequest.getCurrent();
    }

    /** A session request is under way. */
    public static boolean isActive() {
        return !PlayRequest.getCurrent().getBundle().isEmpty();
    }

    public static void setPlayerType(PlayerType type) {
        PlayRequest.setPlayerType(type);
    }

    public String getMemId() {
        return RequestParams.getInstance().getMemberId();
    }

    public Bundle getBundle() {
        return PlayRequest.getCurrent().getBundle();
    }
}
