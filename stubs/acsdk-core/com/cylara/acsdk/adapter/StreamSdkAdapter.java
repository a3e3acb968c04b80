// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.StreamSdkAdapter (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import com.cylara.acsdk.core.Slot;

import org.json.JSONObject;

/** Facade over the current session (StreamSdkW.StreamSdkU()) for the debug settings panel. */
public final class StreamSdkAdapter {
    private static final StreamSdkAdapter INSTANCE = new StreamSdkAdapter();

    private StreamSdkAdapter() {
    }

    public static StreamSdkAdapter getInstance() {
        return INSTANCE;
    }

    /** Grants control to these user indexes. */
    public void setIndexes(int[] indexes) {
        StreamSdkW.StreamSdkU().StreamSdkQ(indexes);
    }

    /** Submits a file to the cloud side; returns the engine's result. */
    public int sendFile(int fileType, String path, String extra, int flag) {
        return StreamSdkW.StreamSdkU().StreamSdkQ(fileType, path, extra, flag);
    }

    public void sendMessage(JSONObject message) {
        StreamSdkW.StreamSdkU().StreamSdkQ(message);
    }

    /** Which tracks play (bit 0x01 audio, 0x02 video). */
    public void setFeatures(int features) {
        StreamSdkConfig.features = features;
        StreamSdkW.StreamSdkU().StreamSdkR(features);
    }

    public Slot getUserInfo() {
        return StreamSdkW.StreamSdkU().StreamSdkF();
    }

    public void setTransferAdmin(boolean lock) {
        StreamSdkW.StreamSdkU().StreamSdkW(lock);
    }
}
