// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.MediaAdapter (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import com.cylara.acsdk.core.MediaInfo;

/** Publishes the captured media's parameters to the session. */
public final class MediaAdapter {
    private static final MediaAdapter INSTANCE = new MediaAdapter();
    private final MediaInfo audioInfo = new MediaInfo();

    private MediaAdapter() {
    }

    public static MediaAdapter getInstance() {
        return INSTANCE;
    }

    /** Opens the microphone track with these parameters. */
    public void setAudioInfo(MediaInfo info) {
        audioInfo.copyFrom(1, info);
        BaseSession.current().openMicrophone(audioInfo);
    }
}
