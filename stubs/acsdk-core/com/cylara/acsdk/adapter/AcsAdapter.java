// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.AcsAdapter (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import com.cylara.acsdk.core.Slot;

import org.json.JSONObject;

/** Convenience facade over the current session (StreamSdkW.StreamSdkU()). */
public class AcsAdapter {
    private static final AcsAdapter INSTANCE = new AcsAdapter();

    public static AcsAdapter getInstance() {
        return INSTANCE;
    }

    public void sendAction(JSONObject action) {
        StreamSdkW.StreamSdkU().StreamSdkQ(action);
    }

    /** Which tracks play (audio on/off). */
    public void setAudio(int tracks) {
        StreamSdkW.StreamSdkU().StreamSdkR(tracks);
    }

    public Slot getSlot() {
        return StreamSdkW.StreamSdkU().StreamSdkF();
    }

    public void releaseControl() {
        StreamSdkW.StreamSdkU().StreamSdkQ(new int[0]);
    }

    public void stopStream() {
        StreamSdkW.StreamSdkU().StreamSdkA();
    }

    public void setTransferAdmin(boolean lock) {
        StreamSdkW.StreamSdkU().StreamSdkW(lock);
    }
}
