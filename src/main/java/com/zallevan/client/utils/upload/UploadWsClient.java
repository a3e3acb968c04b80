package com.zallevan.client.utils.upload;

import SUnionSdkQQ.SUnionSdkQQ.SUnionSdkTT.SUnionSdkWW;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zallevan.client.api.FileMimeType;
import com.zallevan.client.config.SdkInitConfig;
import com.zallevan.client.trace.UploadReporter;
import com.zallevan.client.utils.PackageInstallMessageUtils;
import com.zallevan.client.utils.ScreenState;
import com.cylara.acsdk.adapter.JniNative;
import com.cylara.utils.Log;
import com.cylara.utils.StringUtils;
import com.sq.sdk.cloudgame.R;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public class UploadWsClient extends com.cylara.acsdk.transport.WsClient {

    /**
     * onConnected is called by onOpen after the LftsManager is registered. onConnectFailed
     * receives "code:reason" when reopening is disabled or the retry budget is used up.
     */
    public interface UploadWsListener {
        void onConnected();

        void onConnectFailed(String reason);
    }

    /**
     * Static and shared by all instances, keyed by userPhoneId. It is created lazily by
     * setUseOldCert, and while it is null every id reads as false.
     */
    public static Map<String, Boolean> useOldCertMap;
    public UploadWsListener listener;
    /**
     * Starts from config and is re-read on each reopenOrFail call, so a config change takes effect
     * at the next close.
     */
    public int maxRetryCount = SdkInitConfig.getConfigItem().uploadRetryCount;
    /**
     * Counts consecutive closes that went through reopenOrFail. onOpen sets it back to 0.
     */
    public int reopenCount = 0;
    /**
     * When false, reSetup returns without reconnecting and onClose reports onConnectFailed at once
     * instead of retrying. onError sets it back to true.
     */
    public boolean reopenEnabled = true;
    public Handler mainHandler;
    /**
     * onClose overwrites this with the config delay, raised to at least 1100 ms.
     */
    public long retryDelayMillis = SdkInitConfig.getConfigItem().uploadRetryDelayed;
    public Runnable reSetupRunnable;
    /**
     * Together with reSetupRunnable, keeps at most one reconnect waiting on mainHandler. reSetup
     * clears the flag when it runs.
     */
    public boolean reSetupPending = false;
    public String userPhoneId;
    /**
     * Stays null until setup is called, even though the constructor hands the address to the
     * superclass. reSetup reconnects to this field.
     */
    public String wsAddress;

    public UploadWsClient(String wsAddress, String usePhoneId, Handler handler, UploadWsListener listener) {
        super(wsAddress);
        userPhoneId=usePhoneId;
        this.listener = listener;
        // A null handler falls back to the main looper, so delayed reconnects then run on the main
        // thread.
        if (handler != null) {
            this.mainHandler = handler;
        } else {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The old underlying client is nulled in finally, so a failing close still leaves room for the
     * new connection that setup opens.
     */
    private void reSetup() {
        if (!reopenEnabled) {
            Log.info("UploadWsClient", "reSetup need not");
            reSetupPending = false;
            return;
        }
        SUnionSdkWW client = this.client;
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {
                Log.error("UploadWsClient", "client.close() " + e.getMessage());
            } finally {
                this.client = null;
            }
        }
        setup(this.wsAddress);
        reSetupPending = false;
    }

    public void scheduleReSetup() {
        // Cancels the earlier runnable so repeated closes don't stack reconnects. The delay
        // restarts each time: with 1100 ms and closes 500 ms apart, a single reconnect runs 1600
        // ms after the first close.
        if (reSetupPending) {
            this.mainHandler.removeCallbacks(this.reSetupRunnable);
        }
        reSetupPending = true;
        this.reSetupRunnable = this::reSetup;
        mainHandler.postDelayed(this.reSetupRunnable, retryDelayMillis);
    }

    /**
     * Returns true only when pkgName is non-empty, the socket is connected and send does not
     * throw. The cloud's answer arrives later as the queryStorage action in onMessage(JSONObject).
     */
    public boolean queryCloudStorage(String pkgName) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(pkgName)) {
                JSONObject request = new JSONObject();
                request.put("action", "queryStorage");
                request.put("userPhoneId", userPhoneId);
                request.put("pkgName", pkgName);
                Log.info("UploadWsClient", "queryCloudStorage on Upload socket isConnected " + isConnected() + " json: " + request.toString());
                if (isConnected()) {
                    send(request.toString());
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override // com.cylara.acsdk.transport.WsClient
    public void onOpen() {
        Log.info("UploadWsClient", "onKnockImpl ");
        reopenCount = 0;
        // A new manager is built on every open and replaces the previous entry for this
        // userPhoneId in LFTS_CLIENTS.
        com.cylara.lfts.LftsManager lftsClient = new com.cylara.lfts.LftsManager(com.cylara.utils.ContextProvider.getContext(), null, 1000L, SdkInitConfig.getConfigItem().uploadFileTimeoutPeriod) {
            @Override
            public boolean sendBuffer(ByteBuffer buf) {
                try {
                    com.cylara.acsdk.transport.WsClient transport = com.zallevan.client.utils.upload.UploadRegistry.TRANSPORTS.get(getUserPhoneId(UploadWsClient.this));
                    if (transport != null) {
                        transport.send(buf);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onSuccess(String path, String pkgName, String obj) {
                super.onSuccess(path, pkgName, obj);
                try {
                    UploadModel uploadModel = com.zallevan.client.utils.upload.UploadRegistry.getModels(getUserPhoneId(UploadWsClient.this)).get(path);
                    if (uploadModel != null) {
                        com.zallevan.client.utils.upload.UploadRegistry.notifyProgress(100.0f, uploadModel);
                    }
                    Bundle sdkReport = new Bundle();
                    sdkReport.putAll(com.zallevan.client.launch.LaunchReport.getInstance().getOptions());
                    sdkReport.putString("pkgName", uploadModel == null ? pkgName : uploadModel.pkgName);
                    UploadReporter.getInstance().report(sdkReport, sdkReport.getString("pkgName"), 0, "success", obj);
                    Log.info("UploadWsClient", "onSuccess: " + path + ", " + pkgName + ", " + obj + "," + com.zallevan.client.utils.upload.UploadRegistry.getFinished(getUserPhoneId(UploadWsClient.this)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String path, String pkgName, long offset, String obj, Exception error) {
                super.onFailure(path, pkgName, offset, obj, error);
                Log.info("UploadWsClient", "onFailure: " + path + ", " + pkgName + ", " + offset + ", " + error);
                try {
                    UploadModel uploadModel = com.zallevan.client.utils.upload.UploadRegistry.getModels(getUserPhoneId(UploadWsClient.this)).get(path);
                    if (uploadModel != null) {
                        // Every failure is reported with code [10001]. The space-not-enough text
                        // is prepended only when PackageInstallMessageUtils.isNoSpaceError
                        // matches the error message.
                        String string = "[10001] "+com.cylara.utils.ContextProvider.getContext().getString(R.string.streamsdk_ui_upload_app_failed);
                        if (PackageInstallMessageUtils.isNoSpaceError(error.getMessage())) {
                            string = "[10001] "+com.cylara.utils.ContextProvider.getContext().getString(R.string.streamsdk_ui_upload_space_not_enough) + "，" + com.cylara.utils.ContextProvider.getContext().getString(R.string.streamsdk_ui_upload_app_failed);
                        }
                        com.zallevan.client.utils.upload.UploadRegistry.notifyUploadFailed(uploadModel, string, uploadModel.listener);
                        com.zallevan.client.utils.upload.UploadRegistry.reportInstallFailed(uploadModel.userPhoneId, uploadModel.pkgName, string);
                        Bundle sdkReport = new Bundle();
                        sdkReport.putAll(com.zallevan.client.launch.LaunchReport.getInstance().getOptions());
                        sdkReport.putString("pkgName", uploadModel.pkgName);
                        UploadReporter.getInstance().report(sdkReport, sdkReport.getString("pkgName"), 10001, "onFailure :: " + error.getMessage(), uploadModel.toString());
                        com.zallevan.client.utils.upload.UploadRegistry.addFinished(uploadModel.pkgName,uploadModel,uploadModel.toJson().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(String path, String pkgName, float progress, float bytesSent) {
                super.onProgress(path, pkgName, progress, bytesSent);
                try {
                    UploadModel uploadModel = com.zallevan.client.utils.upload.UploadRegistry.getModels(getUserPhoneId(UploadWsClient.this)).get(path);
                    if (uploadModel != null) {
                        uploadModel.speed = new BigDecimal(bytesSent / 8).setScale(2, RoundingMode.HALF_UP).floatValue();
                        com.zallevan.client.utils.upload.UploadRegistry.notifyProgress(progress * 100.0f, uploadModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Registered before onConnected so the listener finds the client already in LFTS_CLIENTS.
        com.zallevan.client.utils.upload.UploadRegistry.LFTS_CLIENTS.put(this.userPhoneId, lftsClient);
        // The listener is read after LFTS_CLIENTS is filled, so onConnected can already use the
        // new manager.
        UploadWsListener uploadWsListener = this.listener;
        if (uploadWsListener != null) {
            uploadWsListener.onConnected();
        }
    }

    /**
     * The keystore is loaded before connect so the handshake uses the chosen certificate. The
     * headers carry a random 10-character token, the current time in ms and a sign over both.
     * Returns true once connect is started, false for an empty address, and the outcome arrives
     * later through onOpen or onClose.
     */
    public boolean setup(String wsAddress) {
        this.wsAddress = wsAddress;
        openTLS();
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("token", StringUtils.randomString(10));
        requestHeaders.put("t", System.currentTimeMillis()+"");

        // sign = hash of "t&token&salt"
        requestHeaders.put("sign", com.cylara.utils.DigestUtils.md5(requestHeaders.get("t") + "&"+requestHeaders.get("token")+"&SIGN_SALT"));
        // The keystore and headers are prepared even when the address is empty and nothing is
        // connected.
        if (!TextUtils.isEmpty(wsAddress)) {
            connect(String.format("wss://%s/setup/lfts", wsAddress), requestHeaders);
            Log.info("UploadWsClient", "wsclient open go ");
            return true;
        }
        Log.info("UploadWsClient", "wsclient open  wsAddress is null");
        return false;
    }

    @Override // com.cylara.acsdk.transport.WsClient
    public void onMessage(ByteBuffer buf) {
        try {
            // getShort(0) is an absolute read, so the buffer position does not move and dispatch
            // receives the whole frame.
            buf.order(ByteOrder.BIG_ENDIAN);
            if (com.cylara.lfts.LftsManager.isDataOpcode(buf.getShort(0))) {
                // Only frames accepted by isDataOpcode are forwarded. With no client registered
                // for userPhoneId, the exception is caught and the frame is dropped.
                com.zallevan.client.utils.upload.UploadRegistry.LFTS_CLIENTS.get(userPhoneId).dispatch(buf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {action: extend_message, boxid, data: {action: _sdk2cloudapp, message}}, leaving out
     * boxid when userPhoneId is empty.
     */
    public void sendExtendMessage(String message) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.putOpt("action", "_sdk2cloudapp");
            dataJson.putOpt("message", message);
            JSONObject messageJson = new JSONObject();
            messageJson.putOpt("action", "extend_message");
            if (!TextUtils.isEmpty(this.userPhoneId)) {
                messageJson.putOpt("boxid", this.userPhoneId);
            }
            messageJson.putOpt("data", dataJson);
            // Sends on client directly. If it is null, the exception is caught and nothing
            // is sent.
            client.send(messageJson.toString());
            Log.info("UploadWsClient", "sendExtendMessage on uploadWsClient socket " + messageJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.cylara.acsdk.transport.WsClient
    public void onMessage(JSONObject RootJson) {
        super.onMessage(RootJson);
        Log.info("UploadWsClient", " onMessageImpl = " + RootJson);
        try {
            String optString = RootJson.optString("action");
            // c becomes 0 for installApk, 1 for queryStorage and stays 65535 for anything else.
            // equals confirms each hash match, and any other action is only logged.
            char c = 65535;
            int hashCode = optString.hashCode();
            if (hashCode != -440807277) {
                if (hashCode == 900412033 && optString.equals("installApk")) {
                    c = 0;
                }
            } else if (optString.equals("queryStorage")) {
                c = 1;
            }
            if (c != 0) {
                if (c == 1) {
                    String pkgName = RootJson.optString("pkgName");
                    JSONObject dataJson = RootJson.optJSONObject("data");
                    // Tries findByPackage first and findByFileName second. With no model from
                    // either, the upload fails with [10005] and the storage answer is not used.
                    UploadModel uploadModel = UploadRegistry.findByPackage(userPhoneId, pkgName);
                    if (uploadModel == null) {
                        uploadModel = UploadRegistry.findByFileName(userPhoneId, pkgName);
                    }
                    if (uploadModel == null) {
                        Log.error("UploadWsClient", "get upload Model error");
                        UploadRegistry.notifyInstallFailed("[10005] "+com.cylara.utils.ContextProvider.getContext().getString(R.string.streamsdk_ui_upload_app_failed), pkgName, null, null);
                        return;
                    }
                    if (dataJson != null) {
                        // A missing field reads as -1, which is why avail_storage is compared with
                        // -1 below.
                        long total_storage = dataJson.optLong("total_storage", -1);
                        long avail_storage = dataJson.optLong("avail_storage", -1);
                        // Below 1048576 bytes the value is shown in KB, otherwise in MB: 524288
                        // gives "512.00KB" and 3145728 gives "3.00MB". String.format uses the
                        // default locale, so the decimal separator can vary.
                        String availText = avail_storage < 1048576 ? String.format("%.2fKB", avail_storage / 1024.0d) : String.format("%.2fMB", avail_storage / 1024.0d/ 1024.0d);
                        Log.info("UploadWsClient",
                                "queryStorage total = " + String.format("%.2f", total_storage / 1024.0d / 1024.0d) + "MB, avail = " + availText);
                        if (avail_storage != -1) {
                            Log.info("UploadWsClient", "queryStorage uploadModel1 = " + uploadModel);
                            File file = new File(uploadModel.filePath);
                            if (file.exists()) {
                                long length = file.length();
                                // Needed space is file length times a ratio, with one config ratio
                                // for APKs and another for other files. With 100 MB and a ratio of
                                // 2.5, 250 MB is needed, so 200 MB available fails.
                                boolean checkIsFileSizeOverSpace = length * (uploadModel.fileMimeType == FileMimeType.APK ? SdkInitConfig.getConfigItem().uploadApkSizeRatio : SdkInitConfig.getConfigItem().uploadFileSizeRatio) > avail_storage;
                                // Also fails when free space is below the configured minimum,
                                // whatever the file size.
                                if (checkIsFileSizeOverSpace || avail_storage < SdkInitConfig.getConfigItem().uploadMinimumAvailableStorage) {
                                    String failMessage = "[10001] " + String.format(com.cylara.utils.ContextProvider.getContext().getString(R.string.streamsdk_ui_install_app_failed_space_not_enough), availText);
                                    UploadRegistry.notifyInstallFailed(failMessage, pkgName, null, uploadModel);
                                    UploadRegistry.dropNoSpace(this.userPhoneId, pkgName, uploadModel.listener);
                                    Bundle sdkReport = new Bundle();
                                    sdkReport.putAll(com.zallevan.client.launch.LaunchReport.getInstance().getOptions());
                                    sdkReport.putString("pkgName", uploadModel.pkgName);
                                    sdkReport.putLong("avail", avail_storage);
                                    sdkReport.putLong("fileSize", length);
                                    UploadReporter.getInstance().report(sdkReport, sdkReport.getString("pkgName"), 10001, failMessage, uploadModel.toString());
                                    return;
                                }
                                UploadRegistry.startUpload(this.userPhoneId, uploadModel);
                                return;
                            }
                        // Reached when the local file is gone: the upload fails with [10005] and
                        // is not started.
                        UploadRegistry.notifyInstallFailed("[10005] "+com.cylara.utils.ContextProvider.getContext().getString(R.string.streamsdk_ui_upload_app_failed), pkgName, null, uploadModel);
                            return;
                        } else {
                            Log.error("UploadWsClient", "queryStorage avail is -1");
                            UploadRegistry.startUpload(this.userPhoneId, uploadModel);
                            return;
                        }
                    } else {
                        Log.error("UploadWsClient", "queryStorage dataJson is null");
                        UploadRegistry.startUpload(this.userPhoneId, uploadModel);
                        return;
                    }
                }
            } else {
                // Handles installApk replies, where result is success, rejected or fail.
                String result = RootJson.optString("result");
                String pkgName = RootJson.optString("pkgName");
                JSONObject installResult = new JSONObject();
                // Looked up by package only here, not by file name as in queryStorage.
                UploadModel uploadModel = UploadRegistry.findByPackage(this.userPhoneId, pkgName);
                if ("success".equals(result)) {
                    try {
                        // If no finished record matches, installResult stays an empty object and
                        // is still stored.
                        if (uploadModel == null) {
                            // no live model: look the package up in the cached upload records
                            for (String jsonStr : UploadRegistry.getFinished(this.userPhoneId)) {
                                JSONObject curJsonObject = new JSONObject(jsonStr);
                                if (pkgName.equals(curJsonObject.optString("pkgName"))) {
                                    installResult = curJsonObject;
                                    break;
                                }
                            }
                        } else {
                            installResult = uploadModel.toJson();
                        }
                        UploadRegistry.addFinished(pkgName,uploadModel,installResult.toString());
                        // getString in deleteCloudCacheFile throws when filename is missing. The
                        // catch skips only the delete, so the record stored on the line before is
                        // kept and notifyInstalled below still runs.
                        deleteCloudCacheFile(RootJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called even when uploadModel is null, as happens when the package was found
                    // only in finished records.
                    UploadRegistry.notifyInstalled(uploadModel);
                    UploadRegistry.removeModel(userPhoneId, pkgName);
                } else if ("rejected".equals(result)) {
                    // installResult is still the empty object here, since only the success branch
                    // fills it.
                    UploadRegistry.notifyInstallFailed(com.cylara.utils.ContextProvider.getContext().getString(R.string.streamsdk_ui_install_app_failed), pkgName, installResult, uploadModel);
                } else if ("fail".equals(result)) {
                    String stderr = RootJson.optString("stderr");
                    if (TextUtils.isEmpty(stderr)) {
                        stderr = RootJson.optString("stdout");
                    }
                    String string = com.cylara.utils.ContextProvider.getContext().getString(R.string.streamsdk_ui_install_app_fail);
                    // The code from stderr, or from stdout when stderr is empty, is appended to
                    // the message only when it is non-empty.
                    String installFailedCode = PackageInstallMessageUtils.getInstallFailedCode(stderr);
                    if (!TextUtils.isEmpty(installFailedCode)) {
                        string = string + installFailedCode;
                    }
                    Log.info("UploadWsClient", String.format(" handleInstallFailed  , stdout is %s  , stderr is %s ", RootJson.optString("stdout"), stderr));
                    // The cloud copy is deleted only for failure codes that
                    // PackageInstallMessageUtils.shouldDeleteApk accepts. Otherwise it is kept.
                    if (PackageInstallMessageUtils.shouldDeleteApk(installFailedCode)) {
                        Log.info("UploadWsClient", String.format(" deleteCloudCacheFile  , installFailedCode is %s  , root is %s ", installFailedCode, RootJson));
                        deleteCloudCacheFile(RootJson);
                    }
                    UploadRegistry.notifyInstallFailed(string, pkgName, installResult, uploadModel);
                }
                // Runs for every result but success, including values other than rejected and
                // fail, which show no message.
                if (!"success".equals(result) && uploadModel != null) {
                    UploadRegistry.addFinished(pkgName, uploadModel,uploadModel.toJson().toString());
                }
                // Runs after every installApk reply, including unknown results and success.
                UploadRegistry.setUploading(false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * True only while the screen is on and came on less than 1000 ms ago. A close 800 ms after
     * screen-on gives true, and 1200 ms after gives false.
     */
    private boolean isScreenOnRecently() {
        boolean screenOn = ScreenState.getInstance().isScreenOn();
        long lastScreenOnTime = ScreenState.getInstance().getLastScreenOnTime();
        long currTime=System.currentTimeMillis();
        Log.debug("UploadWsClient","isScreenOn "+screenOn+" lastScreenOnTime:"+lastScreenOnTime+" currMills:"+currTime);
        return screenOn&&(currTime-lastScreenOnTime)<1000;
    }

    /**
     * A null rootJson sends nothing. A missing filename throws JSONException to the caller. The
     * delete request goes out on this socket.
     */
    private void deleteCloudCacheFile(JSONObject rootJson) throws Exception {
        if(rootJson!=null){
            String filename = rootJson.getString("filename");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "deleteFile");
            jsonObject.put("filename", filename);
            Log.info("UploadWsClient","deleteCloudCacheFile "+ jsonObject.toString());
            send(jsonObject.toString());
        }
    }

    /**
     * The counter is incremented before the comparison. With maxRetryCount 3, closes 1 to 3
     * schedule a reconnect and the 4th reports onConnectFailed. onOpen resets the counter.
     */
    private void reopenOrFail(int code, String reason) {
        maxRetryCount = SdkInitConfig.getConfigItem().uploadRetryCount;
        reopenCount++;
        Log.info("UploadWsClient", "Reopen " + reopenCount + " / " + maxRetryCount + " Delayed " + retryDelayMillis + "ms userPhoneId " + userPhoneId);
        if (reopenCount <= maxRetryCount) {
            scheduleReSetup();
        } else {
            Log.info("UploadWsClient", "onConnectFailed " + reopenCount + " / " + maxRetryCount);
            if (this.listener != null) {
                this.listener.onConnectFailed(code + ":" + reason);
            }
        }
    }

    @Override // com.cylara.acsdk.transport.WsClient
    public void onClose(int code, String reason) {
        super.onClose(code, reason);
        Log.info("UploadWsClient", " ===onCloseImpl=== " + code + ", reason " + reason + ", usePhoneId " + userPhoneId);
        com.cylara.lfts.LftsManager lftsClient = com.zallevan.client.utils.upload.UploadRegistry.LFTS_CLIENTS.get(userPhoneId);
        if (lftsClient != null) {
            lftsClient.closeAll();
        }
        retryDelayMillis = SdkInitConfig.getConfigItem().uploadRetryDelayed <= 1000 ? 1100L : SdkInitConfig.getConfigItem().uploadRetryDelayed;
        if (this.reopenEnabled) {
            // This path reconnects without counting toward reopenCount, so closes right after
            // screen-on don't use up the retry budget.
            if (isScreenOnRecently()) {
                Log.info("UploadWsClient", "Reopen from screen off");
                scheduleReSetup();
                return;
            }
            reopenOrFail(code, reason);
            return;
        }
        Log.info("UploadWsClient", "onConnectFailed no Reopen");
        UploadWsListener uploadWsListener = this.listener;
        if (uploadWsListener != null) {
            uploadWsListener.onConnectFailed(code + ":" + reason);
        }
    }

    /**
     * Static accessor that the anonymous LftsManager subclass in onOpen uses to reach this
     * instance's userPhoneId.
     */
    public static String getUserPhoneId(UploadWsClient uploadWsClient){
        return uploadWsClient.userPhoneId;
    }

    @Override // com.cylara.acsdk.transport.WsClient
    public void onError(Exception e) {
        super.onError(e);
        // certificate rejected: switch to the other certificate for the next attempt
        if ((e instanceof SSLHandshakeException) && e.getMessage().contains("CertPathValidatorException")) {
            setUseOldCert(userPhoneId, !isUseOldCert(userPhoneId));
            this.reopenEnabled = true;
        }
    }

    /**
     * Returns false when the map was never created or cleared, or when the id has no entry.
     */
    public static boolean isUseOldCert(String userPhoneId) {
        if (useOldCertMap == null) {
            return false;
        }
        Boolean bool = useOldCertMap.get(userPhoneId);
        if (bool == null) {
            return false;
        }
        return bool;
    }

    public static void setUseOldCert(String userPhoneId, boolean cert) {
        if (useOldCertMap == null) {
            useOldCertMap = new HashMap<>();
        }
        useOldCertMap.put(userPhoneId, cert);
    }

    /**
     * Afterwards every id reads false again until setUseOldCert recreates the map.
     */
    public static void clearUseOldCert() {
        if (useOldCertMap == null) {
            return;
        }
        useOldCertMap.clear();
        useOldCertMap = null;
    }

    /**
     * The keystore comes from JniNative for the current flag. If loading throws, the exception is
     * printed and setup still goes on to connect.
     */
    private void openTLS() {
        try {
            boolean useOldCert = isUseOldCert(this.userPhoneId);
            Log.info("UploadWsClient", "== openTLS == useOldCert:" + useOldCert);
            setKeyStore(JniNative.getKeyStore(useOldCert), "KEYSTORE_PASSWORD");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
