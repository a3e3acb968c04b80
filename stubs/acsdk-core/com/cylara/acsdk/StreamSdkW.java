// Stand-in for the older streaming engine's com.cylara.acsdk.StreamSdkW (not in the tree): only the members this project calls.
package com.cylara.acsdk;

import android.os.Bundle;

/** Launch options of the engine, read from the launch bundle. */
public final class StreamSdkW {
    private StreamSdkW() {
    }

    /** Options; a perf switch of -1 means unset. */
    public static final class StreamSdkR {
        /** enableCtrlPerf */
        public int StreamSdkR = -1;
        /** enableAudioPerf */
        public int StreamSdkT = -1;
        /** enableVideoPerf */
        public int StreamSdkY = -1;
        /** audio socket type */
        public int StreamSdkU = -1;
        /** video socket type */
        public int StreamSdkI = -1;
        /** relaunch delay, ms */
        public long StreamSdkO = 0;
        /** mediaCodecForceSyncMode */
        public boolean StreamSdkQ;
        /** mediaCodecDisableRotation */
        public boolean StreamSdkW;
        /** GLESYuv */
        public boolean StreamSdkE;
    }

    /** Reads the options from a launch bundle. */
    public static void StreamSdkQ(Bundle bundle) {
        StreamSdkR o = StreamSdkQ.StreamSdkE().StreamSdkY();
        o.StreamSdkR = bundle.getInt("enableCtrlPerf", -1);
        o.StreamSdkT = bundle.getInt("enableAudioPerf", -1);
        o.StreamSdkY = bundle.getInt("enableVideoPerf", -1);
        o.StreamSdkU = bundle.getInt("audioSockType", -1);
        o.StreamSdkI = bundle.getInt("videoSockType", -1);
        o.StreamSdkO = bundle.getLong("relaunchDelay", 0);
        o.StreamSdkQ = bundle.getBoolean("mediaCodecForceSyncMode");
        o.StreamSdkW = bundle.getBoolean("mediaCodecDisableRotation");
        o.StreamSdkE = bundle.getBoolean("GLESYuv");
    }
}
