/*
 * Runs the cloud-game SDK as a single instance that holds the init config, the current start
 * config and a weak reference to the running CloudPlayerActivity. init stores the config and posts
 * its result, and start opens CloudPlayerActivity. That activity reports itself through
 * attachPlayer and detachPlayer. Commands for the machine go to CloudPluginSdk's StreamSession,
 * and uninstalls asked for without a session wait until onSessionStarted. Host messages are built
 * as JSON and posted to the main-thread handler. dispatch then sends them to the session's
 * listener while a player is attached, and to the init listener otherwise.
 */
package com.sq.sdk.cloudgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sq.sdk.cloudgame.pro.CloudPluginSdk;
import com.sq.sdk.cloudgame.stream.CloudStreamView;
import com.sq.sdk.cloudgame.stream.StreamSession;
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cloud-game SDK. A session runs in {@link CloudPlayerActivity}; its stream is the
 * {@link StreamSession} stand-in. Messages to the host are JSON with an "action" and go to the
 * session's ICloudSdkListener, or to the init's ISdkInitListener while no session runs.
 */
public class CloudSdk implements ICloudSdkApi {

    private static final String TAG = "CloudSdk";
    private static final CloudSdk INSTANCE = new CloudSdk();
    /**
     * Holds only the application context, so this static field never keeps an activity alive.
     */
    private static Context appContext;

    /**
     * Runs on the main looper, so every posted listener callback and the repeating screenshot task
     * run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SdkConfig sdkConfig;
    private StartConfig startConfig;
    /**
     * Is empty until attachPlayer, so player.get() is null while no session activity exists.
     */
    private WeakReference<CloudPlayerActivity> player = new WeakReference<>(null);
    /**
     * Is replaced as a whole by setDeviceList, and getDeviceList hands out this same list rather
     * than a copy.
     */
    private final List<String> deviceList = new ArrayList<>();
    /** packages to remove from the next session's machine */
    private final Set<String> pendingUninstalls = new LinkedHashSet<>();

    public static ICloudSdkApi getInstance() {
        return INSTANCE;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A null context is ignored and the earlier context stays.
     */
    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public StartConfig getStartConfig() {
        return startConfig;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    @Override
    public void init(Context context, SdkConfig config) {
        setAppContext(context);
        sdkConfig = config;
        Log.enabled = config.isEnableLog();
        BusinessInfo info = config.getBusinessInfo();
        Log.i(TAG, "init " + config.getCloudEnv() + " " + config.getPlatform() + " " + config.getCloudType() + " " + info);
        // Without business info the listener gets code -1, but sdkConfig is still stored, so a
        // later start is not refused.
        int code = info == null ? -1 : 0;
        String msg = info == null ? "no business info" : "init success";
        ISdkInitListener listener = config.getSdkInitListener();
        if (listener != null) {
            // Is posted, so the result arrives after init has returned.
            handler.post(() -> listener.onInitResult(code, msg));
        }
    }

    @Override
    public void fini() {
        CloudPlayerActivity activity = player.get();
        if (activity != null) {
            activity.stopSession();
        }
        // With no config, a later start answers 5021001 until init runs again.
        sdkConfig = null;
    }

    @Override
    public void start(Context context, StartConfig config) {
        setAppContext(context);
        if (sdkConfig == null) {
            Log.e(TAG, "start before init");
            // The start listener gets code 5021001 with action onFailureConnect and status
            // "5021001".
            notifyMessage(config.getListener(), 5021001, "onFailureConnect", "sdk not init");
            return;
        }
        // Stops an attached player before opening a new one. While a launch is marked but no
        // activity has attached yet, a second start is dropped.
        CloudPlayerActivity running = player.get();
        if (running != null) {
            running.stopSession();
        } else if (CloudPlayerActivity.launching) {
            Log.w(TAG, "a player is already opening, start ignored");
            return;
        }
        CloudPlayerActivity.launching = true;
        startConfig = config;
        Intent intent = new Intent(context, CloudPlayerActivity.class);
        // A context that is not an activity can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void stop(Context context) {
        CloudPlayerActivity activity = player.get();
        if (activity != null) {
            activity.stopSession();
        } else {
            // With no attached player, the stop goes straight to CloudPluginSdk.
            CloudPluginSdk.getInstance().stop();
        }
    }

    @Override
    public void tuneQuality(QualityLevel level) {
        CloudPlayerActivity activity = player.get();
        if (activity != null) {
            activity.tuneQuality(level);
        } else if (startConfig != null && appContext != null) {
            // With no player, the level's ordinal is saved for this userPhoneId and read by a
            // later session. Without a start config or a context nothing is kept.
            SpConst.putCloudPhoneProfileSelState(appContext, startConfig.getUserPhoneId(), level.ordinal());
        }
    }

    @Override
    public void sendMsgToCloud(String message) {
        StreamSession session = CloudPluginSdk.getInstance().getSession();
        if (session == null) {
            Log.w(TAG, "sendMsgToCloud without a session: " + message);
            return;
        }
        // Each of these session commands is dropped, with a warning, when no session exists.
        session.sendExtMessage(message);
    }

    @Override
    public void saveExtMessageToCloud(String content, String path) {
        StreamSession session = CloudPluginSdk.getInstance().getSession();
        if (session == null) {
            Log.w(TAG, "saveExtMessageToCloud without a session: " + path);
            return;
        }
        session.saveFile(content, path);
    }

    @Override
    public void cleanCloudSdkCache() {
        if (appContext == null) {
            return;
        }
        // Empties the "cloudsdk" folder under both files and cache and removes the folders too.
        deleteAll(new File(appContext.getFilesDir(), "cloudsdk"));
        deleteAll(new File(appContext.getCacheDir(), "cloudsdk"));
        Log.i(TAG, "cache cleaned");
    }

    /**
     * Works depth first because File.delete fails on a non-empty directory. listFiles is null for
     * a plain file or a missing path, which ends the recursion.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "can't delete " + file);
        }
    }

    @Override
    public void requestUploadApps(String action, Map<String, String> apps) {
        StreamSession session = CloudPluginSdk.getInstance().getSession();
        // An uninstall uses only the map's keys, the package names. Without a session they are
        // queued in pendingUninstalls and no message is sent yet.
        if ("UNINSTALL".equals(action)) {
            if (session == null) {
                pendingUninstalls.addAll(apps.keySet());
                return;
            }
            session.uninstallApps(apps.keySet());
            for (String pkgName : apps.keySet()) {
                notifyApp("onAppUnInstall", "success", pkgName, session.getUserPhoneId());
            }
            return;
        }
        if (session == null) {
            // Without a session, every install is reported as an error with an empty userPhoneId.
            for (String pkgName : apps.keySet()) {
                notifyApp("onAppUploading", "error", pkgName, null);
            }
            return;
        }
        for (String pkgName : apps.keySet()) {
            notifyApp("onAppUploading", "progress", pkgName, session.getUserPhoneId());
        }
        // installApps gives back the failed package names. Each package first gets "progress",
        // then "success" or "error".
        List<String> failed = session.installApps(apps);
        for (String pkgName : apps.keySet()) {
            notifyApp("onAppUploading", failed.contains(pkgName) ? "error" : "success", pkgName, session.getUserPhoneId());
        }
    }

    /**
     * A session started: packages waiting for removal leave its machine.
     */
    public void onSessionStarted(StreamSession session) {
        // Queued packages are removed and reported once, then cleared so the next session does not
        // repeat them.
        if (!pendingUninstalls.isEmpty()) {
            session.uninstallApps(pendingUninstalls);
            for (String pkgName : pendingUninstalls) {
                notifyApp("onAppUnInstall", "success", pkgName, session.getUserPhoneId());
            }
            pendingUninstalls.clear();
        }
    }

    private void notifyApp(String action, String status, String pkgName, String userPhoneId) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("status", status);
            json.put("pkgName", pkgName);
            json.put("message", new JSONObject().put("userPhoneId", userPhoneId == null ? "" : userPhoneId));
            // Status "error" maps to code 400 and any other status to 200. "message" is a nested
            // object holding the userPhoneId, or "" when it is null.
            handler.post(() -> dispatch("error".equals(status) ? 400 : 200, json.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestUploadSdkLogs(Bundle params, ISdkMessageListener listener) {
        // Without a context the method returns and the listener is never called.
        if (appContext == null) {
            return;
        }
        String userPhoneId = params.getString("userPhoneId", "");
        // Builds a name such as cloudsdk/logs/p1-<current millis>.log for userPhoneId "p1", and an
        // empty id gives "-<millis>.log".
        File file = new File(appContext.getFilesDir(), "cloudsdk/logs/" + userPhoneId + "-" + System.currentTimeMillis() + ".log");
        boolean written = false;
        String logFilePath = params.getString("logFilePath");
        // If the logs folder can't be created, written stays false and the listener gets 400 with
        // status "error".
        if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {
            try {
                // A given logFilePath is copied as it is. Otherwise the file gets one header line
                // followed by Log.lines().
                if (!TextUtils.isEmpty(logFilePath)) {
                    Files.copy(new File(logFilePath).toPath(), file.toPath());
                } else {
                    try (FileWriter writer = new FileWriter(file)) {
                        writer.write("userPhoneId=" + userPhoneId + " userId=" + params.getString("userId", "")
                                + " pkgName=" + params.getString("pkgName", "") + "\n");
                        for (String line : Log.lines()) {
                            writer.write(line);
                            writer.write('\n');
                        }
                    }
                }
                written = true;
            } catch (IOException e) {
                Log.e(TAG, "log upload failed " + e);
            }
        }
        // Copies the result into a final local so the posted lambda can capture it.
        boolean ok = written;
        handler.post(() -> {
            boolean handled = listener != null && listener.onMessage(ok ? 200 : 400,
                    event("onUploadSdkLogs", ok ? "success" : "error", file.getAbsolutePath()));
            // onMessage returning true means the host handled the event. The toast shows only
            // after a success that no listener handled.
            if (!handled && ok) {
                Toast.makeText(appContext, R.string.cloudsdk_logs_uploaded, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void sendInstallUrlsToCloud(String url) {
        StreamSession session = CloudPluginSdk.getInstance().getSession();
        if (session == null) {
            Log.w(TAG, "sendInstallUrlsToCloud without a session: " + url);
            return;
        }
        session.installUrl(url);
    }

    @Override
    public void setDeviceList(List<String> userPhoneIds) {
        deviceList.clear();
        deviceList.addAll(userPhoneIds);
    }

    /**
     * Each device with a token gets a picture of its screen (the stand-in's picture of the
     * machine) and an onScreenshotUpdate message; one without a token an onScreenshotFailed message.
     */
    @Override
    public void initSdkLineScreenshot(Context context, List<ScreenshotDevice> devices) {
        // Falls back to the application context when none is passed.
        Context c = context != null ? context : appContext;
        if (c == null) {
            return;
        }
        for (ScreenshotDevice device : devices) {
            // A device without a token gets onScreenshotFailed, and the loop goes on with the
            // others.
            if (TextUtils.isEmpty(device.tempToken)) {
                notifyScreenshotConnectFailed("no token for " + device.userPhoneId);
                continue;
            }
            CloudStreamView view = new CloudStreamView(c);
            view.show(new StreamSession(device.userPhoneId, device.tempToken));
            saveScreenshot(view, device.userPhoneId, null);
        }
    }

    /**
     * Saves a view as the machine's screenshot and announces it.
     */
    public void saveScreenshot(android.view.View view, String userPhoneId, int[] wh) {
        // Uses 360x640 unless wh has at least two entries. For example, {720, 1280} gives 720 wide
        // and 1280 high.
        int width = wh != null && wh.length > 1 ? wh[0] : 360;
        int height = wh != null && wh.length > 1 ? wh[1] : 640;
        String path = LaunchHelper.getScreenshotPicturePath(userPhoneId);
        // An empty path or a failed save becomes onScreenshotFailed instead of onScreenshotUpdate.
        if (TextUtils.isEmpty(path) || !CloudStreamView.savePicture(view, width, height, new File(path))) {
            notifyScreenshotConnectFailed("screenshot failed " + userPhoneId);
            return;
        }
        notifyScreenshot(userPhoneId, path, null, null);
    }

    /**
     * connect true: the running session's screen is saved every interval seconds; false: once more, and no longer.
     */
    public void connectScreenShotDevices(boolean connect, String url, String token, int intervalSeconds, int[] wh) {
        // Removes any pending run first so that only one repeating chain exists. An empty token
        // therefore still ends an earlier chain.
        handler.removeCallbacks(screenshotTask);
        screenshotSize = wh;
        if (TextUtils.isEmpty(token)) {
            notifyScreenshotConnectFailed("no token");
            return;
        }
        // Is zeroed before the immediate run so that run does not schedule itself. For example,
        // connect with 5 seconds then schedules the next run after 5000 ms.
        screenshotInterval = 0;
        screenshotTask.run();
        if (connect && intervalSeconds > 0) {
            screenshotInterval = intervalSeconds * 1000L;
            handler.postDelayed(screenshotTask, screenshotInterval);
        } else {
            screenshotInterval = 0;
        }
    }

    private int[] screenshotSize;
    private long screenshotInterval;
    private final Runnable screenshotTask = new Runnable() {
        @Override
        public void run() {
            CloudPlayerActivity activity = player.get();
            if (activity == null || activity.streamView == null) {
                // With no player or no stream view, the task returns without rescheduling, which
                // ends the chain.
                return;
            }
            saveScreenshot(activity.streamView, activity.phoneId, screenshotSize);
            // Reschedules only while the interval is positive, and detachPlayer or a new connect
            // call removes the pending run.
            if (screenshotInterval > 0) {
                handler.postDelayed(this, screenshotInterval);
            }
        }
    };

    /**
     * A screenshot server of the running machine is ready at ip:port.
     */
    public void notifyToUpLayerScreenshotUpdate(String ip, String port, String path) {
        CloudPlayerActivity activity = player.get();
        // The device is the attached player's phoneId, or "" when no player is attached.
        notifyScreenshot(activity == null ? null : activity.phoneId, path, ip, port);
    }

    private void notifyScreenshot(String deviceId, String path, String ip, String port) {
        try {
            JSONObject data = new JSONObject();
            data.put("deviceId", deviceId == null ? "" : deviceId);
            data.put("path", path == null ? "" : path);
            // ip and port are added only for a screenshot-server notice; saved screenshots pass
            // null and carry only deviceId and path.
            if (ip != null) {
                data.put("ip", ip);
                data.put("port", port);
            }
            JSONObject json = new JSONObject();
            json.put("action", "onScreenshotUpdate");
            json.put("data", data);
            handler.post(() -> dispatch(200, json.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyScreenshotConnectFailed(String error) {
        String json = event("onScreenshotFailed", "error", error);
        handler.post(() -> dispatch(400, json));
    }

    /**
     * The player of the running session (or null when it closes).
     */
    public void attachPlayer(CloudPlayerActivity activity) {
        player = new WeakReference<>(activity);
    }

    public void detachPlayer(CloudPlayerActivity activity) {
        // Only the attached activity can clear the reference, so an older player closing after a
        // newer one attached leaves the newer one in place.
        if (player.get() == activity) {
            player = new WeakReference<>(null);
            handler.removeCallbacks(screenshotTask);
        }
    }

    /**
     * A message to the session's listener, or to the init's listener when no session runs.
     */
    public boolean dispatch(int code, String json) {
        CloudPlayerActivity activity = player.get();
        // The session's listener is used only while a player is attached. Otherwise the init
        // listener is used, and false is returned when neither exists.
        if (activity != null && startConfig != null && startConfig.getListener() != null) {
            return startConfig.getListener().onMessage(code, json);
        }
        ISdkInitListener listener = sdkConfig == null ? null : sdkConfig.getSdkInitListener();
        return listener != null && listener.onMessage(code, json);
    }

    private void notifyMessage(ICloudSdkListener listener, int code, String action, String message) {
        // A null listener means nothing is sent, and the status field carries the code as text.
        if (listener != null) {
            String json = event(action, String.valueOf(code), message);
            handler.post(() -> listener.onMessage(code, json));
        }
    }

    public static String event(String action, Object status, String message) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("status", status);
            // A null message becomes "", and a failure building the JSON yields "{}".
            json.put("message", message == null ? "" : message);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
