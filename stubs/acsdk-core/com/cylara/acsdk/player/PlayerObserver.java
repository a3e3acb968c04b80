// Stand-in for the older streaming engine's com.cylara.acsdk.player.PlayerObserver (not in the tree): only the members this project calls.
package com.cylara.acsdk.player;

/** Observes a player's state. */
public interface PlayerObserver {
}
