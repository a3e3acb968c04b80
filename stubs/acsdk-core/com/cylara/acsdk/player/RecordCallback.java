// Stand-in for the older streaming engine's com.cylara.acsdk.player.RecordCallback (not in the tree): only the members this project calls.
package com.cylara.acsdk.player;

import com.cylara.acsdk.core.FrameSample;

/** Receives captured frames (media type 1 = audio, 2 = video). */
public interface RecordCallback {
    void onFrame(int mediaType, FrameSample sample);
}
