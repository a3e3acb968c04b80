package com.sq.sdk.cloudgame;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The cloud-game SDK as the host sees it ({@link CloudSdk#getInstance()}).
 */
public interface ICloudSdkApi {

    /**
     * Picture quality of a session. Saved per machine by ordinal: keep the order.
     */
    enum QualityLevel {
        AUTO,
        SPEED,
        NORMAL,
        HIGH
    }

    /**
     * Sets the SDK up for one platform and merchant; the config's ISdkInitListener gets the result.
     */
    void init(Context context, SdkConfig config);

    /**
     * Undoes init (a running session is stopped first).
     */
    void fini();

    /**
     * Opens the player on the machine the config names.
     */
    void start(Context context, StartConfig config);

    /**
     * Ends the running session and closes the player.
     */
    void stop(Context context);

    void tuneQuality(QualityLevel level);

    /**
     * Sends a message (JSON text) to the apps on the machine.
     */
    void sendMsgToCloud(String message);

    /**
     * Writes content to a file on the machine.
     */
    void saveExtMessageToCloud(String content, String path);

    /**
     * Deletes what the SDK keeps on this device (screenshots, logs, saved qualities).
     */
    void cleanCloudSdkCache();

    /**
     * action "INSTALL": apps (package name to APK path) are uploaded and installed on the machine;
     * "UNINSTALL": the named packages are removed. Progress comes as onAppUploading / onAppUnInstall messages.
     */
    void requestUploadApps(String action, Map<String, String> apps);

    /**
     * Uploads the SDK's log of the session named by params (accessToken, secretKey, userId,
     * pkgName, userPhoneId; logFilePath: a log file to upload instead); the listener gets an
     * onUploadSdkLogs message.
     */
    void requestUploadSdkLogs(Bundle params, ISdkMessageListener listener);

    /**
     * The machine downloads and installs an APK from the URL.
     */
    void sendInstallUrlsToCloud(String url);

    /**
     * The machines of the current user (their screenshots are kept).
     */
    void setDeviceList(List<String> userPhoneIds);

    /**
     * Takes a screenshot of each device; each one is announced with an onScreenshotUpdate message
     * {"data":{"deviceId":..., "path":...}}.
     */
    void initSdkLineScreenshot(Context context, List<ScreenshotDevice> devices);
}
