// Stand-in for the older streaming engine's com.cylara.acsdk.media.StreamComponent (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

import android.os.Bundle;

/** A stage of the media pipeline: named, started with a bundle, stopped. */
public abstract class StreamComponent {
    /** Hears about a stage's events. */
    public interface StreamListener {
    }

    public final String tag;
    public final String name;
    public final int index;
    public final StreamListener listener;
    public volatile boolean stopped;

    public StreamComponent(String tag, int index, StreamListener listener) {
        this.tag = tag;
        this.name = tag + "#" + index;
        this.index = index;
        this.listener = listener;
    }

    /** Whether the stage takes this message. */
    public boolean accept(Object message) {
        return false;
    }

    public void interrupt() {
    }

    public void start(Bundle bundle) {
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }
}
