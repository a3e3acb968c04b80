// Stand-in for the older streaming engine's com.cylara.acsdk.media.codec.VideoDecoder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.codec;

import com.cylara.acsdk.media.MediaFilter;

/** Video decoder stage (a plain chain stage: see MediaFilter). */
public class VideoDecoder extends MediaFilter {
    public VideoDecoder(MediaFilter next) {
        super("VideoDecoder", next);
    }
}
