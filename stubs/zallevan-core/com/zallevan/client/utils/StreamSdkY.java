// Stand-in for the cloud-phone client core's utils.StreamSdkY (screen state) (not in the tree): only the members this project calls.
package com.zallevan.client.utils;

import android.content.Context;
import android.os.PowerManager;

import com.cylara.utils.ContextProvider;

/** The device screen state (obfuscated names as called). */
public class StreamSdkY {
    private static final StreamSdkY INSTANCE = new StreamSdkY();
    private volatile long lastScreenOn = System.currentTimeMillis();
    private volatile boolean lastKnownOn = true;

    public static StreamSdkY StreamSdkE() {
        return INSTANCE;
    }

    /** The screen is on. */
    public boolean StreamSdkT() {
        Context c = ContextProvider.getContext();
        PowerManager pm = c == null ? null : (PowerManager) c.getSystemService(Context.POWER_SERVICE);
        boolean on = pm == null || pm.isInteractive();
        if (on && !lastKnownOn) lastScreenOn = System.currentTimeMillis();
        lastKnownOn = on;
        return on;
    }

    /** When the screen last came on (ms). */
    public long StreamSdkR() {
        return lastScreenOn;
    }
}
