// Stand-in for the cloud-phone client core's SessionManager (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.app.Activity;

import com.zallevan.client.api.CloudAppClient;
import com.cylara.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/** The state of the running session and its room-permission exchange. */
public class SessionManager {
    private static final String TAG = "SessionManager";
    private static final SessionManager INSTANCE = new SessionManager();

    private volatile boolean running;
    private volatile boolean terminated;
    private volatile boolean idle;
    private volatile boolean enabled = true;
    private volatile boolean failureReported;
    private volatile boolean pendingPermission;
    private volatile int status;
    private volatile Object statusValue;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return StreamPlayer.getInstance().isPlaying();
    }

    public boolean isTerminated() {
        return terminated;
    }

    /** Ends the session: the failure is reported once, then the termination. */
    public void handleTermination(int code, String message) {
        terminated = true;
        CloudAppClientInternal.doCallbackFailure(code, message);
        CloudAppClientInternal.notifyTerminatedOnce();
    }

    public void setRunning(boolean running) {
        this.running = running;
        if (running) terminated = false;
    }

    public void setStatus(int status, Object value) {
        this.status = status;
        this.statusValue = value;
    }

    public void setFailureReported(boolean reported) {
        this.failureReported = reported;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
        if (!idle) terminated = false;
    }

    /** Turns the room-permission exchange on or off. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) pendingPermission = false;
    }

    /** A permission request is waiting for its answer. */
    public boolean hasPendingPermission() {
        return pendingPermission;
    }

    public void closeRoomAsync() {
        StreamPlayer.getInstance().closeRoomAsync();
    }

    public void requestRoomPermission(String method, String acceptId, int startId, String arg) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", method).put("acceptId", acceptId).put("startId", startId).put("arg", arg);
        } catch (Exception ignored) {
        }
        send("roomReqPerm", json);
    }

    public void requestRoomPermission(String... data) {
        send("roomReqPerm", array(data));
    }

    public void requestRoomPermission(String activityId, String... data) {
        JSONObject json = new JSONObject();
        try {
            json.put("activityId", activityId).put("data", array(data));
        } catch (Exception ignored) {
        }
        send("roomReqPerm", json);
    }

    public void respondRoomPermission(String activityId, String... data) {
        JSONObject json = new JSONObject();
        try {
            json.put("activityId", activityId).put("data", array(data));
        } catch (Exception ignored) {
        }
        pendingPermission = false;
        send("roomRspPerm", json);
    }

    public void requestRoomPermissionReply(String approveJson, String productId, String deny) {
        JSONObject json = new JSONObject();
        try {
            json.put("approve", approveJson).put("productId", productId).put("deny", deny);
        } catch (Exception ignored) {
        }
        pendingPermission = false;
        send("roomRspPerm", json);
    }

    /** An "extraMessage" from the cloud app goes to the host as an ext message. */
    public void handleExtraMessage(JSONObject message) {
        CloudAppClient.Callback cb = CloudAppClientInternal.getCallback();
        if (cb != null && message != null) cb.onExtMessageReceived((Activity) null, message.optString("message"));
    }

    private void send(String action, Object data) {
        if (!enabled) {
            Log.info(TAG, action + " dropped: room permissions off");
            return;
        }
        if ("roomReqPerm".equals(action)) pendingPermission = true;
        JSONObject json = new JSONObject();
        try {
            json.put("action", action).put("data", data);
        } catch (Exception ignored) {
        }
        CloudAppClientInternal.sendToAcs(json.toString());
    }

    private static JSONArray array(String... data) {
        JSONArray a = new JSONArray();
        if (data != null) for (String d : data) a.put(d);
        return a;
    }
}
