// Stand-in for the older streaming engine's trace log (com.cylara.acsdk.helper.StreamSdkY there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

import java.util.ArrayList;
import java.util.List;

/** Trace log of a session: collects lines and hands them, with a result code, to an uploader. */
public final class TraceLog {
    private static final TraceLog INSTANCE = new TraceLog();
    private final List<String> logs = new ArrayList<>();
    private Uploader uploader;

    /** Receives the collected lines with the result code. */
    public interface Uploader {
        void upload(int code, List<String> logs);
    }

    private TraceLog() {
    }

    public static TraceLog getInstance() {
        return INSTANCE;
    }

    public synchronized void setUploader(Uploader uploader) {
        this.uploader = uploader;
    }

    /** Adds a line. */
    public synchronized void add(String line) {
        logs.add(line);
    }

    /** Ends the trace with a result code: the lines go to the uploader, if any. */
    public void finish(int code) {
        List<String> copy;
        Uploader target;
        synchronized (this) {
            copy = new ArrayList<>(logs);
            logs.clear();
            target = uploader;
        }
        if (target != null) {
            target.upload(code, copy);
        }
    }

    /** Empties the collected lines. */
    public synchronized void clear() {
        logs.clear();
    }
}
