// Stand-in for the older streaming engine's room control (com.cylara.acsdk.helper.StreamSdkW there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

/** Room control. */
public final class RoomHelper {
    private RoomHelper() {
    }

    /** Grants control to these user ids. */
    public static void grantCtrl(int[] userIds) {
        ExtendHandler.sendIntArray(userIds);
    }
}
