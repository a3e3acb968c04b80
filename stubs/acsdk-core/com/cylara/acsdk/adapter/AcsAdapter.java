// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.AcsAdapter (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import com.cylara.acsdk.core.Slot;

import org.json.JSONObject;

/** Convenience facade over the current session (BaseSession.current()). */
public class AcsAdapter {
    private static final AcsAdapter INSTANCE = new AcsAdapter();

    public static AcsAdapter getInstance() {
        return INSTANCE;
    }

    public void sendAction(JSONObject action) {
        BaseSession.current().extend(action);
    }

    /** Which tracks play (audio on/off). */
    public void setAudio(int tracks) {
        BaseSession.current().setPlayTracks(tracks);
    }

    public Slot getSlot() {
        return BaseSession.current().getSlotInfo();
    }

    public void releaseControl() {
        BaseSession.current().grantCtrl(new int[0]);
    }

    public void stopStream() {
        BaseSession.current().quit();
    }

    public void setTransferAdmin(boolean lock) {
        BaseSession.current().transferAdmin(lock);
    }
}
