// Stand-in for the older streaming engine's com.cylara.acsdk.player.StreamPlayer (not in the tree): only the members this project calls.
package com.cylara.acsdk.player;

import android.os.Handler;
import android.view.View;

import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.media.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A stream player as the player UI (PlayerFragment) drives it: a UI handler, a video view,
 * pause/stop and its state. Without the engine nothing is decoded or shown.
 */
public class StreamPlayer {
    protected Handler handler;
    protected View videoView;
    protected boolean started;
    protected boolean paused;
    protected final MediaInfo mediaInfo = new MediaInfo();
    protected final JSONObject info = new JSONObject();
    protected final Map<String, ResultCallback<JSONObject>> messageListeners = new HashMap<>();

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setVideoView(View view) {
        this.videoView = view;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void stop() {
        started = false;
    }

    /** Reports an error (what) with a message string resource to the UI handler. */
    public void notifyError(int what, int messageId) {
        if (handler != null) {
            handler.obtainMessage(what, messageId, 0).sendToTarget();
        }
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** The stream statistics as text ("" before any). */
    public String getStatsInfo() {
        return "";
    }

    /** A JSON section of the player's info (e.g. "profile"), or null. */
    public JSONObject getJSONObject(String name) {
        return info.optJSONObject(name);
    }

    /** Listens to messages of a kind (e.g. "appMessage") from the cloud side; null removes. */
    public void setMessageListener(String kind, ResultCallback<JSONObject> listener) {
        if (listener == null) {
            messageListeners.remove(kind);
        } else {
            messageListeners.put(kind, listener);
        }
    }
}
