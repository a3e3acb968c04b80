// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.VideoFeeder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Feeder of a video playback stage (a plain chain stage: see MediaFilter). */
public class VideoFeeder extends MediaFilter {
    public VideoFeeder(MediaFilter next) {
        super("VideoFeeder", next);
    }
}
