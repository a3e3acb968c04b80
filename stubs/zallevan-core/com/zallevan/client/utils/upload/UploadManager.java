// Stand-in for the cloud-phone client core's UploadManager (not in the tree): only the members this project calls.
package com.zallevan.client.utils.upload;

import android.os.Bundle;

import com.zallevan.client.api.FileMimeType;
import com.zallevan.client.api.IRequestListener;
import com.zallevan.client.request.PlayRequest;
import com.cylara.utils.Log;

import org.json.JSONObject;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * File and app uploads to the cloud phone. The upload service of the phones is not reachable from
 * this build: an upload is registered, then fails with that message.
 */
public class UploadManager {
    private static final String TAG = "UploadManager";
    public static volatile int sUploadBandwidth;
    private static final CopyOnWriteArrayList<IRequestListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void setGlobalListener(IRequestListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeGlobalListener(IRequestListener listener) {
        LISTENERS.remove(listener);
    }

    static void notifyError(String message) {
        for (IRequestListener l : LISTENERS) l.onError(message);
    }

    static void notifyProgress(UploadModel model, float percent) {
        if (model == null) return;
        JSONObject json = model.toJson();
        try {
            json.put("progress", percent);
        } catch (Exception ignored) {
        }
        for (IRequestListener l : LISTENERS) l.onSuccess(json.toString());
    }

    public static void uploadApp(String apkPath) {
        String phone = PlayRequest.getCurrent().getBundle().getString("userPhoneId", "");
        File file = new File(apkPath == null ? "" : apkPath);
        if (!file.isFile()) {
            notifyError("[10005] file not found: " + apkPath);
            return;
        }
        UploadModel model = new UploadModel(phone, file.getName(), System.currentTimeMillis(), apkPath, "", FileMimeType.APK, null);
        UploadRegistry.startUpload(phone, model);
        UploadRegistry.notifyUploadFailed(model, "[10001] upload service not reachable", null);
        UploadRegistry.removeModel(phone, model.pkgName);
    }

    /** The file paths being uploaded, over all phones. */
    public static Set<String> getUploadingList() {
        Set<String> set = new HashSet<>();
        Map<String, UploadModel> m;
        for (String phone : UploadRegistry.TRANSPORTS.keySet()) {
            m = UploadRegistry.getModels(phone);
            set.addAll(m.keySet());
        }
        return set;
    }

    public static void syncAllUpload(Bundle extra) {
        Log.info(TAG, "syncAllUpload: upload service not reachable");
    }

    public static void cancelUpload(String userPhoneId, String uploadKey, IRequestListener listener) {
        UploadModel removed = UploadRegistry.getModels(userPhoneId).remove(uploadKey == null ? "" : uploadKey);
        if (listener != null) {
            if (removed != null) listener.onSuccess("{\"isSuccess\":true}");
            else listener.onError("{\"isSuccess\":false,\"msg\":\"no such upload\"}");
        }
    }

    public static void removeLauncherIcon(String userPhoneId, String packageName, String appName) {
        Log.info(TAG, "removeLauncherIcon " + packageName + ": upload service not reachable");
    }

    public static void hideLauncherIcon(String userPhoneId, String packageName, String appName) {
        Log.info(TAG, "hideLauncherIcon " + packageName + ": upload service not reachable");
    }

    public static void reportInstallFailed(String userPhoneId, String pkgName, String message) {
        Log.info(TAG, "install failed " + pkgName + ": " + message);
    }

    public static void handleLocalUploadList(String userPhoneId, String data) {
        Log.info(TAG, "local upload list of " + userPhoneId + ": " + data);
    }

    public static void release() {
        LISTENERS.clear();
    }
}
