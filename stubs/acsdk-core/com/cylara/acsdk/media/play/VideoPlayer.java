// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.VideoPlayer (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Video playback stage (a plain chain stage: see MediaFilter). */
public class VideoPlayer extends MediaFilter {
    public VideoPlayer() {
        super("VideoPlayer");
    }
}
