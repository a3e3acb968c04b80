// Stand-in for the older streaming engine's com.cylara.acsdk.media.play.AudioPlayer (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.play;

import com.cylara.acsdk.media.MediaFilter;

/** Audio playback stage (a plain chain stage: see MediaFilter). */
public class AudioPlayer extends MediaFilter {
    public AudioPlayer() {
        super("AudioPlayer");
    }
}
