// Stand-in for the vendor player-extra module (com.sqtech.client.playerextra; vendor, not in the tree or
// any registry), with the members the SDK files call. Extra features pushed by the cloud device
// ("data" objects) are logged and answered with an acknowledgement sent back to the device.
package com.sqtech.client.playerextra;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerExtra {
    private static final String TAG = "PlayerExtra";

    /** What the player offers the extra features. */
    public interface Callback {
        void sendToDevice(JSONObject data);

        void notifyLoading(boolean showTip);

        void onProgress(int percentage);
    }

    private final Context context;
    private final Callback callback;
    private boolean checked;

    public PlayerExtra(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Called once the stream is up: nothing extra needs setting up here. */
    public void check() {
        checked = true;
        Log.i(TAG, "check");
    }

    public boolean isChecked() {
        return checked;
    }

    /** Handles one extra message from the device; an object with an "action" is acknowledged. */
    public void dispatch(JSONObject data) {
        Log.i(TAG, "dispatch " + data);
        if (data == null || callback == null) return;
        String action = data.optString("action", "");
        if (action.isEmpty()) return;
        try {
            JSONObject ack = new JSONObject();
            ack.put("action", action);
            ack.put("result", "unsupported");
            callback.sendToDevice(ack);
        } catch (JSONException e) {
            Log.w(TAG, "ack failed", e);
        }
    }
}
