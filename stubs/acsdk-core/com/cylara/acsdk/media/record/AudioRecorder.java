// Stand-in for the older streaming engine's com.cylara.acsdk.media.record.AudioRecorder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.record;

import com.cylara.acsdk.media.MediaFilter;

/** Audio recording stage (a plain chain stage: see MediaFilter). */
public class AudioRecorder extends MediaFilter {
    public AudioRecorder(MediaFilter next) {
        super("AudioRecorder", next);
    }
}
