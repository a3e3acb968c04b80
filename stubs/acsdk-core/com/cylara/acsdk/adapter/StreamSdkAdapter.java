// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.StreamSdkAdapter (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import com.cylara.acsdk.core.Slot;

import org.json.JSONObject;

/** Facade over the current session (BaseSession.current()) for the debug settings panel. */
public final class StreamSdkAdapter {
    private static final StreamSdkAdapter INSTANCE = new StreamSdkAdapter();

    private StreamSdkAdapter() {
    }

    public static StreamSdkAdapter getInstance() {
        return INSTANCE;
    }

    /** Grants control to these user indexes. */
    public void setIndexes(int[] indexes) {
        BaseSession.current().grantCtrl(indexes);
    }

    /** Submits a file to the cloud side; returns the engine's result. */
    public int sendFile(int fileType, String path, String extra, int flag) {
        return BaseSession.current().submitFile(fileType, path, extra, flag);
    }

    public void sendMessage(JSONObject message) {
        BaseSession.current().extend(message);
    }

    /** Which tracks play (bit 0x01 audio, 0x02 video). */
    public void setFeatures(int features) {
        StreamSdkConfig.features = features;
        BaseSession.current().setPlayTracks(features);
    }

    public Slot getUserInfo() {
        return BaseSession.current().getSlotInfo();
    }

    public void setTransferAdmin(boolean lock) {
        BaseSession.current().transferAdmin(lock);
    }
}
