// Stand-in for the older streaming engine's com.cylara.acsdk.helper.StreamSdkW (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

/** Room control. */
public final class StreamSdkW {
    private StreamSdkW() {
    }

    /** Grants control to these user ids. */
    public static void StreamSdkQ(int[] userIds) {
        ExtendHandler.sendIntArray(userIds);
    }
}
