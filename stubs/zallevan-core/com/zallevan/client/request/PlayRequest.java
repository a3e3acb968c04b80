// Stand-in for the cloud-phone client core's PlayRequest (not in the tree): only the members this project calls.
package com.zallevan.client.request;

import android.os.Bundle;

import com.zallevan.client.player.PlayerType;

/** The request of the current session: its launch options and the player type to use. */
public class PlayRequest {
    private static final PlayerRequest CURRENT = new PlayerRequest();
    private static volatile PlayerType sPlayerType = PlayerType.PLAYER_ACS;
    private volatile Bundle bundle = new Bundle();

    public static PlayRequest getCurrent() {
        return CURRENT;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public static void setPlayerType(PlayerType type) {
        sPlayerType = type == null ? PlayerType.PLAYER_ACS : type;
    }

    public static PlayerType getPlayerType() {
        return sPlayerType;
    }
}
