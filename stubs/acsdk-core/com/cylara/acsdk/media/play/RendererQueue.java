// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.RendererQueue (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Renderer frame queue in front of a stage (a plain chain stage: see MediaFilter). */
public class RendererQueue extends MediaFilter {
    public RendererQueue(MediaFilter next) {
        super("RendererQueue", next);
    }
}
