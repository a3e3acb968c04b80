// Stand-in for the older streaming engine's com.cylara.acsdk.codec.JniCodec (not in the tree): only the members this project calls.
package com.cylara.acsdk.codec;

/** The engine's codec bridge. */
public final class JniCodec {
    private JniCodec() {
    }

    /** Class init of the native side: nothing to bind without the engine. */
    public static void nativeClassInit() {
    }
}
