package com.sq.sdk.cloudgame;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sq.sdk.cloudgame.ui.CloudPlayerActivity;

import org.json.JSONObject;

import java.io.File;

/**
 * Helpers around a launch: the machines' screenshot pictures and a restart for a new token.
 */
public final class LaunchHelper {

    /** an SDK dialog about the launch (idle, bad network) has been shown */
    public static boolean launchDialogShown;

    private LaunchHelper() {
    }

    public static File getScreenshotDir(Context context) {
        return new File(context.getFilesDir(), "cloudsdk/screenshot");
    }

    /**
     * Where the machine's screenshot is kept; "" before the SDK knows the app (no picture then).
     */
    public static String getScreenshotPicturePath(String userPhoneId) {
        Context context = CloudSdk.getAppContext();
        if (context == null || TextUtils.isEmpty(userPhoneId)) {
            return "";
        }
        return new File(getScreenshotDir(context), userPhoneId + ".png").getAbsolutePath();
    }

    public static boolean isExistScreenshotPicture(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /**
     * The session's token expired: the player closes and the host is told (onTokenExpired) to
     * fetch a new token and start again.
     */
    public static void actionReStartDevice(Activity activity, StartConfig startConfig, CloudPlayerActivity player) {
        launchDialogShown = false;
        if (startConfig.getListener() != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("action", "onTokenExpired");
                json.put("userPhoneId", startConfig.getUserPhoneId());
                startConfig.getListener().onMessage(200, json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("LaunchHelper", "restart " + startConfig.getUserPhoneId() + " from " + activity);
        player.finish();
    }
}
