// Stand-in for the older streaming engine's com.cylara.acsdk.player.PlayerCallback (not in the tree): only the members this project calls.
package com.cylara.acsdk.player;

/** Hears a player's events. */
public interface PlayerCallback {
}
