package com.sq.sdk.cloudgame;

/**
 * What a session streams: one cloud app (a game on a hosting machine) or a whole cloud phone.
 */
public enum CloudType {
    CLOUD_TYPE_APP,
    CLOUD_TYPE_PHONE
}
