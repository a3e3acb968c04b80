// Stand-in for the cloud-phone client core's PlayerManager (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.os.Bundle;

import com.zallevan.client.api.FileMimeType;
import com.zallevan.client.api.IRequestListener;
import com.zallevan.client.utils.Utils;
import com.cylara.acsdk.core.MediaInfo;

/** The host-facing handle of the session player: forwards to StreamPlayer and keeps a little state. */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    /** The orientation settings of the player page. */
    public static class Config {
        public int orientation = -1;
    }

    private final Config config = new Config();
    private volatile boolean directMode;
    private volatile boolean defaultPlayer;
    private volatile boolean connected;
    private volatile boolean termination;
    private volatile int terminationCode;
    private volatile String terminationMessage;
    private volatile MediaInfo mediaInfo;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    private static StreamPlayer player() {
        return StreamPlayer.getInstance();
    }

    /** No host fragment: the SDK's own player page shows the stream. */
    public void useDefaultPlayer() {
        defaultPlayer = true;
    }

    public void setDirectMode(boolean direct) {
        directMode = direct;
    }

    /** The room session to share with others ("" outside a room). */
    public String share() {
        return player().getRoomSession();
    }

    public void reboot(Bundle args) {
        player().rebootAsync(args);
    }

    public void root(int userType, IRequestListener listener) {
        player().fetchRoot(userType, listener);
    }

    public void stopRetry() {
        player().stopRetry();
    }

    public void stop() {
        player().stopPlayer();
    }

    public int getState() {
        return player().getState();
    }

    public boolean isIdleOrStopped() {
        return player().isIdleOrStopped();
    }

    public boolean isPlaying() {
        return player().isPlaying();
    }

    public void updateTokenAndSecret(String token, String secret) {
        player().updateTokenAndSecret(token, secret);
    }

    public void renewToken(Bundle params) {
        player().renewToken(params);
    }

    public void uploadFile(String userPhoneId, String uploadKey, String filename, String token, FileMimeType mime,
                           boolean override, IRequestListener listener) {
        player().uploadFile(userPhoneId, uploadKey, filename, token, mime, override, listener);
    }

    /** The stream's media info; its orientation follows the frame orientation the host set. */
    public MediaInfo getMediaInfo() {
        if (mediaInfo == null) mediaInfo = new MediaInfo();
        mediaInfo.orientation = Math.max(0, Utils.getFrameOrientation());
        return mediaInfo;
    }

    public Config getConfig() {
        config.orientation = Utils.getFrameOrientation();
        return config;
    }

    public boolean hasTermination() {
        return termination;
    }

    public void setTermination(int code, String message) {
        termination = true;
        terminationCode = code;
        terminationMessage = message;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        if (connected) termination = false;
    }
}
