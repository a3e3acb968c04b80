// Stand-in for the older streaming engine's com.cylara.acsdk.media.record.AudioCapture (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.record;

import com.cylara.acsdk.media.MediaFilter;

/** Audio capture stage (a plain chain stage: see MediaFilter). */
public class AudioCapture extends MediaFilter {
    public AudioCapture(MediaFilter next) {
        super("AudioCapture", next);
    }
}
