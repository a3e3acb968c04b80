// Stand-in for the older streaming engine's com.cylara.acsdk.media.codec.ChannelDecoder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.codec;

import com.cylara.acsdk.media.MediaFilter;

/** Decoder stage of one channel (1 = audio, 2 = video) (a plain chain stage: see MediaFilter). */
public class ChannelDecoder extends MediaFilter {
    public final int index;

    public ChannelDecoder(int index, MediaFilter next) {
        super("ChannelDecoder", next);
        this.index = index;
    }
}
