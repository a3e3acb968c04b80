// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.SlotManager (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import com.cylara.acsdk.core.Slot;

/** Gives this client's slot in the current session. */
public class SlotManager {
    private static final SlotManager INSTANCE = new SlotManager();

    public static SlotManager getInstance() {
        return INSTANCE;
    }

    public Slot getCurrentSlot() {
        return BaseSession.current().getSlotInfo();
    }
}
