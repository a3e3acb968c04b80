// Stand-in for the older streaming engine's com.cylara.acsdk.media.MediaConfig (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** How video is rendered (render mode id; 0 = the default SurfaceView). */
public final class MediaConfig {
    private static int renderMode;
    private static boolean textureHidden;

    private MediaConfig() {
    }

    public static int getRenderMode() {
        return renderMode;
    }

    public static void setRenderMode(int mode) {
        renderMode = mode;
    }

    public static boolean isTextureHidden() {
        return textureHidden;
    }
}
