// Stand-in for the older streaming engine's com.cylara.acsdk.gles.EglRender (not in the tree): only the members this project calls.
package com.cylara.acsdk.gles;

/** The engine's GLES renderer. */
public final class EglRender {
    private EglRender() {
    }

    /** Class init of the native side: nothing to bind without the engine. */
    public static void nativeClassInit() {
    }
}
