// Stand-in for the older streaming engine's com.cylara.acsdk.player.PlayerAdapter (not in the tree): only the members this project calls.
package com.cylara.acsdk.player;

/** Adapts a player to its host (e.g. its views). */
public interface PlayerAdapter {
}
