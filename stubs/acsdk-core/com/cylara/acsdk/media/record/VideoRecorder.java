// Stand-in for the older streaming engine's com.cylara.acsdk.media.record.VideoRecorder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.record;

import com.cylara.acsdk.media.MediaFilter;

/** Camera recording stage (a plain chain stage: see MediaFilter). */
public class VideoRecorder extends MediaFilter {
    public VideoRecorder(MediaFilter next) {
        super("VideoRecorder", next);
    }
}
