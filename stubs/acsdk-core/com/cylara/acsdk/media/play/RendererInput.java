// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.RendererInput (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Renderer input stage (a plain chain stage: see MediaFilter). */
public class RendererInput extends MediaFilter {
    public RendererInput() {
        super("RendererInput");
    }
}
