// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.StreamSdkConfig (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

/** Stream features: bit 0x01 audio, bit 0x02 video (both on at first). */
public final class StreamSdkConfig {
    static volatile int features = 0x03;

    private StreamSdkConfig() {
    }

    public static int getFeatures() {
        return features;
    }
}
