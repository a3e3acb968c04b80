// Stand-in for the older streaming engine's com.cylara.acsdk.media.MediaRenderer (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** Chooses the view video renders into (a render mode id, e.g. 102 = TextureView). */
public final class MediaRenderer {
    private MediaRenderer() {
    }

    public static void setViewType(int type) {
        MediaConfig.setRenderMode(type);
    }
}
