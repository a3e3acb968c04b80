// Stand-in for the older streaming engine's com.cylara.acsdk.Settings (not in the tree): only the members this project calls.
package com.cylara.acsdk;

/** Saved media settings; a value of 0 (or false) means "not set". */
public final class Settings {
    private Settings() {
    }

    public static final class AudioConfig {
        public int sampleRate;
        public int channels;
        public int bitrate;
    }

    public static final class VideoConfig {
        public boolean transformEnabled;
    }
}
