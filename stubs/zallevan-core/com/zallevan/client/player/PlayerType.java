// Stand-in for the cloud-phone client core's PlayerType (not in the tree): only the members this project calls.
package com.zallevan.client.player;

/** The stream engine a session plays on. */
public enum PlayerType {
    PLAYER_ACS, PLAYER_RTSA
}
