// Stand-in for the older streaming engine's com.cylara.acsdk.media.codec.ChannelEncoder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.codec;

import com.cylara.acsdk.media.MediaFilter;

/** Encoder stage of one channel (1 = audio, 2 = video) (a plain chain stage: see MediaFilter). */
public class ChannelEncoder extends MediaFilter {
    public final int index;

    public ChannelEncoder(int index, MediaFilter next) {
        super("ChannelEncoder", next);
        this.index = index;
    }
}
