// Stand-in for the cloud-phone client core's upload registry (com.zallevan.client.utils.upload.StreamSdkW there, an obfuscated name; not in the tree): only the members this project calls.
package com.zallevan.client.utils.upload;

import com.zallevan.client.api.IRequestListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of uploads to the cloud phones: the models by phone
 * and path, the transports and file clients by phone, the finished uploads, and the progress and
 * result reports to the listeners.
 */
public class UploadRegistry {
    /** The upload socket of each cloud phone. */
    public static final Map<String, com.cylara.acsdk.transport.WsClient> TRANSPORTS = new ConcurrentHashMap<>();
    /** The file-transfer client of each cloud phone. */
    public static final Map<String, com.cylara.lfts.LftsManager> LFTS_CLIENTS = new ConcurrentHashMap<>();

    private static final Map<String, Map<String, UploadModel>> MODELS = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> FINISHED = new ConcurrentHashMap<>();
    private static volatile boolean sUploading;

    /** The uploads of a cloud phone, by file path. */
    public static Map<String, UploadModel> getModels(String userPhoneId) {
        Map<String, UploadModel> m = MODELS.get(userPhoneId);
        if (m == null) {
            m = new ConcurrentHashMap<>();
            MODELS.put(userPhoneId, m);
        }
        return m;
    }

    /** Forgets the upload of a package. */
    public static void removeModel(String userPhoneId, String pkgName) {
        Map<String, UploadModel> m = MODELS.get(userPhoneId);
        if (m == null) return;
        for (Map.Entry<String, UploadModel> e : m.entrySet()) {
            if (pkgName != null && pkgName.equals(e.getValue().pkgName)) m.remove(e.getKey());
        }
    }

    /** The upload of a package by its package name. */
    public static UploadModel findByPackage(String userPhoneId, String pkgName) {
        Map<String, UploadModel> m = MODELS.get(userPhoneId);
        if (m == null || pkgName == null) return null;
        for (UploadModel u : m.values()) if (pkgName.equals(u.pkgName)) return u;
        return null;
    }

    /** The upload of a package by the file name its path ends with. */
    public static UploadModel findByFileName(String userPhoneId, String pkgName) {
        Map<String, UploadModel> m = MODELS.get(userPhoneId);
        if (m == null || pkgName == null) return null;
        for (Map.Entry<String, UploadModel> e : m.entrySet()) if (e.getKey().endsWith(pkgName)) return e.getValue();
        return null;
    }

    /** The finished uploads of a cloud phone, as JSON texts. */
    public static List<String> getFinished(String userPhoneId) {
        List<String> l = FINISHED.get(userPhoneId);
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    /** Progress of an upload, in percent. */
    public static void notifyProgress(float percent, UploadModel model) {
        UploadManager.notifyProgress(model, percent);
    }

    /** Starts the upload of a model on its phone's file client (after the storage check). */
    public static void startUpload(String userPhoneId, UploadModel model) {
        getModels(userPhoneId).put(model.filePath, model);
    }

    /** A failed upload: the listener and the global listeners hear the message. */
    public static void notifyUploadFailed(UploadModel model, String message, IRequestListener listener) {
        if (listener != null) listener.onError(message);
        UploadManager.notifyError(message);
    }

    /** A failed install or upload of a package. */
    public static void notifyInstallFailed(String message, String pkgName, JSONObject result, UploadModel model) {
        IRequestListener l = model == null ? null : model.listener;
        if (l != null) l.onError(message);
        UploadManager.notifyError(message);
    }

    /** Records an upload's outcome as finished. */
    public static void addFinished(String pkgName, UploadModel model, String json) {
        String phone = model == null ? "" : model.userPhoneId;
        List<String> l = FINISHED.get(phone);
        if (l == null) {
            l = new ArrayList<>();
            FINISHED.put(phone, l);
        }
        l.add(json);
    }

    /** A successful install: the model's listener hears it. */
    public static void notifyInstalled(UploadModel model) {
        if (model != null && model.listener != null) model.listener.onSuccess(model.toJson().toString());
    }

    /** Whether an upload is running. */
    public static void setUploading(boolean uploading) {
        sUploading = uploading;
    }

    /** Reports a failed upload of a package to the host. */
    public static void reportInstallFailed(String userPhoneId, String pkgName, String message) {
        UploadManager.reportInstallFailed(userPhoneId, pkgName, message);
    }

    /** Drops the upload of a package whose space check failed. */
    public static void dropNoSpace(String userPhoneId, String pkgName, IRequestListener listener) {
        removeModel(userPhoneId, pkgName);
    }
}
