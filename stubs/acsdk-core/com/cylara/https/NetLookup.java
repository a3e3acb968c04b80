// Stand-in for the older streaming engine's network lookups (com.cylara.https.StreamSdkQ there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.https;

/** Network lookups. */
public final class NetLookup {
    private NetLookup() {
    }

    /**
     * This device's public address, looked up within the timeout. The engine's lookup service
     * isn't in the tree, so the address is unknown: "".
     */
    public static String getPublicAddress(int timeoutMs) {
        return "";
    }
}
