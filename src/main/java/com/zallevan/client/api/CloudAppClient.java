/*
 * Provides the static entry points a host app uses to run a cloud-phone streaming session: setup,
 * launching or joining a session, sending messages and input to the remote device, uploads, room
 * rights, device-management requests and teardown. init writes options into process-wide static
 * fields and singletons and sets mInitOnce. Most other methods first check hasInit and quietly
 * return a default while it is false, so init has to run first. start, join, openSharedDevice and
 * directStart all go through checkIsAlertServiceInfo. It checks the worker domain, fetches a
 * service announcement, may show a dialog, and then picks one of four launch methods by callType.
 * The rest are mostly thin forwards to the internal client, player manager, upload manager or HTTP
 * dispatcher.
 */
package com.zallevan.client.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.zallevan.client.api.dispatch.HttpApiDispatch;
import com.zallevan.client.cache.CacheManager;
import com.zallevan.client.cache.DomainCache;
import com.zallevan.client.config.MachineRegionalConfig;
import com.zallevan.client.launch.LaunchCost;
import com.zallevan.client.launch.LaunchScheduler;
import com.zallevan.client.launch.PlayerLauncher;
import com.zallevan.client.player.AcsPlayerActivity;
import com.zallevan.client.player.CloudAppClientInternal;
import com.zallevan.client.player.DialogHelper;
import com.zallevan.client.player.ErrorCacheCleaner;
import com.zallevan.client.player.PlayerManager;
import com.zallevan.client.player.PlayerType;
import com.zallevan.client.player.PlayerTypeSelector;
import com.zallevan.client.player.RebootHelper;
import com.zallevan.client.player.RetryHelper;
import com.zallevan.client.player.Rtsa2StreamHelper;
import com.zallevan.client.queue.AcsQueue;
import com.zallevan.client.request.RequestParams;
import com.zallevan.client.request.cpc.HttpConfig;
import com.zallevan.client.request.cpc.HttpDomainHelper;
import com.zallevan.client.trace.ElkConfig;
import com.zallevan.client.trace.ElkCpcStreamTracer;
import com.zallevan.client.trace.ElkTracer;
import com.zallevan.client.trace.EventTracer;
import com.zallevan.client.trace.TraceType;
import com.zallevan.client.trace.ali.AliTracer;
import com.zallevan.client.trace.logs.LogUploader;
import com.zallevan.client.utils.SpUtils;
import com.zallevan.client.utils.TaskExecutor;
import com.zallevan.client.utils.Utils;
import com.zallevan.client.utils.upload.UploadManager;
import com.zallevan.client.utils.upload.UploadTaskQueue;
import com.cylara.acsdk.AcsSdk;
import com.cylara.acsdk.adapter.AcsAdapter;
import com.cylara.acsdk.core.AcsConfig;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.helper.FrameAspectHelper;
import com.cylara.acsdk.media.MediaRenderer;
import com.cylara.acsdk.widget.PlayerFragment;
import com.cylara.utils.BSLog;
import com.cylara.utils.ContextHolder;
import com.cylara.utils.FileUtils;
import com.cylara.utils.Log;
import com.sq.sdk.cloudgame.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final and made only of static members, so all of its state lives in the static fields below and
 * in the singletons it configures.
 */
public final class CloudAppClient {
    public static final String TAG = "CloudAppClient";
    /**
     * Set to true by the first init call that has a non-null context and options, and read by
     * hasInit. Nothing in this class sets it back to false, fini included, so a later init skips
     * the native-library and SDK setup block.
     */
    public static boolean mInitOnce = false;

    /**
     * Written by setClientGroupCode and read through getSubChannel. The first init reads it to
     * decide whether logging may stay on, so it only affects logging if it is set before that
     * call. checkIsAlertServiceInfo also copies it into the launch arguments when it is non-empty.
     */
    public static String mClientGroupCode = null;
    /**
     * Written by setSdkVersion. init uses it as the fallback apiVersion and version() prints it,
     * so it is still null in both places unless setSdkVersion runs before them.
     */
    public static String mSdkVersion = null;
    public static String mSdkFixPatchVersion = null;
    /**
     * Taken from the isH265 option on each init and changed by useHEVC. The launch methods copy it
     * into args under useHEVC when they run, so a change only reaches launches that start
     * afterwards.
     */
    public static boolean mIsUseHEVC = false;
    /**
     * Read again from serverApiGrayTest on every init call that has a context and options; it
     * defaults to false when the key is absent.
     */
    public static boolean sServerGrayTest = false;
    /**
     * Overridden by a non-empty cloud_type option in init. The two-argument start copies it into
     * args only when the caller's args lack their own cloud_type.
     */
    public static String sCloudType = "cloudphone";
    /**
     * Written only by setChannel. getChannel replaces a null or empty value with a fixed fallback
     * name.
     */
    public static String sChannel = null;
    /**
     * Gets a new random UUID on every init call and is handed to AliTracer. fini clears it to
     * null.
     */
    public static String sTraceIdProcess = null;
    public static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Events reported back to the host app. init registers it through setCallBack, and it is
     * stored in the internal client. Only onScreenshotFailed has a default body, so an implementer
     * must supply all the other methods.
     */
    public interface Callback {
        void onAcquireCtrl(String info);

        void onActionMessage(String message);

        void onApkInstallFailed(String packageName, String reason);

        void onApkInstalled(String packageName);

        void onConnectedSuccess();

        void onExitConfirm();

        void onExpiredTick(Activity activity, long remaining);

        void onExtMessageReceived(Activity activity, String message);

        /**
         * Called by checkIsAlertServiceInfo when the worker-domain check fails, with the parsed
         * code and a formatted message. updateBakTopDomainDomainNames also calls it with its own
         * fixed code when storing the domains or restarting throws.
         */
        void onFailure(int code, String message);

        void onHttpResponse(String response);

        void onInterrupted(int code, String message);

        void onMenuOnClick(Activity activity, int menuId);

        void onOrientationChange(int orientation);

        void onPayment(Activity activity, String params);

        void onPermissionRequest(String permission);

        void onPermissionResult(String result);

        void onProfileChangedResult(String result);

        void onProfileReceived(String profile);

        void onRebootFailed(String reason);

        void onRebootSuccess();

        void onRestoreFilesDownloadComplete(String path);

        void onRestoreFilesDownloadFailure(Bundle extra, String code, String message);

        void onRetry(int count);

        void onRoomInfoUpdate(String roomInfo);

        void onScreenshotAuthFailed(String message);

        default void onScreenshotFailed(String photos) {
        }

        void onScreenshotUpdate(String url, String extra);

        void onSlotsInfo(String slots);

        void onSuccess();

        void onTerminated();

        void onUserExit();

        void onUserIdle();
    }

    /**
     * Forwards with an empty Bundle, so each option takes its getter default. Booleans are false,
     * except enable_videoview_texture, which is true. Ints are 0, except errMaxTimesClearCache,
     * which is -1. The workspace falls back to the app's external documents folder.
     */
    public static synchronized void init(Context context, Callback callback, CloudAppEnv env, boolean enableLog) {
        init(context, callback, env, enableLog, new Bundle());
    }

    /**
     * Does nothing at all when context or opts is null: no callback is registered, no option is
     * read and mInitOnce stays false. Both init overloads are synchronized on the class, so two
     * threads cannot run this body at the same time.
     */
    public static synchronized void init(Context context, Callback callback, CloudAppEnv env, boolean enableLog, Bundle opts) {
        if (context != null && opts != null) {
            long beginTime = System.currentTimeMillis();
            BSLog.setup();
            // Only the option keys are logged; the values carry credentials
            Log.info(TAG, opts.keySet().toString());
            Utils.init();
            // The key part is stored on HttpDomainHelper before any of the HTTP setup further down
            // runs.
            HttpDomainHelper.sSkPart1 = opts.getString("skPart1");
            boolean h265 = opts.getBoolean("isH265");
            boolean enableStretch = opts.getBoolean("enableStretch");
            String projectId = opts.getString("projectId");
            String memberId = opts.getString("memberId");
            boolean enableProgressBar = opts.getBoolean("enableProgressBar");
            boolean enable_share_tphd = opts.getBoolean("enable_share_tphd", false);
            // -1 is the "not given" value. Only a value above 0 is passed to ErrorCacheCleaner
            // near the end of init.
            int errMaxTimesClearCache = opts.getInt("errMaxTimesClearCache", -1);
            sServerGrayTest = opts.getBoolean("serverApiGrayTest", false);
            boolean enableTextureView = opts.getBoolean("enable_videoview_texture", true);
            boolean nbcNoNeedLoadSo = opts.getBoolean("isNotNeedLoadLibsInAcs", false);
            // The integrate_use_direct_no_http flag, default false, is passed to
            // HttpApiDispatch.setUseHttpApi. fini sets it back to false.
            HttpApiDispatch.setUseHttpApi(opts.getBoolean("integrate_use_direct_no_http", false));
            String workSpace = opts.getString("workspace");
            // The fallback applies when the key is missing, empty, or judged empty by
            // Utils.isValueEmpty. It is the app-specific external Documents directory followed by
            // "/" and the package name.
            if (TextUtils.isEmpty(workSpace) || Utils.isValueEmpty(opts, "workspace")) {
                workSpace = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + context.getPackageName();
            }
            boolean forceUdp = opts.getBoolean("forceUdp");
            PlayerLauncher.setForceUdp(forceUdp);
            Log.info(TAG, "workSpace is " + workSpace + ", forceUdp " + forceUdp);
            // Only a present, non-empty cloud_type overrides sCloudType. Otherwise the value from
            // an earlier init, or the default, stays.
            if (!Utils.isValueEmpty(opts, "cloud_type")) {
                sCloudType = opts.getString("cloud_type");
            }
            // Defaults to 0 when absent. It is only passed on to RebootHelper.init further down.
            int screenshotInterval = opts.getInt("screenshotInterval");
            // The callback and the environment are set on every init call, so a repeated init
            // replaces them even though the one-time block below is skipped.
            setCallBack(callback);
            setEnv(env);
            RequestParams.setProjectId(projectId);
            RequestParams.getInstance().setMemberId(memberId);
            StringBuilder sb = new StringBuilder();
            sb.append("mInitOnce  ");
            sb.append(mInitOnce);
            sb.append(",  sServerGrayTest ");
            sb.append(sServerGrayTest);
            sb.append(", enableTextureView ");
            sb.append(enableTextureView);
            sb.append(", cloudType ");
            sb.append(sCloudType);
            Log.info(TAG, sb.toString());
            // Native libraries, ContextHolder and the SDK itself are set up only once per process.
            // Later init calls still refresh the options, callback, tracer, domains and HTTP
            // config that follow.
            if (!mInitOnce) {
                mInitOnce = true;
                ContextHolder.init(context);
                Log.info(TAG, "isNotNeedLoadLibsInAcs " + nbcNoNeedLoadSo);
                // When isNotNeedLoadLibsInAcs is true the libraries are not loaded here.
                // hotLoadLibs is the other method in this class that calls AcsSdk.loadLibs.
                if (!nbcNoNeedLoadSo) {
                    AcsSdk.loadLibs(context, null);
                }
                // True only when the client group code contains demo_, sample_ or _test. For
                // example, "team_test" qualifies, "prod" does not, and a null or empty code gives
                // false.
                boolean isTestInnerPkg = !TextUtils.isEmpty(getSubChannel()) && (getSubChannel().contains("demo_") || getSubChannel().contains("sample_") || getSubChannel().contains("_test"));
                if (enableLog) {
                    // Logging stays enabled only for demo, sample and test client groups
                    if (!isTestInnerPkg) {
                        enableLog = false;
                    }
                    Log.info(TAG, "init mClientGroupCode " + getSubChannel() + ", isTestInnerPkg " + isTestInnerPkg + ", enableLog " + enableLog);
                    // enableLog reaching this call is already reduced by the test-group check
                    // above. A false value from the caller takes the silent branch instead.
                    AcsSdk.init(context, new File(workSpace), enableLog);
                } else {
                    AcsSdk.initSilently(context, new File(workSpace));
                }
            }
            // Only enableStretch and enableProgressBar come from the options. The other three
            // flags are fixed.
            PlayerFragment.initialize(true, false, enableStretch, false, enableProgressBar);
            // Each init resets the player type to PLAYER_ACS. setPlayerType can change it
            // afterwards.
            RequestParams.setPlayerType(PlayerType.PLAYER_ACS);
            mIsUseHEVC = h265;
            // The screenShotTls preference is forced to true on each init call. A host that wants
            // it off has to call enableScreenShotTls(false) after init.
            enableScreenShotTls(true);
            sTraceIdProcess = UUID.randomUUID().toString();
            AliTracer.getInstance().init(context, getChannel(), sTraceIdProcess);
            String aid = opts.getString("aid");
            String ak = opts.getString("ak");
            String userToken = opts.getString("userToken");
            String[] httpDomainName = opts.getStringArray("httpDomainName");
            String userId = opts.getString("userId");
            // DomainCache must be initialised before the stored backup domains are set on it.
            DomainCache.getInstance().init(context);
            String cachedEnDomain = opts.getString("bakTopDomainName");
            // A bakTopDomainName value that cannot be stored is only logged. init carries on with
            // whatever DomainCache already holds.
            if (!TextUtils.isEmpty(cachedEnDomain)) {
                try {
                    DomainCache.getInstance().setBakTopDomainNames(cachedEnDomain);
                } catch (Exception e) {
                    Log.info(TAG, "init setBakTopDomainNameToCache failed " + e.getMessage());
                }
            }
            String apiVersion = opts.getString("apiVersion");
            // An empty or missing apiVersion falls back to mSdkVersion, which is still null unless
            // setSdkVersion ran first.
            if (TextUtils.isEmpty(apiVersion)) {
                apiVersion = mSdkVersion;
            }
            if (!Utils.isValueEmpty(opts, "elkDomainName")) {
                ElkConfig.setDomainName(opts.getString("elkDomainName"));
            }
            String mobilePhoneUid = opts.getString("mobilePhoneUid");
            // The mapping is LOCAL to NEWTEST and PRO to YYX. Any other value, null included,
            // stays SQC.
            HttpConfig.CloudEnv httpEnv = HttpConfig.CloudEnv.SQC;
            if (env == CloudAppEnv.LOCAL) {
                httpEnv = HttpConfig.CloudEnv.NEWTEST;
            } else if (env == CloudAppEnv.PRO) {
                httpEnv = HttpConfig.CloudEnv.YYX;
            }
            // On the first init, enableLog here is the value left after the test-group check. On
            // repeated inits the caller's enableLog passes through unchanged, because that check
            // sits inside the one-time block.
            HttpConfig.init(context, httpEnv, httpDomainName, aid, ak, userToken, projectId, memberId, enableLog, apiVersion, mobilePhoneUid);
            // The first domain check runs with type 0 and no listener, so its outcome is not
            // reported to the caller here. Launches run their own check with type 1.
            HttpDomainHelper.getInstance().checkWorkerDomainAvailable(0, context, HttpConfig.getHttpDomainName(), userId, null);
            // The renderer view type is set only when enableTextureView is true. Otherwise it is
            // left as it was.
            if (enableTextureView) {
                MediaRenderer.setViewType(102);
            }
            CacheManager.getInstance().init(context);
            SpUtils.init(context);
            RebootHelper.getInstance().init(context, screenshotInterval);
            // With enable_share_tphd set, the SDK is told to delay launches by 3000 ms.
            if (enable_share_tphd) {
                Log.info(TAG, "------- enableShareTphd setLaunchDelayed 3s -------");
                AcsSdk.getInstance().setLaunchDelayed(3000L);
            }
            if (errMaxTimesClearCache > 0) {
                ErrorCacheCleaner.getInstance().setMaxErrorTimes(errMaxTimesClearCache);
            }
            // Measured from the start of the non-null branch. It is written into the caller's opts
            // Bundle before that Bundle is handed to EventTracer.
            long costTime = System.currentTimeMillis() - beginTime;
            Log.info(TAG, "VERSION=" + version() + ", called init costTime " + costTime);
            opts.putLong("costTime", costTime);
            EventTracer.getInstance().trace(opts, "init", 200L, "success");
            return;
        }
    }

    /**
     * Takes one of two paths depending on ApiOptions.useCpcApi. When it is false, the text is
     * written through sendExtMessageToFile. When it is true, the text is wrapped as {"path":
     * fileName, "data": base64(param)} and sent as the onSaveExtMsg2CloudFile action. Exceptions
     * are printed and not rethrown.
     */
    public static void saveExtMessageToCloud(String param, String fileName) {
        if (!hasInit()) {
            return;
        }
        if (TextUtils.isEmpty(param)) {
            Log.info(TAG, " message is empty");
            return;
        }
        try {
            if (!CloudAppClientInternal.ApiOptions.useCpcApi) {
                CloudAppClientInternal.sendExtMessageToFile(param, fileName);
                return;
            }
            JSONObject data = new JSONObject();
            data.put("path", fileName);
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks. For example, "hi"
            // becomes "aGk=".
            data.put("data", Base64.encodeToString(param.getBytes(), 2));
            Log.info(TAG, "saveExtMessageToCloud =" + data);
            sendActionEvent("onSaveExtMsg2CloudFile", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by saveExtMessageToCloud and startCpScript as well as by the host. It is a no-op before
     * init.
     */
    public static void sendActionEvent(String action, JSONObject params) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.sendJsonMessage(action, params);
    }

    public static void sendExtMessageToCloud(String params) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.sendToAcs(params);
    }

    /**
     * Passes the enable flag and the extra text to setPlayerFlag. The four-argument overload calls
     * this one when the screenshot socket for its params is already running.
     */
    public static void updateScreenShot(boolean enable, String ext) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.setPlayerFlag(enable, ext);
    }

    /**
     * Returns false both before init and when the internal client reports failure, so false alone
     * does not say which happened.
     */
    public static boolean sendExtraMsgToCloudAppInOffline(String extraMsg, String packageName) {
        if (!hasInit()) {
            return false;
        }
        return CloudAppClientInternal.sendExtraMsgToCloudAppInOffline(extraMsg, packageName);
    }

    public static boolean sendExtraMsgToCloudServiceInOffline(String extraMsg, JSONObject option) {
        if (!hasInit()) {
            return false;
        }
        return CloudAppClientInternal.sendExtraMsgToCloudServiceInOffline(extraMsg, option);
    }

    /**
     * Sends one fixed key code through the same internal path as sendKeyEvent. sendKeyHomeEvent
     * and sendKeyBackEvent do the same, each with its own fixed code.
     */
    public static void sendKeyTasksEvent() {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.sendInputEvent(187);
    }

    public static void sendKeyHomeEvent() {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.sendInputEvent(3);
    }

    public static void sendKeyBackEvent() {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.sendInputEvent(4);
    }

    public static void sendKeyEvent(int keyCode) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.sendInputEvent(keyCode);
    }

    /**
     * Returns 0 before init, which is also whatever MachineRegionalConfig would report as 0.
     */
    public static long getTargetMachineRegionId() {
        if (!hasInit()) {
            return 0L;
        }
        return MachineRegionalConfig.getInstance().getTargetMachineLocation();
    }

    /**
     * The byte array and length are forwarded as given. This method does not inspect them.
     */
    public static void sendInputEvent(byte[] params, int length) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.sendAcsInputBytes(params, length);
    }

    /**
     * A player type chosen by the server takes priority. When PlayerTypeSelector.sServerPlayerType
     * is set, the caller's type is ignored and the server's type is both selected and written to
     * RequestParams.
     */
    public static void setPlayerType(PlayerType type) {
        if (!hasInit()) {
            return;
        }
        Log.info(TAG, " setPlayerType " + type);
        if (PlayerTypeSelector.sServerPlayerType != null) {
            Log.error(TAG, "--------NOTE: use the server specify PlayerType ------");
            PlayerTypeSelector.select(PlayerTypeSelector.sServerPlayerType);
            RequestParams.setPlayerType(PlayerTypeSelector.sServerPlayerType);
            return;
        }
        PlayerTypeSelector.select(type);
        RequestParams.setPlayerType(type);
    }

    /**
     * Changes only the stored flag. A session that is already running keeps the codec chosen when
     * it launched.
     */
    public static void useHEVC(boolean enable) {
        if (!hasInit()) {
            return;
        }
        Log.info(TAG, "useHEVC = " + enable);
        mIsUseHEVC = enable;
    }

    /**
     * Has no hasInit check, so the domain names reach HttpConfig even before init.
     */
    public static void updateHttpDomainName(String[] pHttpDomainName) {
        HttpConfig.setHttpDomainNames(pHttpDomainName);
    }

    /**
     * Both packageName and config must be non-empty. Otherwise the call is dropped without any log
     * or callback.
     */
    public static void setGameConfigToCloudApp(String packageName, String config) {
        if (!hasInit()) {
            return;
        }
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(config)) {
            Bundle args = new Bundle();
            args.putString("config_pkg_name", packageName);
            args.putString("config", config);
            PlayerLauncher.getInstance().setGameConfig(args);
        }
    }

    /**
     * Must be called before the first init for the demo/sample/test logging rule to see the code.
     * The value is also added to each launch's args.
     */
    public static void setClientGroupCode(String code) {
        mClientGroupCode = code;
    }

    public static String getDeviceId() {
        if (!hasInit()) {
            return "";
        }
        return Utils.getDeviceId();
    }

    /**
     * Returns an empty string before init, and otherwise the internal client's slot info.
     */
    public static String getUserInfo() {
        if (!hasInit()) {
            return "";
        }
        return CloudAppClientInternal.getSlotInfo();
    }

    public static void setUploadGlobalListener(IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        UploadManager.setGlobalListener(listener);
    }

    public static void reqUploadApp(String apkPath) {
        if (!hasInit()) {
            return;
        }
        UploadManager.uploadApp(apkPath);
    }

    public static void removeUploadGlobalListener(IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        UploadManager.removeGlobalListener(listener);
    }

    /**
     * A null extra is replaced with an empty Bundle, so UploadManager.syncAllUpload never receives
     * null from here.
     */
    public static void SyncAllUpload(Bundle extra) {
        if (!hasInit()) {
            return;
        }
        if (extra == null) {
            extra = new Bundle();
        }
        UploadManager.syncAllUpload(extra);
    }

    /**
     * Returns a new empty set before init, so callers can iterate the result without a null check.
     */
    public static Set<String> getUploadingList() {
        if (!hasInit()) {
            return new HashSet<>();
        }
        return UploadManager.getUploadingList();
    }

    /**
     * The two strings are passed on as the userPhoneId and uploadKey of the three-argument form,
     * with no listener.
     */
    public static final void cancelUploadFile(String key, String fileName) {
        cancelUploadFile(key, fileName, null);
    }

    /**
     * Before init, a listener receives an error JSON with isSuccess false. Without a listener the
     * call is simply dropped.
     */
    public static void cancelUploadFile(String userPhoneId, String uploadKey, IRequestListener listener) {
        if (!hasInit()) {
            if (listener != null) {
                listener.onError("{\"isSuccess\":false,\"msg\": \"client sdk is not init\"}");
                return;
            }
            return;
        }
        UploadManager.cancelUpload(userPhoneId, uploadKey, listener);
    }

    /**
     * removeApp true removes the launcher icon through UploadManager. false only hides it.
     */
    public static void removeIconFromLauncher(String userPhoneId, String packageName, String appName, boolean removeApp) {
        if (!hasInit()) {
            return;
        }
        if (removeApp) {
            UploadManager.removeLauncherIcon(userPhoneId, packageName, appName);
            return;
        }
        UploadManager.hideLauncherIcon(userPhoneId, packageName, appName);
    }

    /**
     * Releases only UploadManager. fini is the wider teardown.
     */
    public static void release() {
        if (!hasInit()) {
            return;
        }
        UploadManager.release();
    }

    public static boolean isEnableScreenShotTls() {
        return AcsSdk.getPreferences().getBoolean("screenShotTls", false);
    }

    /**
     * Writes the flag with commit, which blocks until the preference is stored. init calls this
     * with true.
     */
    public static void enableScreenShotTls(boolean enable) {
        AcsSdk.getPreferences().edit().putBoolean("screenShotTls", enable).commit();
    }

    /**
     * Has no hasInit check. It updates both RequestParams and HttpConfig, the two places init also
     * gives the member id to.
     */
    public static void setMemberId(String memberId) {
        RequestParams.getInstance().setMemberId(memberId);
        HttpConfig.setMemberId(memberId);
    }

    /**
     * These four switches write ApiOptions directly and work without init. useCpcApi, for example,
     * chooses the path in saveExtMessageToCloud.
     */
    public static final void useCpcApi(boolean enable) {
        CloudAppClientInternal.ApiOptions.useCpcApi = enable;
    }

    public static final void useClientTokenApi(boolean enable) {
        CloudAppClientInternal.ApiOptions.useClientTokenApi = enable;
    }

    public static final void usePoolApi(boolean enable) {
        CloudAppClientInternal.ApiOptions.usePoolApi = enable;
    }

    public static final void useAsyncRequest(boolean enable) {
        CloudAppClientInternal.ApiOptions.useAsyncRequest = enable;
    }

    /**
     * Does nothing before init or with a null fragment. Otherwise the fragment gets the internal
     * message callback and the shared player, and its lifecycle listener is wrapped.
     */
    public static void bindFragment(PlayerFragment playerFragment, final PlayerFragment.FragmentListener lifeCycle) {
        if (hasInit() && playerFragment != null) {
            playerFragment.setCallback(CloudAppClientInternal.getMessageCallback());
            playerFragment.bindPlayer(PlayerManager.getInstance());
            // The wrapper always updates the background flag on RetryHelper. The host's listener,
            // if there is one, replaces only the default mute behaviour.
            playerFragment.setFragmentListener(new PlayerFragment.FragmentListener() {
                @Override
                public void onPause() {
                    // Set before delegating, so retry logic sees the background state whether or
                    // not the host supplied a listener.
                    RetryHelper.getInstance().setInBackground(true);
                    PlayerFragment.FragmentListener fragmentListener = lifeCycle;
                    if (fragmentListener != null) {
                        fragmentListener.onPause();
                    } else {
                        // With no host listener, audio is muted on pause and unmuted on resume.
                        CloudAppClient.muteVoice(true);
                    }
                }

                @Override
                public void onResume() {
                    RetryHelper.getInstance().setInBackground(false);
                    PlayerFragment.FragmentListener fragmentListener = lifeCycle;
                    if (fragmentListener != null) {
                        fragmentListener.onResume();
                    } else {
                        CloudAppClient.muteVoice(false);
                    }
                }
            });
        }
    }

    public static void muteVoice(boolean isMute) {
        if (!hasInit()) {
            return;
        }
        Utils.muteVoice(isMute);
    }

    /**
     * Checks the worker domain and the service announcement before launching.
     * callType: 0 start, 1 join, 2 share, 3 direct.
     */
    public static void checkIsAlertServiceInfo(final int callType, final PlayerFragment playerFragment, final Bundle args, final CloudAppBizType cloudAppBizType) {
        if (!hasInit()) {
            return;
        }
        Log.info(TAG, " trace checkIsAlertServiceInfo begin ");
        // The loading indicator is hidden first. Every path below either launches or reports a
        // failure without showing it again here.
        CloudAppClientInternal.hideLoading();
        // The caller's Bundle is modified in place. The same Bundle travels to whichever launch
        // method runs.
        if (!TextUtils.isEmpty(mClientGroupCode)) {
            args.putString("clientGroupCode", mClientGroupCode);
        }
        // Shortcut: in onboard HTTP API mode, with direct set to true in args, the domain check
        // and the announcement are skipped and directLaunch runs whatever callType is. For
        // example, a start call (callType 0) with direct=true goes straight to directLaunch.
        if (HttpApiDispatch.isUserOnboardHttpApi() && args.getBoolean("direct")) {
            directLaunch(playerFragment, args);
            return;
        }
        // The domain name comes from the launch args, not from HttpConfig. This check uses type 1,
        // unlike the listener-less type 0 check made by init.
        String httpDomainName = args.getString("httpDomainName");
        HttpDomainHelper.getInstance().checkWorkerDomainAvailable(1, ContextHolder.get(), httpDomainName, args.getString("userId"), new IRequestListener() {
            @Override
            public void onError(String responseJson) {
                // The failure path never launches. It only reports code and message to the
                // Callback and to EventTracer.
                int code = 0;
                String message = TextUtils.isEmpty(responseJson) ? "" : responseJson;
                try {
                    // An empty or unparsable error response is still reported, with code 0 and
                    // the raw text as the message.
                    if (!TextUtils.isEmpty(responseJson)) {
                        JSONObject json = new JSONObject(responseJson);
                        code = json.optInt("code");
                        message = json.optString("message");
                        // For this one code the fragment and args are remembered.
                        // updateBakTopDomainDomainNames with isNeedAutoCallLastStart can then
                        // re-run start with them once new backup domains arrive.
                        if (code == 5021306) {
                            HttpDomainHelper.getInstance().setLastStart(playerFragment, args);
                        }
                    }
                } catch (Exception e) {
                    Log.info(CloudAppClient.TAG, "checkWorkerDomainAvailable response error ");
                }
                try {
                    CloudAppClientInternal.hideLoading();
                    CloudAppClientInternal.callbackFailure(code, Utils.formatError(Integer.toString(code), message));
                    EventTracer.getInstance().trace(args, "domain-checkWorkerDomainAvailable", code, Utils.formatError(Integer.toString(code), message));
                } catch (Exception e) {
                    Log.info(CloudAppClient.TAG, "checkWorkerDomainAvailable response error ");
                }
            }

            @Override
            public void onSuccess(String response) {
                // Clears any remembered start after a good domain check, so a later backup-domain
                // update will not relaunch an old request.
                HttpDomainHelper.getInstance().setLastStart((PlayerFragment) null, (Bundle) null);
                // Only the announcement decides what happens next. Both its error and its success
                // paths end in one of the four launch methods, unless the user dismisses a
                // blocking dialog.
                HttpApiDispatch.reqSystemAnnocument(args, new IRequestListener() {
                    @Override
                    public void onError(String response2) {
                        Log.info(CloudAppClient.TAG, " trace checkIsAlertServiceInfo response error ");
                        // An announcement failure does not block the session. The launch is
                        // started first, and only then is the error body traced.
                        if (callType == 1) {
                            CloudAppClient.joinLaunch(playerFragment, args);
                        } else if (2 == callType) {
                            CloudAppClient.shareLaunch(playerFragment, args);
                        } else if (3 == callType) {
                            CloudAppClient.directLaunch(playerFragment, args);
                        } else {
                            CloudAppClient.startLaunch(playerFragment, args, cloudAppBizType);
                        }
                        try {
                            if (!TextUtils.isEmpty(response2)) {
                                int errorCode = new JSONObject(response2).optInt("code");
                                // A body whose code is -1 is not traced. A body without a code
                                // field reads as 0 through optInt and is traced.
                                if (errorCode != -1) {
                                    ElkCpcStreamTracer.getInstance().traceStep(ElkCpcStreamTracer.StreamingSteps.ANNOUNCEMENT, args, errorCode, response2);
                                }
                            }
                        } catch (Exception e) {
                            Log.info(CloudAppClient.TAG, " trace checkIsAlertServiceInfo response error ");
                        }
                    }

                    @Override
                    public void onSuccess(String response2) {
                        try {
                            Log.info(CloudAppClient.TAG, " trace checkIsAlertServiceInfo http response success ");
                            // Any non-empty announcement body opens a dialog, whatever its
                            // warnType, and the launch waits for the user's click. An empty body
                            // skips the dialog and launches straight away below.
                            if (!TextUtils.isEmpty(response2)) {
                                JSONObject json = new JSONObject(response2);
                                json.optInt("id");
                                int warnType = json.optInt("warnType");
                                String title = json.optString("title");
                                String content = json.optString("content");
                                Log.info(CloudAppClient.TAG, "warnType = " + warnType);
                                // Prefers the current top activity and falls back to the
                                // fragment's activity. Both can be null.
                                Activity activity = Utils.getTopActivity();
                                if (activity == null && playerFragment != null) {
                                    activity = playerFragment.getActivity();
                                }
                                Utils.showAlertDialog(activity, title, content, new DialogHelper.OnDialogClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog) {
                                        // warnType 1 blocks the launch and closes the page
                                        if (warnType == 1) {
                                            Log.info(CloudAppClient.TAG, " close dialog ");
                                            dialog.dismiss();
                                            // The activity is finished only when the fragment and
                                            // its activity both exist. Otherwise the dialog closes
                                            // and nothing else happens: no launch and no Callback.
                                            if (playerFragment != null && playerFragment.getActivity() != null) {
                                                Log.info(CloudAppClient.TAG, " finish ");
                                                playerFragment.getActivity().finish();
                                                return;
                                            }
                                            return;
                                        }
                                        dialog.dismiss();
                                        // callType 1 joins, 2 shares and 3 launches directly. Any
                                        // other value, not only 0, goes to startLaunch.
                                        if (callType == 1) {
                                            CloudAppClient.joinLaunch(playerFragment, args);
                                        } else if (2 == callType) {
                                            CloudAppClient.shareLaunch(playerFragment, args);
                                        } else if (3 == callType) {
                                            CloudAppClient.directLaunch(playerFragment, args);
                                        } else {
                                            CloudAppClient.startLaunch(playerFragment, args, cloudAppBizType);
                                        }
                                    }
                                });
                                return;
                            }
                            // Empty announcement body: the session launches with no dialog.
                            if (callType == 1) {
                                CloudAppClient.joinLaunch(playerFragment, args);
                            } else if (2 == callType) {
                                CloudAppClient.shareLaunch(playerFragment, args);
                            } else if (3 == callType) {
                                CloudAppClient.directLaunch(playerFragment, args);
                            } else {
                                CloudAppClient.startLaunch(playerFragment, args, cloudAppBizType);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An announcement that is not valid JSON, or any other exception here,
                            // still leads to a launch by callType.
                            if (callType == 1) {
                                CloudAppClient.joinLaunch(playerFragment, args);
                            } else if (2 == callType) {
                                CloudAppClient.shareLaunch(playerFragment, args);
                            } else if (3 == callType) {
                                CloudAppClient.directLaunch(playerFragment, args);
                            } else {
                                CloudAppClient.startLaunch(playerFragment, args, cloudAppBizType);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * true only means the domain check and announcement flow has started. Whether the join
     * succeeds is reported later through Callback. The synchronized lock covers only starting that
     * flow.
     */
    public static synchronized boolean join(final PlayerFragment playerFragment, final Bundle args) {
        if (!hasInit()) {
            return false;
        }
        checkIsAlertServiceInfo(1, playerFragment, args, null);
        return true;
    }

    /**
     * The order is HEVC flag, then session start, then launch metadata. customize is true only
     * when the fragment already carries its own player. Unlike direct and share, join does not
     * switch on direct mode, and it picks the default player before the fast-launch check.
     */
    public static void joinLaunch(final PlayerFragment playerFragment, final Bundle args) {
        if (!hasInit()) {
            return;
        }
        args.putBoolean("useHEVC", mIsUseHEVC);
        CloudAppClientInternal.startSession(args);
        boolean customize = playerFragment != null && playerFragment.getPlayer() != null;
        boolean fastLaunch = args.getBoolean("fastLaunch", false);
        args.putBoolean("customize", customize);
        args.putString("method", "join");
        if (playerFragment == null) {
            PlayerManager.getInstance().useDefaultPlayer();
        }
        // With fastLaunch set and no custom player, the player activity opens before
        // PlayerLauncher.launch runs.
        if (fastLaunch && !customize) {
            AcsPlayerActivity.start(args);
        }
        PlayerLauncher.getInstance().launch(args);
    }

    /**
     * Same as join, but takes the share branch (callType 2) once the checks pass.
     */
    public static synchronized boolean openSharedDevice(final PlayerFragment playerFragment, final Bundle args) {
        if (!hasInit()) {
            return false;
        }
        checkIsAlertServiceInfo(2, playerFragment, args, null);
        return true;
    }

    /**
     * Takes the direct branch (callType 3) once the checks pass. The onboard-HTTP shortcut in
     * checkIsAlertServiceInfo can reach directLaunch without them.
     */
    public static synchronized boolean directStart(final PlayerFragment playerFragment, final Bundle args) {
        if (!hasInit()) {
            return false;
        }
        checkIsAlertServiceInfo(3, playerFragment, args, null);
        return true;
    }

    /**
     * Differs from joinLaunch in marking the launch as direct, switching PlayerManager into direct
     * mode, and choosing the default player only after the fast-launch activity may have started.
     */
    public static void directLaunch(PlayerFragment playerFragment, Bundle args) {
        if (!hasInit()) {
            return;
        }
        args.putBoolean("useHEVC", mIsUseHEVC);
        CloudAppClientInternal.startSession(args);
        boolean customize = playerFragment != null && playerFragment.getPlayer() != null;
        boolean fastLaunch = args.getBoolean("fastLaunch", false);
        args.putBoolean("customize", customize);
        args.putString("method", "direct");
        if (fastLaunch && !customize) {
            AcsPlayerActivity.start(args);
        }
        PlayerManager.getInstance().setDirectMode(true);
        if (playerFragment == null) {
            PlayerManager.getInstance().useDefaultPlayer();
        }
        PlayerLauncher.getInstance().launch(args);
    }

    /**
     * Follows the same steps as directLaunch, including direct mode. Only the method value put
     * into args differs.
     */
    public static void shareLaunch(PlayerFragment playerFragment, Bundle args) {
        if (!hasInit()) {
            return;
        }
        args.putBoolean("useHEVC", mIsUseHEVC);
        CloudAppClientInternal.startSession(args);
        boolean customize = playerFragment != null && playerFragment.getPlayer() != null;
        boolean fastLaunch = args.getBoolean("fastLaunch", false);
        args.putBoolean("customize", customize);
        args.putString("method", "share");
        if (fastLaunch && !customize) {
            AcsPlayerActivity.start(args);
        }
        PlayerManager.getInstance().setDirectMode(true);
        if (playerFragment == null) {
            PlayerManager.getInstance().useDefaultPlayer();
        }
        PlayerLauncher.getInstance().launch(args);
    }

    /**
     * Returns an empty string before init, and otherwise whatever PlayerManager.share returns.
     */
    public static synchronized String share() {
        if (!hasInit()) {
            return "";
        }
        return PlayerManager.getInstance().share();
    }

    public static void connectDevices(JSONObject deviceInfo, int channelType) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.connectDevices(deviceInfo, channelType);
    }

    public static void connectWsScreenshotAppRestart(Bundle args, List<String> packages) {
        if (!hasInit()) {
            return;
        }
        RebootHelper.getInstance().startScreenshotConnect(args, packages);
    }

    /**
     * Stops the screenshot socket opened by connectDevices.
     */
    public static void disconnectDevices() {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.stopScreenshotSocket();
    }

    /**
     * Reports whether the internal client has marked its callback as invoked. It returns false
     * before init.
     */
    public static boolean isTerminated() {
        if (!hasInit()) {
            return false;
        }
        return CloudAppClientInternal.isCallbackInvoked();
    }

    /**
     * Reboots with null arguments. reboot(Bundle) passes the caller's Bundle instead.
     */
    public static void reboot() {
        if (!hasInit()) {
            return;
        }
        PlayerManager.getInstance().reboot(null);
    }

    /**
     * Pending retries are stopped first, then the player. It is a no-op before init.
     */
    public static synchronized void stop() {
        if (!hasInit()) {
            return;
        }
        PlayerManager.getInstance().stopRetry();
        PlayerManager.getInstance().stop();
    }

    /**
     * Prepares args before the shared start. It fills a missing cloud_type, writes one new UUID
     * under both traceCode and traceId, records the start cost, and begins the stream trace. It
     * then hands over to the three-argument form with no biz type.
     */
    public static synchronized boolean start(PlayerFragment playerFragment, Bundle args) {
        if (!hasInit()) {
            return false;
        }
        // Only empty or missing values are filled. A caller's own cloud_type is kept.
        if (Utils.isValueEmpty(args, "cloud_type")) {
            args.putString("cloud_type", sCloudType);
        }
        String traceId = UUID.randomUUID().toString();
        Log.info(TAG, " trace start  traceId== " + traceId + ", cloudType " + args.getString("cloud_type"));
        args.putString("traceCode", traceId);
        args.putString("traceId", traceId);
        LaunchCost.traceCostInPartKey(args, "start");
        ElkCpcStreamTracer.getInstance().startTrace(args);
        try {
            // The preference is written only when the key is present, so a start without it leaves
            // the earlier setting. apply writes in the background.
            if (args.containsKey("enableProgressBar")) {
                boolean enableProgressBar = args.getBoolean("enableProgressBar");
                SharedPreferences preferences = AcsSdk.getPreferences();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("fragmentEnableProgressBar", enableProgressBar);
                editor.apply();
            }
        } catch (Exception e) {
            Log.info(TAG, "start set enableProgressBar switch error ");
        }
        return start(playerFragment, args, null);
    }

    /**
     * Resets the launcher and stamps its start time before the checks begin. When called directly,
     * it skips the trace-id, cloud_type and progress-bar steps of the two-argument form.
     */
    public static synchronized boolean start(final PlayerFragment playerFragment, Bundle args, final CloudAppBizType cloudAppBizType) {
        if (!hasInit()) {
            return false;
        }
        // Only the argument keys are logged; the values may carry tokens
        Log.info(TAG, "PlayerLauncher start " + args.keySet());
        PlayerLauncher.getInstance().reset();
        PlayerLauncher.getInstance().mStartTime = System.currentTimeMillis();
        checkIsAlertServiceInfo(0, playerFragment, args, cloudAppBizType);
        return true;
    }

    /**
     * Starts the queued launch on LaunchScheduler. hasInit is checked only when the task is
     * posted, not when it runs.
     */
    public static void startLaunch(final PlayerFragment playerFragment, final Bundle args, final CloudAppBizType cloudAppBizType) {
        if (!hasInit()) {
            return;
        }
        Log.info(TAG, "[trace]  =====startLaunch==== " + PlayerManager.getInstance().getState());
        LaunchScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                args.putBoolean("useHEVC", CloudAppClient.mIsUseHEVC);
                CloudAppClientInternal.startSession(args, cloudAppBizType);
                // A default queue UI listener is installed only when none is set, so a listener
                // from setQueueListener stays in place.
                if (AcsQueue.getInstance().getQueueListener() == null) {
                    CloudAppClient.setQueueListener(new CloudAppDefaultQueueUiListener());
                }
                if (playerFragment == null) {
                    PlayerManager.getInstance().useDefaultPlayer();
                }
                Log.info(CloudAppClient.TAG, "[trace]  AcsQueue.getInstance().start ");
                AcsQueue.getInstance().start(playerFragment, args);
            }
        }, PlayerManager.getInstance().isIdleOrStopped() ? 0L : 300L);
    }

    public static synchronized boolean startLauncher(PlayerFragment playerFragment, Bundle args) {
        if (!hasInit()) {
            return false;
        }
        // The bundle keys are cleared by the internal client before the normal two-argument start
        // runs.
        CloudAppClientInternal.clearBundleKeys(args);
        return start(playerFragment, args);
    }

    public static synchronized void downloadBackupFiles(Bundle args) {
        if (!hasInit()) {
            return;
        }
        PlayerLauncher.getInstance().downloadBackupFiles(args);
    }

    public static boolean isPlaying() {
        if (!hasInit()) {
            return false;
        }
        return CloudAppClientInternal.isPlaying();
    }

    public static void updateTokenAndSecret(String token, String secret) {
        if (!hasInit()) {
            return;
        }
        PlayerManager.getInstance().updateTokenAndSecret(token, secret);
    }

    public static synchronized void requestRenewalToken(Bundle params) {
        if (!hasInit()) {
            return;
        }
        PlayerManager.getInstance().renewToken(params);
    }

    /**
     * This one and the request methods below return without calling the listener before init, so a
     * listener passed too early never hears back. cancelUploadFile is the exception.
     */
    public static final void invokeCloudShareApi(CloudShareApiType type, Bundle params, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqCloudShareApi(type, params, listener);
    }

    public static final void requestDeviceDistribute(Bundle params, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqDeviceDistribute(params, listener);
    }

    public static final void requestDeviceRenewal(Bundle params, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqDeviceRenewal(params, listener);
    }

    public static final void requestDeviceFreeze(Bundle params, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqDeviceFreeze(params, listener);
    }

    public static final void requestDeviceRecycle(Bundle params, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqDeviceRecycle(params, listener);
    }

    public static final void requestDeviceList(Bundle params, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqDeviceList(params, listener);
    }

    public static final void notifyScreenshot(Bundle args, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqNotifyScreenshot(args, listener);
    }

    public static final void pollingGetCaptureScreenshotUrl(IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqPollingGetCaptureScreenshotUrl(listener);
    }

    /**
     * The defaults (compressRatio 0.5, quality 100, force true) apply only when extra is null. A
     * caller-supplied extra gets none of them.
     */
    public static final void requestCaptureScreenshot(Bundle extra, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        if (extra == null) {
            extra = new Bundle();
            extra.putDouble("compressRatio", 0.5d);
            extra.putInt("quality", 100);
            extra.putBoolean("force", true);
        }
        // The session fields copied from the shared request params overwrite any values the caller
        // set for the same keys. roomPlayerSession takes the session token.
        Bundle defaultArgs = RequestParams.getInstance().getBundle();
        extra.putString("traceCode", defaultArgs.getString("traceCode"));
        extra.putString("accessToken", defaultArgs.getString("accessToken"));
        extra.putString("secretKey", defaultArgs.getString("secretKey"));
        extra.putString("userId", defaultArgs.getString("userId"));
        extra.putString("userPhoneId", defaultArgs.getString("userPhoneId"));
        extra.putString("roomPlayerSession", defaultArgs.getString("token"));
        HttpApiDispatch.reqCaptureScreenshot(extra, listener);
    }

    public static final void requestUserPhoneIp(Bundle args, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqUserPhoneIp(args, listener);
    }

    public static synchronized void requestRegisterUserId(Bundle extra, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqRegisterUserId(extra, listener);
    }

    public static synchronized void reqGetUserIdByPhoneNumber(Bundle args, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqGetUserIdByPhoneNumber(args, listener);
    }

    public static synchronized void requestTempAuthToken(Bundle args, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqTempAuthToken(args, listener);
    }

    public static synchronized void requestSdkLatestFixVersion(Bundle args, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqSdkLatestFixVersion(args, listener);
    }

    public static synchronized void requestReportSdkInstallFixResult(Bundle args, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        HttpApiDispatch.reqReportSdkInstallFixResult(args, listener);
    }

    /**
     * Reads only the one-time flag. It stays true after fini.
     */
    public static boolean hasInit() {
        return mInitOnce;
    }

    /**
     * The two-argument form carries a listener. The one-argument form below passes null.
     */
    public static void setKeepingTime(int time, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.setKeepingTime(time, listener);
    }

    public static void setKeepingTime(int time) {
        setKeepingTime(time, null);
    }

    public static void pauseStreaming(boolean pause) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.pauseStreaming(pause);
    }

    /**
     * Has no hasInit check. init calls it on every non-null invocation, replacing any callback set
     * earlier.
     */
    public static void setCallBack(Callback callBack) {
        CloudAppClientInternal.setCallback(callBack);
    }

    public static void setEnv(CloudAppEnv env) {
        RequestParams.setEnv(env);
    }

    public static void setInputIdle(int second) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.setIdleTime(second);
    }

    /**
     * rights comes from the permissions key of params. visitorUid is the current session token
     * taken from the shared request params.
     */
    public static void roomRightGrant(Bundle params, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        Bundle defaultParam = RequestParams.getInstance().getBundle();
        defaultParam.putString("rights", params.getString("permissions"));
        defaultParam.putString("visitorUid", defaultParam.getString("token"));
        HttpApiDispatch.reqRoomRightGrant(defaultParam, listener);
    }

    /**
     * The given token becomes visitorUid on the shared request params before the refresh request
     * is sent.
     */
    public static void roomRightRefresh(String token, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        Bundle defaultParam = RequestParams.getInstance().getBundle();
        defaultParam.putString("visitorUid", token);
        HttpApiDispatch.reqRoomRightRefresh(defaultParam, listener);
    }

    public static void grantCtrl(int... userIds) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.grantCtrl(userIds);
    }

    /**
     * The public order is roomId, uid. The internal call takes uid first, so the two are swapped
     * here.
     */
    public static void rightsApply(String roomId, String uid, String desc) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.rightsApply(uid, roomId, desc);
    }

    /**
     * Same argument swap as rightsApply, with the audit code passed through unchanged.
     */
    public static void rightsAudit(String roomId, String uid, int code, String desc) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.rightsAudit(uid, roomId, code, desc);
    }

    /**
     * The varargs uid list is passed as an array. rightsCancel below does the same.
     */
    public static void rightsAdd(String permission, String... uid) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.rightsAdd(permission, uid);
    }

    public static void rightsCancel(String permission, String... uid) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.rightsCancel(permission, uid);
    }

    public static void roomTransferAdmin(boolean isTransfer) {
        if (!hasInit()) {
            return;
        }
        AcsAdapter.getInstance().setTransferAdmin(isTransfer);
    }

    public static void acquireCtrl() {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.acquireCtrl();
    }

    public static void visitorExit(String... uid) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.visitorExit(uid);
    }

    public static void roomClose() {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.closeRoom();
    }

    /**
     * Returns false before init, as well as when CacheManager has no entry for the md5.
     */
    public static boolean checkIsHasLicenseCache(String md5) {
        if (!hasInit()) {
            return false;
        }
        return CacheManager.getInstance().hasLicenseCache(md5);
    }

    /**
     * A non-empty userPhoneId clears only that phone's cache entries. An empty or null one clears
     * everything.
     */
    public static void cleanCloudSdkCache(String userPhoneId) {
        if (!hasInit()) {
            return;
        }
        if (!TextUtils.isEmpty(userPhoneId)) {
            Bundle extras = new Bundle();
            extras.putString("userPhoneId", userPhoneId);
            CacheManager.getInstance().clear(extras);
            return;
        }
        CacheManager.getInstance().clearAll();
    }

    /**
     * Tears down in order: trace event, preferences, cache, upload queue, reboot helper, tracer,
     * HTTP mode, player-type choice, task executor. mInitOnce is left true, so hasInit still
     * passes afterwards.
     */
    public static void fini() {
        if (!hasInit()) {
            return;
        }
        EventTracer.getInstance().trace(new Bundle(), "fini", 200L, "success");
        Log.info(TAG, " ====== fini ======");
        SpUtils.exit();
        CacheManager.getInstance().release();
        UploadTaskQueue.shutdown();
        RebootHelper.getInstance().destroy();
        AliTracer.getInstance().release();
        HttpApiDispatch.setUseHttpApi(false);
        PlayerTypeSelector.reset();
        TaskExecutor.getInstance().shutdown();
        sTraceIdProcess = null;
    }

    /**
     * Builds an action object and leaves out empty fields. For example, startGame("com.a", null)
     * sends {"action":"_cp_startGame","pkg":"com.a"}.
     */
    public static void startGame(String packageName, String authFeature) {
        if (!hasInit()) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("action", "_cp_startGame");
            if (!TextUtils.isEmpty(packageName)) {
                data.put("pkg", packageName);
            }
            if (!TextUtils.isEmpty(authFeature)) {
                data.put("authFeature", authFeature);
            }
            AcsAdapter.getInstance().sendAction(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRtsa2StreamParams(boolean enable, int width, int height) {
        if (!hasInit()) {
            return;
        }
        Rtsa2StreamHelper.getInstance().setParams(enable, width, height);
    }

    /**
     * Sends the caller's text as given, through the raw path of the internal client.
     */
    public static void startGame(String param) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.sendToAcsRaw(param);
    }

    public static void enableShadowVersionProtocol(boolean enable) {
    }

    /**
     * If the screenshot socket for params is already running, only the screenshot flag is updated,
     * with params as its extra text. Otherwise a new device connection is opened with option and
     * channelType.
     */
    public static void updateScreenShot(boolean enable, JSONObject option, int channelType, String params) {
        if (!hasInit()) {
            return;
        }
        if (CloudAppClientInternal.isScreenshotSocketRunning(params)) {
            Log.info(TAG, " updateScreenShot line1144" + params);
            updateScreenShot(enable, params);
            return;
        }
        Log.info(TAG, " connectDevices line1147");
        connectDevices(option, channelType);
    }

    /**
     * true means only that init had run and the trace was handed to ElkTracer. It does not report
     * whether the trace was delivered.
     */
    public static boolean tracerElk(TraceType type, String traceCode, int code, String errMsg, String tphd, Bundle extra) {
        if (!hasInit()) {
            return false;
        }
        ElkTracer.getInstance().trace(type, traceCode, code, errMsg, tphd, extra);
        return true;
    }

    /**
     * Does nothing before init. Any exception, from storing the domains or from the automatic
     * restart, hides loading and reports a fixed error code through the Callback and EventTracer,
     * tagged with the remembered bundle.
     */
    public static void updateBakTopDomainDomainNames(String bakTopDomainNamesEncrypt, boolean isNeedAutoCallLastStart) {
        if (hasInit()) {
            try {
                Log.info(TAG, "updateBakTopDomainDomainNames bakTopDomainNamesEncrypt=" + bakTopDomainNamesEncrypt + ", isNeedAutoCallLastStart " + isNeedAutoCallLastStart);
                DomainCache.getInstance().setBakTopDomainNames(bakTopDomainNamesEncrypt);
                // Restarts only when asked to and when a failed domain check left a bundle behind.
                // The two-argument start then gives the old bundle a new trace id.
                if (isNeedAutoCallLastStart && HttpDomainHelper.getInstance().getLastBundle() != null) {
                    start(HttpDomainHelper.getInstance().getLastFragment(), HttpDomainHelper.getInstance().getLastBundle());
                }
            } catch (Exception e) {
                Log.info(TAG, "updateBakTopDomainDomainNames failed " + e.getMessage());
                CloudAppClientInternal.hideLoading();
                int errorCode = 5021308;
                String errorMsg = ContextHolder.get().getString(R.string.streamsdk_dialog_msg_update_top_domain_name_failed);
                CloudAppClientInternal.getCallback().onFailure(errorCode, Utils.formatError(Integer.toString(errorCode), errorMsg));
                EventTracer.getInstance().trace(HttpDomainHelper.getInstance().getLastBundle(), "domain-updateBakTopDomainDomainNames", errorCode, Utils.formatError(Integer.toString(errorCode), errorMsg));
            }
        }
    }

    public static void updateTokenAndSecretIfNeeded() {
    }

    public static void setUploadBandwidth(int bandwidth) {
        if (!hasInit()) {
            return;
        }
        // Stored directly on UploadManager. Only uploads started afterwards can use it.
        UploadManager.sUploadBandwidth = bandwidth;
    }

    /**
     * Has no hasInit check. init also passes this value to AliTracer.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(sChannel)) {
            return "shenghecpcapp";
        }
        return sChannel;
    }

    public static String getSubChannel() {
        return mClientGroupCode;
    }

    /**
     * Passes no separate key: null goes in the third position and the type is fixed to APK.
     */
    public static final void uploadFile(String userPhoneId, String uploadKey, String filename, boolean notUploadForOpenAi, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        PlayerManager.getInstance().uploadFile(userPhoneId, uploadKey, filename, null, FileMimeType.APK, notUploadForOpenAi, listener);
    }

    /**
     * uploadKey is treated as a local file path. The hash of that file becomes the key, and the
     * path moves to the third position, followed by filename.
     */
    public static final void uploadFile(String userPhoneId, String uploadKey, String filename, FileMimeType fileMimeType, boolean notUploadForOpenAi, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        PlayerManager.getInstance().uploadFile(userPhoneId, FileUtils.getFileHash(new File(uploadKey)), uploadKey, filename, fileMimeType, notUploadForOpenAi, listener);
    }

    public static void uploadClientLogs(Bundle args, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        // Both a missing path and the literal text "null" fall back to the default log upload. For
        // example, logFilePath="null" calls uploadDefault.
        String logFilePath = args.getString("logFilePath");
        Log.info(TAG, "uploadClientLogs logFilePath=" + logFilePath);
        if (!TextUtils.isEmpty(logFilePath) && !"null".equals(logFilePath)) {
            LogUploader.uploadFile(new File(logFilePath), args, listener);
            return;
        }
        LogUploader.uploadDefault(args, listener);
    }

    public static void startScreenRecord(String directory, Map<String, String> params) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.startScreenRecord(directory, params);
    }

    public static void stopScreenRecord() {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.stopScreenRecord();
    }

    /**
     * Has no hasInit check. It normalises the orientation stored in PlayerManager's current media
     * info.
     */
    public static int getPlayerOrientation() {
        return CloudAppClientInternal.normalizeOrientation(PlayerManager.getInstance().getMediaInfo().orientation);
    }

    /**
     * The orientation is derived from the width and height. lock additionally fixes the frame to
     * exactly that size.
     */
    public static void setSpecifyFrameAspect(boolean lock, int videoWidth, int videoHeight) {
        if (!hasInit()) {
            return;
        }
        Utils.setFrameOrientation(MediaInfo.getOrientation(videoWidth, videoHeight));
        if (lock) {
            FrameAspectHelper.lockSize(videoWidth, videoHeight);
        }
    }

    /**
     * Sets the given orientation directly. lock additionally pins the frame to it.
     */
    public static void setSpecifyFrameAspect(boolean lock, int ori) {
        if (!hasInit()) {
            return;
        }
        Utils.setFrameOrientation(ori);
        if (lock) {
            FrameAspectHelper.lockOrientation(ori);
        }
    }

    /**
     * Works without init. It sets up ContextHolder and loads the native libraries from the given
     * file, which is the route when init was told to skip loading them.
     */
    public static void hotLoadLibs(Context context, File file) {
        ContextHolder.init(context);
        AcsSdk.loadLibs(context, file);
    }

    public static void setQueueListener(CloudAppQueueListener listener) {
        if (!hasInit()) {
            return;
        }
        AcsQueue.getInstance().setQueueListener(listener);
    }

    /**
     * Must run before init for mSdkVersion to serve as the apiVersion fallback.
     */
    public static void setSdkVersion(String sdkVersion, String sdkFixPatchVersion) {
        mSdkVersion = sdkVersion;
        mSdkFixPatchVersion = sdkFixPatchVersion;
    }

    public static void setProfile(int profile) {
        if (!hasInit()) {
            return;
        }
        CloudAppClientInternal.setProfile(profile);
    }

    public static String version() {
        if (!hasInit()) {
            // Before init the result has two parts, for example "9.0.43, 2.1" when mSdkVersion is
            // "2.1". After init it adds the SDK config version and the fix-patch version.
            return "9.0.43, " + mSdkVersion;
        }
        return "9.0.43, " + AcsConfig.getVersion() + ", " + mSdkVersion + ", " + mSdkFixPatchVersion;
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static void root(int code, IRequestListener listener) {
        if (!hasInit()) {
            return;
        }
        PlayerManager.getInstance().root(code, listener);
    }

    public static void reboot(Bundle args) {
        if (!hasInit()) {
            return;
        }
        PlayerManager.getInstance().reboot(args);
    }

    /**
     * script must be the text of a JSON object. If it does not parse, the error is printed and
     * nothing is sent.
     */
    public static void startCpScript(String script) {
        if (!hasInit()) {
            return;
        }
        try {
            sendActionEvent("onStartCpScript", new JSONObject(script));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Members the app calls that this version of the client did not have.
    public static void setCloudScreenAspect(int width, int height) {
        // Always locks the frame to the given size, through setSpecifyFrameAspect.
        setSpecifyFrameAspect(true, width, height);
    }

    public static void setCloudScreenAspect(CloudPhoneAspect aspect) {
        setCloudScreenAspect(aspect.width, aspect.height);
    }

    /**
     * Sends the text through sendExtMessageToCloud.
     */
    public static void sendCommonFunction(String params) {
        sendExtMessageToCloud(params);
    }

    public static void uploadFile(String packageName, String apkPath, IRequestListener listener) {
        // userPhoneId comes from the shared request params, apkPath is hashed as the upload key,
        // packageName goes in as the file name, and the type is fixed to APK.
        uploadFile(RequestParams.getInstance().getBundle().getString("userPhoneId"), apkPath, packageName, FileMimeType.APK, false, listener);
    }
}
