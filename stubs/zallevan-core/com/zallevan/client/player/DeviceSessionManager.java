// Stand-in for the cloud-phone client core's DeviceSessionManager (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import com.cylara.utils.Log;

/** The per-device sessions of the screenshot channel. */
public class DeviceSessionManager {
    private static final DeviceSessionManager INSTANCE = new DeviceSessionManager();

    public static DeviceSessionManager getInstance() {
        return INSTANCE;
    }

    public void onRebootStarted(String userPhoneId) {
        Log.info("DeviceSessionManager", "reboot started " + userPhoneId);
    }
}
