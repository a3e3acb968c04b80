// Stand-in for the older streaming engine's com.cylara.utils.StreamSdkQ (not in the tree): only the members this project calls.
package com.cylara.utils;

import android.content.Context;

/** The application context and the ABI the native libraries are loaded for. */
public final class StreamSdkQ {
    private StreamSdkQ() {
    }

    public static Context StreamSdkQ() {
        return ContextProvider.getContext();
    }

    /** The device's preferred ABI. */
    public static String StreamSdkW() {
        return DeviceUtils.getCpuAbi();
    }
}
