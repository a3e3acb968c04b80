// Stand-in for the cloud-phone client core's PlayerTypeSelector (not in the tree): only the members this project calls.
package com.zallevan.client.player;

/** The player type in use; the server's choice, when given, wins over the host's. */
public class PlayerTypeSelector {
    public static volatile PlayerType sServerPlayerType;
    private static volatile PlayerType sSelected = PlayerType.PLAYER_ACS;

    public static void select(PlayerType type) {
        sSelected = type == null ? PlayerType.PLAYER_ACS : type;
    }

    public static PlayerType getSelected() {
        return sSelected;
    }

    public static void reset() {
        sServerPlayerType = null;
        sSelected = PlayerType.PLAYER_ACS;
    }
}
