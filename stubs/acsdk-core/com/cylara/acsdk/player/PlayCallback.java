// Stand-in for the older streaming engine's com.cylara.acsdk.player.PlayCallback (not in the tree): only the members this project calls.
package com.cylara.acsdk.player;

/** Hears about decoded playback (set on the video decoder stage). */
public interface PlayCallback {
}
