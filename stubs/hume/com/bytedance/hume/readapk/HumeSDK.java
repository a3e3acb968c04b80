// Stand-in for the Hume channel SDK (com.bytedance.hume, vendor; not served): plain stand-in. No channel
// is written into this APK, so the channel is empty.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
