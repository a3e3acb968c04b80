// Stand-in for the older streaming engine's com.cylara.acsdk.media.codec.AudioDecoder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.codec;

import com.cylara.acsdk.media.MediaFilter;

/** Audio decoder stage (a plain chain stage: see MediaFilter). */
public class AudioDecoder extends MediaFilter {
    public AudioDecoder(MediaFilter next) {
        super("AudioDecoder", next);
    }
}
