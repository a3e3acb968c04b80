// Stand-in for the older streaming engine's com.cylara.https.StreamSdkQ (not in the tree): only the members this project calls.
package com.cylara.https;

/** Network lookups. */
public final class StreamSdkQ {
    private StreamSdkQ() {
    }

    /**
     * This device's public address, looked up within the timeout. The engine's lookup service
     * isn't in the tree, so the address is unknown: "".
     */
    public static String StreamSdkR(int timeoutMs) {
        return "";
    }
}
