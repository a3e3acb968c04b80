// Stand-in for the older streaming engine's com.cylara.acsdk.helper.StreamSdkY (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

import java.util.ArrayList;
import java.util.List;

/** Trace log of a session: collects lines and hands them, with a result code, to an uploader. */
public final class StreamSdkY {
    private static final StreamSdkY INSTANCE = new StreamSdkY();
    private final List<String> logs = new ArrayList<>();
    private StreamSdkW uploader;

    /** Receives the collected lines with the result code. */
    public interface StreamSdkW {
        void StreamSdkQ(int code, List<String> logs);
    }

    private StreamSdkY() {
    }

    public static StreamSdkY StreamSdkQ() {
        return INSTANCE;
    }

    public synchronized void StreamSdkQ(StreamSdkW uploader) {
        this.uploader = uploader;
    }

    /** Adds a line. */
    public synchronized void StreamSdkQ(String line) {
        logs.add(line);
    }

    /** Ends the trace with a result code: the lines go to the uploader, if any. */
    public void StreamSdkQ(int code) {
        List<String> copy;
        StreamSdkW target;
        synchronized (this) {
            copy = new ArrayList<>(logs);
            logs.clear();
            target = uploader;
        }
        if (target != null) {
            target.StreamSdkQ(code, copy);
        }
    }

    /** Empties the collected lines. */
    public synchronized void clear() {
        logs.clear();
    }
}
