// Stand-in for the older streaming engine's com.cylara.acsdk.player.BasePlayer (not in the tree): only the members this project calls.
package com.cylara.acsdk.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cylara.acsdk.adapter.AcsPlayer;
import com.cylara.acsdk.core.StreamSample;
import com.cylara.acsdk.media.ResultCallback;
import com.cylara.acsdk.widget.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of a session player: its handlers, state and lifecycle (init, prepare, launch, stop,
 * release) and the engine's callbacks, which subclasses override. Without the engine a launch
 * does not start a stream.
 */
public abstract class BasePlayer extends StreamPlayer {
    protected Handler uiHandler;
    protected Handler playerHandler;
    protected int state;
    protected PlayerCallback callback;
    protected PlayerObserver observer;
    protected PlayerAdapter adapter;
    protected boolean retryPaused;
    protected boolean inRoom;
    protected final Map<String, ResultCallback<JSONObject>> roomHandlers = new HashMap<>();

    public void sendMessage(Message m) {
        if (playerHandler != null) {
            playerHandler.sendMessage(m);
        }
    }

    public void sendMessageDelayed(Message m, long delayMs) {
        if (playerHandler != null) {
            playerHandler.sendMessageDelayed(m, delayMs);
        }
    }

    public void disconnect() {
        inRoom = false;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public void setUiHandler(Handler h) {
        uiHandler = h;
    }

    public boolean isRetryPaused() {
        return retryPaused;
    }

    public void setCoverVisible(boolean visible) {
    }

    public void init(PlayerCallback c, PlayerObserver o) {
        callback = c;
        observer = o;
    }

    public void registerRoomHandler(String name, ResultCallback<JSONObject> handler) {
        if (handler == null) {
            roomHandlers.remove(name);
        } else {
            roomHandlers.put(name, handler);
        }
    }

    /** Launches the stream; false when it can't be launched (always, without the engine). */
    public boolean launch(Bundle b) {
        return false;
    }

    public boolean prepare(Bundle b) {
        return true;
    }

    public void release() {
        started = false;
        roomHandlers.clear();
    }

    public void stopPlayer() {
        stop();
    }

    public void handleNativeNotify(int type, int track, AcsPlayer.AcsArgs args) {
    }

    public void handlePlayerPause(boolean pause, int target) {
        setPaused(pause);
    }

    public void onStreamOpened() {
    }

    public void onFrame(int track, StreamSample sample) {
    }

    public void onIdle() {
    }

    public void onTerminated() {
    }

    public void onReady() {
    }

    public void onError(int code, String msg) {
    }

    public void handleException(Exception e) {
    }

    public void retryWithDelay(int code, long delayMs) {
    }

    public void request(RequestCallback callback, String... permissions) {
    }

    public void setAdapter(PlayerAdapter a) {
        adapter = a;
    }
}
