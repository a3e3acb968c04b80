// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.DirectAudioPlayer (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Direct audio playback stage (a plain chain stage: see MediaFilter). */
public class DirectAudioPlayer extends MediaFilter {
    public DirectAudioPlayer() {
        super("DirectAudioPlayer");
    }
}
