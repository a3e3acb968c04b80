package com.sq.sdk.cloudgame.stream;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sq.sdk.cloudgame.ICloudSdkApi;
import com.sq.sdk.cloudgame.Log;
import com.zallevan.client.api.IRequestListener;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a cloud machine's stream. The streaming server and the native decoders of the real
 * player can't be had here, so this session "connects" with the session token that the host got
 * from the cloud-phone server, keeps the machine's state (quality, orientation, running app,
 * installed apps, files and messages sent to it) and reports through {@link StreamCallback} the
 * way the streaming client does. Its picture is a {@link CloudStreamView} that shows the machine
 * id and this state. All callbacks run on the main thread.
 */
public class StreamSession {

    public static final String TAG = "StreamSession";
    /** the token was refused (empty) */
    public static final int CODE_TOKEN_INVALID = 5021002;
    /** time the stand-in takes to "connect" */
    public static final long CONNECT_DELAY_MS = 300;

    public enum State {IDLE, CONNECTING, CONNECTED, CLOSED}

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String userPhoneId;
    private final String token;
    private StreamCallback callback;
    private CloudStreamView view;
    private State state = State.IDLE;
    private ICloudSdkApi.QualityLevel quality = ICloudSdkApi.QualityLevel.AUTO;
    private int orientation;
    private String runningApp;
    private long keepingTime;
    private boolean admin;
    private int rootState;
    private final Set<String> installedApps = new LinkedHashSet<>();
    private final Map<String, String> files = new LinkedHashMap<>();
    private final Map<String, String> appConfigs = new LinkedHashMap<>();
    private final List<String> messages = new ArrayList<>();

    public StreamSession(String userPhoneId, String token) {
        this.userPhoneId = userPhoneId;
        this.token = token;
    }

    public String getUserPhoneId() {
        return userPhoneId;
    }

    public State getState() {
        return state;
    }

    public ICloudSdkApi.QualityLevel getQuality() {
        return quality;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getRunningApp() {
        return runningApp;
    }

    public Set<String> getInstalledApps() {
        return installedApps;
    }

    public Map<String, String> getFiles() {
        return files;
    }

    public String getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getKeepingTime() {
        return keepingTime;
    }

    public boolean isAdmin() {
        return admin;
    }

    public int getRootState() {
        return rootState;
    }

    public void attachView(CloudStreamView view) {
        this.view = view;
        refreshView();
    }

    /**
     * Connects: an empty token fails with {@link #CODE_TOKEN_INVALID}; otherwise the session
     * reports onConnectedSuccess and then onSuccess (the first picture) after {@link #CONNECT_DELAY_MS}.
     */
    public void connect(StreamCallback callback, ICloudSdkApi.QualityLevel quality, int orientation) {
        this.callback = callback;
        this.quality = quality == null ? ICloudSdkApi.QualityLevel.AUTO : quality;
        this.orientation = orientation;
        state = State.CONNECTING;
        refreshView();
        Log.i(TAG, "connect " + userPhoneId);
        handler.postDelayed(() -> {
            if (state != State.CONNECTING) {
                return;
            }
            if (TextUtils.isEmpty(token)) {
                state = State.CLOSED;
                refreshView();
                callback.onFailure(CODE_TOKEN_INVALID, "token invalid");
                return;
            }
            state = State.CONNECTED;
            refreshView();
            callback.onConnectedSuccess();
            callback.onSuccess();
            callback.onProfileReceived(profile());
        }, CONNECT_DELAY_MS);
    }

    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    /**
     * Profile of the stream as JSON: quality, resolution and the round trip in ms (0 for the local stand-in).
     */
    public String profile() {
        try {
            JSONObject json = new JSONObject();
            json.put("quality", quality.name());
            json.put("resolution", resolutionOf(quality));
            json.put("rtt", 0);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public static String resolutionOf(ICloudSdkApi.QualityLevel level) {
        switch (level) {
            case SPEED:
                return "480p";
            case HIGH:
                return "1080p";
            default:
                return "720p";
        }
    }

    public void setQuality(ICloudSdkApi.QualityLevel level) {
        quality = level;
        refreshView();
        if (callback != null && isConnected()) {
            callback.onProfileChangedResult(profile());
            callback.onProfileReceived(profile());
        }
    }

    /**
     * The machine's screen turned (Configuration.ORIENTATION_*).
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        refreshView();
        if (callback != null && isConnected()) {
            callback.onOrientationChange(orientation);
        }
    }

    /**
     * A message for the apps on the machine.
     */
    public void sendExtMessage(String message) {
        messages.add(message);
        refreshView();
    }

    /**
     * Writes a file on the machine.
     */
    public void saveFile(String content, String path) {
        files.put(path, content);
    }

    /**
     * Installs local apps (package name to APK path); an app whose APK can't be read fails.
     *
     * @return the packages that failed
     */
    public List<String> installApps(Map<String, String> apps) {
        List<String> failed = new ArrayList<>();
        for (Map.Entry<String, String> entry : apps.entrySet()) {
            String path = entry.getValue();
            if (TextUtils.isEmpty(path) || !new File(path).canRead()) {
                failed.add(entry.getKey());
                continue;
            }
            installedApps.add(entry.getKey());
        }
        refreshView();
        return failed;
    }

    public void uninstallApps(Collection<String> pkgNames) {
        installedApps.removeAll(pkgNames);
        refreshView();
    }

    /**
     * The machine downloads and installs an APK from a URL; the package is named after the file.
     */
    public void installUrl(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(url);
        }
        final String pkgName = name;
        installedApps.add(pkgName);
        refreshView();
        if (callback != null) {
            handler.post(() -> callback.onApkInstalled(pkgName));
        }
    }

    public void setGameConfig(String pkgName, String config) {
        appConfigs.put(pkgName, config);
    }

    public void startGame(String pkgName, String mode) {
        runningApp = pkgName;
        installedApps.add(pkgName);
        refreshView();
    }

    public void setKeepingTime(long keepingTime) {
        this.keepingTime = keepingTime;
    }

    public void transferAdmin(boolean admin) {
        this.admin = admin;
    }

    /**
     * Turns root on (1) or off (0); the listener gets {"code":"200","data":true}.
     */
    public void root(int rootState, IRequestListener listener) {
        if (!isConnected()) {
            listener.onError("not connected");
            return;
        }
        this.rootState = rootState;
        listener.onSuccess("{\"code\":\"200\",\"message\":\"ok\",\"data\":true}");
    }

    /**
     * Restarts the machine: its running app stops and the callback gets onRebootSuccess, or
     * onRebootFailed when the session isn't connected.
     */
    public void reboot() {
        if (!isConnected()) {
            if (callback != null) {
                callback.onRebootFailed("not connected");
            }
            return;
        }
        runningApp = null;
        refreshView();
        callback.onRebootSuccess();
    }

    /**
     * Ends the session; the callback gets onTerminated once.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (state == State.CLOSED) {
            return;
        }
        state = State.CLOSED;
        refreshView();
        if (callback != null) {
            callback.onTerminated();
        }
    }

    private void refreshView() {
        if (view != null) {
            view.show(this);
        }
    }
}
