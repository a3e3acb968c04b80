// Stand-in for the cloud-phone client core's RequestParams (not in the tree): only the members this project calls.
package com.zallevan.client.request;

import android.os.Bundle;

import com.zallevan.client.api.CloudAppEnv;
import com.zallevan.client.player.PlayerType;

/** The request parameters shared by every session: project, member, environment, player type. */
public class RequestParams {
    private static final RequestParams INSTANCE = new RequestParams();
    private static volatile String sProjectId;
    private static volatile CloudAppEnv sEnv;
    private volatile String memberId;

    public static RequestParams getInstance() {
        return INSTANCE;
    }

    public static void setProjectId(String projectId) {
        sProjectId = projectId;
    }

    public static String getProjectId() {
        return sProjectId;
    }

    public static void setPlayerType(PlayerType type) {
        PlayRequest.setPlayerType(type);
    }

    public static void setEnv(CloudAppEnv env) {
        sEnv = env;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    /** The options of the current session. */
    public Bundle getBundle() {
        return PlayRequest.getCurrent().getBundle();
    }
}
