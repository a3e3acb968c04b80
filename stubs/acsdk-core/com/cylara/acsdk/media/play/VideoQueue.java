// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.VideoQueue (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Video frame queue in front of a stage (a plain chain stage: see MediaFilter). */
public class VideoQueue extends MediaFilter {
    public VideoQueue(MediaFilter next) {
        super("VideoQueue", next);
    }
}
