// Stand-in for the older streaming engine's launch options (com.cylara.acsdk.StreamSdkW there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk;

import android.os.Bundle;

/** Launch options of the engine, read from the launch bundle. */
public final class LaunchOptions {
    private LaunchOptions() {
    }

    /** Options; a perf switch of -1 means unset. */
    public static final class Options {
        public int enableCtrlPerf = -1;
        public int enableAudioPerf = -1;
        public int enableVideoPerf = -1;
        /** audio socket type */
        public int audioSockType = -1;
        /** video socket type */
        public int videoSockType = -1;
        /** relaunch delay, ms */
        public long relaunchDelay = 0;
        public boolean mediaCodecForceSyncMode;
        public boolean mediaCodecDisableRotation;
        public boolean glesYuv;
    }

    /** Reads the options from a launch bundle. */
    public static void read(Bundle bundle) {
        Options o = AcsEnv.getRuntime().getLaunchOptions();
        o.enableCtrlPerf = bundle.getInt("enableCtrlPerf", -1);
        o.enableAudioPerf = bundle.getInt("enableAudioPerf", -1);
        o.enableVideoPerf = bundle.getInt("enableVideoPerf", -1);
        o.audioSockType = bundle.getInt("audioSockType", -1);
        o.videoSockType = bundle.getInt("videoSockType", -1);
        o.relaunchDelay = bundle.getLong("relaunchDelay", 0);
        o.mediaCodecForceSyncMode = bundle.getBoolean("mediaCodecForceSyncMode");
        o.mediaCodecDisableRotation = bundle.getBoolean("mediaCodecDisableRotation");
        o.glesYuv = bundle.getBoolean("GLESYuv");
    }
}
