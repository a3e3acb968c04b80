// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.VideoRenderer (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Video rendering stage (a plain chain stage: see MediaFilter). */
public class VideoRenderer extends MediaFilter {
    public VideoRenderer() {
        super("VideoRenderer");
    }
}
