// Stand-in for the cloud-phone client core's ScreenshotSocketManager (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import com.cylara.utils.Log;

import org.json.JSONObject;

/**
 * The screenshot socket to the cloud phones (screenshots and messages while no stream runs). The
 * screenshot service is not reachable from this build, so the socket never connects and nothing
 * is sent.
 */
public class ScreenshotSocketManager {
    private static final String TAG = "ScreenshotSocket";
    private static final ScreenshotSocketManager INSTANCE = new ScreenshotSocketManager();
    private volatile int flag;
    private volatile String flagData;

    public static ScreenshotSocketManager getInstance() {
        return INSTANCE;
    }

    public void connect(JSONObject deviceInfo, int channelType) {
        Log.info(TAG, "connect channel " + channelType + ": screenshot service not reachable");
    }

    public boolean isConnected() {
        return false;
    }

    public void sendMessage(String data, String uuid) {
        Log.info(TAG, "not connected, message to " + uuid + " dropped");
    }

    public void sendJson(JSONObject json, String uuid) {
        Log.info(TAG, "not connected, json to " + uuid + " dropped");
    }

    public void sendSession(JSONObject data, int type) {
        Log.info(TAG, "not connected, session message " + type + " dropped");
    }

    public boolean sendScreenshotMessage(String data) {
        return false;
    }

    /** Screenshots on (1) or off (0) for the devices named in data. */
    public void setFlag(int flag, String data) {
        this.flag = flag;
        this.flagData = data;
    }

    public void stop() {
        flag = 0;
    }

    public void clear() {
        flag = 0;
        flagData = null;
    }
}
