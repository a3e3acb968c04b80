// The hot-fix skin engine's settings (obfuscated name; missing from the tree): only the member this
// project sets.
package com.sq.libhotfix.skin.config;

public final class SkinConfig {
    /** A switch of the skin engine that the hot fix turns off before it loads a skin; nothing here reads it. */
    public static boolean SUnionSdkQQ;

    private SkinConfig() {
    }
}
