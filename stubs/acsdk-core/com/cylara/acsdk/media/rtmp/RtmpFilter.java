// Stand-in for the older streaming engine's com.cylara.acsdk.media.rtmp.RtmpFilter (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.rtmp;

import com.cylara.acsdk.media.MediaFilter;

/** RTMP output stage of one chain (1 = audio, 2 = video) (a plain chain stage: see MediaFilter). */
public class RtmpFilter extends MediaFilter {
    public final int index;
    public final String url;

    public RtmpFilter(int index, String url) {
        super("RtmpFilter");
        this.index = index;
        this.url = url;
    }
}
