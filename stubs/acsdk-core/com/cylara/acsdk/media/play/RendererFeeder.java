// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.RendererFeeder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Feeder of a renderer stage (a plain chain stage: see MediaFilter). */
public class RendererFeeder extends MediaFilter {
    public RendererFeeder(MediaFilter next) {
        super("RendererFeeder", next);
    }
}
