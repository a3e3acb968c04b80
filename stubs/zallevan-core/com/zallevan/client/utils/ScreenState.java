// Stand-in for the cloud-phone client core's screen state (com.zallevan.client.utils.StreamSdkY there, an obfuscated name; not in the tree): only the members this project calls.
package com.zallevan.client.utils;

import android.content.Context;
import android.os.PowerManager;

import com.cylara.utils.ContextProvider;

/** The device screen state. */
public class ScreenState {
    private static final ScreenState INSTANCE = new ScreenState();
    private volatile long lastScreenOn = System.currentTimeMillis();
    private volatile boolean lastKnownOn = true;

    public static ScreenState getInstance() {
        return INSTANCE;
    }

    /** The screen is on. */
    public boolean isScreenOn() {
        Context c = ContextProvider.getContext();
        PowerManager pm = c == null ? null : (PowerManager) c.getSystemService(Context.POWER_SERVICE);
        boolean on = pm == null || pm.isInteractive();
        if (on && !lastKnownOn) lastScreenOn = System.currentTimeMillis();
        lastKnownOn = on;
        return on;
    }

    /** When the screen last came on (ms). */
    public long getLastScreenOnTime() {
        return lastScreenOn;
    }
}
