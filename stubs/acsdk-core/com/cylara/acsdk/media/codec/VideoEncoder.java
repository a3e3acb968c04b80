// Stand-in for the older streaming engine's com.cylara.acsdk.media.codec.VideoEncoder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.codec;

import com.cylara.acsdk.media.MediaFilter;

/** Video encoder stage (a plain chain stage: see MediaFilter). */
public class VideoEncoder extends MediaFilter {
    public VideoEncoder(MediaFilter next) {
        super("VideoEncoder", next);
    }
}
