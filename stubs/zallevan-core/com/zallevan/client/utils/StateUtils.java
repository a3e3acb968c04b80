// Stand-in for the cloud-phone client core's StateUtils (not in the tree): only the members this project calls.
package com.zallevan.client.utils;

/** Session state flags of the client. */
public class StateUtils {
    private static volatile boolean sDirty;

    public static void reset() {
        sDirty = false;
    }
}
