// Stand-in for the cloud-phone client core's PlayerTypeConstants (not in the tree): only the members this project calls.
package com.zallevan.client.player;

/** The player types under their constant names. */
public final class PlayerTypeConstants {
    public static final PlayerType PLAYER_ACS = PlayerType.PLAYER_ACS;
    public static final PlayerType PLAYER_RTSA = PlayerType.PLAYER_RTSA;
}
