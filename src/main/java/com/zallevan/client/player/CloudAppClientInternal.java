/*
 * Connects the streaming engine and the app's `CloudAppClient.Callback` through static state.
 * Producers on any thread post numbered messages to `mainHandler`. Its `messageCallback` routes
 * each number on the main looper to a dispatch or notify method, which reads the shared `callback`
 * and calls one of its methods when a listener is set. Failures pass through `callbackFailure`,
 * which asks `RetryHelper` first. `doCallbackFailure` then maps codes and uses the `started` and
 * `callbackInvoked` flags so one outcome is delivered per session, until `doRecycleCallback`
 * clears them. `startSession` turns a launch `Bundle` into Base64 options for the native config,
 * and the remaining members forward commands to the engine, session manager, screenshot socket and
 * player.
 */
package com.zallevan.client.player;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.zallevan.client.api.CloudAppBizType;
import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.api.IRequestListener;
import com.zallevan.client.cache.CacheManager;
import com.zallevan.client.launch.LaunchCost;
import com.zallevan.client.launch.LaunchManager;
import com.zallevan.client.request.RequestManager;
import com.zallevan.client.trace.TraceReporter;
import com.zallevan.client.utils.SpUtils;
import com.zallevan.client.utils.StateUtils;
import com.zallevan.client.utils.Utils;
import com.zallevan.client.utils.upload.UploadManager;
import com.cylara.acsdk.AcsSdk;
import com.cylara.acsdk.adapter.AcsAdapter;
import com.cylara.acsdk.adapter.AcsConfigEx;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.acsdk.adapter.AcsSettings;
import com.cylara.acsdk.core.AcsConfig;
import com.cylara.acsdk.core.Slot;
import com.cylara.acsdk.helper.AcsHelper;
import com.cylara.utils.AppContext;
import com.cylara.utils.Log;
import com.sq.sdk.cloudgame.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything here is static except `handleExtMessage` and `onExpiredTick`, so the whole process
 * shares one listener, one set of session flags and one main-thread handler.
 */
public final class CloudAppClientInternal {
    private static final String TAG = "CloudAppClientInternal";
    /**
     * Matched against `Build.MODEL` in `startSession`; a matching device gets `vdecOptimize` set
     * to 0 before launch. The double-brace initializer creates an anonymous `ArrayList` subclass,
     * and the list stays mutable.
     */
    public static final List<String> specialDevices = new ArrayList<String>() {{
        add("YAL-AL10");
    }};
    /**
     * The single shared listener, replaced by `setCallback`. Every notify method reads it into a
     * local or checks it, and returns silently while it is null.
     */
    public static CloudAppClient.Callback callback;
    /**
     * Set by the first `doCallbackFailure` of a session so the launch cost trace is closed once;
     * `doRecycleCallback` clears it.
     */
    public static volatile AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set after `doCallbackFailure` delivers any outcome (exit, interrupt or failure); it blocks
     * later failure callbacks and must be true before `notifyTerminatedOnce` can fire.
     */
    public static volatile AtomicBoolean callbackInvoked = new AtomicBoolean(false);

    /**
     * Makes `onTerminated` fire at most once per session; `isCallbackInvoked` reports this flag.
     */
    public static volatile AtomicBoolean terminalCallbackInvoked = new AtomicBoolean(false);

    /**
     * Read by `sendPermissionRequestReply`: while false, a reply stops the stream instead of being
     * sent to the session manager.
     */
    public static volatile AtomicBoolean cloudStreamEnabled = new AtomicBoolean(true);
    /**
     * Filled by `parseVideoResolution` from message 1208 and added as `"resolution"` to every
     * profile that `parseProfile` builds afterwards; it keeps its last value across sessions.
     */
    public static String videoResolution;
    /**
     * Overwritten from the bundle's `cloud_type` in `sendBundleOptions` and passed to the native
     * config as `authFeature`.
     */
    public static String cloudType = "cloudphone";

    /**
     * Despite the name, this only requests the terminated callback; message 30001, posted by
     * `clearSessionState`, lands here.
     */
    public static void doCallbackFailureNoArgs() {
        notifyTerminatedOnce();
    }

    /**
     * Normally reached on the main thread through message 30002. The class-level lock stops two
     * callers from both passing the `callbackInvoked` check and reporting twice.
     */
    public static void doCallbackFailure(int code, String message) {
        synchronized (CloudAppClientInternal.class)
        {
            // Only the first failure after a reset closes the launch trace, with success false and
            // the code as received, before any mapping below.
            if (!started.get())
            {
                started.set(true);
                LaunchCost.endTraceCostTime(
                        LaunchManager.getInstance().getLaunchTrace(),
                        false,
                        code,
                        message);
            }

            // `started` is already set at this point, so the trace is closed even when no listener
            // is registered or an outcome was already delivered.
            if (null == callback
                    || callbackInvoked.get())
            {
                Log.info("CloudAppClientInternal", String.format("=== doCallbackFailure mCallback is %s , mCallbackInvoked is %s",
                        callback, callbackInvoked.get()));
                return;
            }
            Log.info("CloudAppClientInternal", String.format("=== doCallbackFailure code is %s , message is %s== retrying is %s state is %s",
                    code, message, RetryHelper.getInstance().isRetrying(), SessionManager.getInstance().isPlaying()));
            // Engine codes are mapped to public codes before dispatch: 502401 becomes 5021002,
            // 7000 becomes 5021017 and 7001 becomes 5021019. For example, `doCallbackFailure(7000,
            // "x")` ends in `onFailure(5021017, formatted background_timeout text)`, because
            // 5021017 is neither 5021008 nor 5021201.
            if (502401 == code)
            {
                Log.info("CloudAppClientInternal", String.format(" format %s to %s ", 502401, 5021002));
                code = 5021002;
            }
            if (7000 == code)
            {
                Log.info("CloudAppClientInternal", "MSGID_UI_PAUSE_TIMEOUT callbackFailure");
                code = 5021017;
                // The caller's message is discarded here and replaced by the localized
                // background-timeout text; the 7001 branch below keeps the caller's message
                // instead.
                message = Utils.formatMessage(String.valueOf(code), AppContext.get().getResources().getString(R.string.background_timeout));
            }
            if(7001 == code){
                Log.info("CloudAppClientInternal", "UIERR_LOADING_TIMEOUT callbackFailure");
                code = 5021019;
                message = Utils.formatMessage(String.valueOf(code),message);
            }
            // Three outcomes are possible: 5021008 calls `onUserExit` with no arguments, 5021201
            // calls `onInterrupted`, and any other code calls `onFailure`. Every path that reaches
            // the end marks `callbackInvoked`.
            if (5021008 == code)
            {
                callback.onUserExit();
            }
            else if (5021201 == code) {
                Log.info("CloudAppClientInternal", "User interrupted callback");
                callback.onInterrupted(code, Utils.formatMessage(String.valueOf(code), message));
            }
            else
            {
                Log.info("CloudAppClientInternal", "isPlaying state  no handle , code is " + code);
                Log.info("CloudAppClientInternal", "is mCallbackInvoked " + callbackInvoked.get());
                if(callbackInvoked.get()) {
                    return;
                }
                Log.info("CloudAppClientInternal", String.format("mCallback.onFailure code is %s message is %s callback is %s", code, message, callback));
                callback.onFailure(code, Utils.formatMessage(String.valueOf(code), message));
            }
            callbackInvoked.set(true);
        }
    }

    /**
     * Fires `onTerminated` only after a failure-type outcome has been delivered and only once. A
     * session that got only `onSuccess` has `callbackInvoked` false, because `doCallbackSuccess`
     * resets it, so it gets no `onTerminated` from here.
     */
    public static void notifyTerminatedOnce() {
        Log.info("CloudAppClientInternal", " ======mTerminalCallbackInvoked====== " + terminalCallbackInvoked.get());
        if (null == callback) {
            return;
        }
        if(callbackInvoked.get() &&!terminalCallbackInvoked.get()){
            terminalCallbackInvoked.set(true);
            callback.onTerminated();
        }
    }

    /**
     * The status is boxed into `obj`; case 30014 unboxes it as the retry count passed to
     * `onRetry`. `RetryHelper`'s own count is used only when `obj` is null.
     */
    public static void callbackStatus(int status) {
        mainHandler.obtainMessage(30014, status).sendToTarget();
    }

    /**
     * While no listener is set, every message is dropped, including terminations, so
     * `SessionManager.handleTermination` is skipped as well. Returning false in every case lets
     * the `Handler`'s own `handleMessage` run after this callback, as Android's `Handler` contract
     * defines.
     */
    public static final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (getCallback() == null)
            {
                return false;
            }

            switch (msg.what) {
                // Termination carries its code in `arg1` and its text in `obj`. Code 7001 is left
                // alone here because message 7001 below reports it through `callbackFailure`. The
                // `isTerminated` check keeps a second termination from being handled twice, and a
                // null `obj` becomes an empty string.
                case 1201: {
                    Object data = msg.obj;
                    int code = msg.arg1;
                    if (7001 == code) {
                        Log.info("CloudAppClientInternal", "MSGID_UI_TERMINATE -> MSGID_UI_PAUSE_TIMEOUT has callback not do sth.");
                    } else {
                        Log.info("CloudAppClientInternal", String.format("===handleTermination code is %s , message is %s== retrying is %s  setup state is %s ",
                                code, data, RetryHelper.getInstance().isRetrying(), SessionManager.getInstance().isPlaying()));
                        if (!SessionManager.getInstance().isTerminated()) {
                            SessionManager.getInstance().handleTermination(code, data == null ? "" : String.valueOf(data));
                            SessionManager.getInstance().setRunning(false);
                        }
                    }
                    break;
                }
                case 1206:
                    handleSdkMessage(msg.obj);
                    break;
                case 1208:
                    parseVideoResolution(msg.obj.toString());
                    break;
                // Orientation in `arg1` is reduced to two values, so 1 stays 1 and anything else,
                // such as 2 or -1, becomes 0.
                case 1210:
                    dispatchOrientationMessage(normalizeOrientation(msg.arg1));
                    break;
                case 1213:
                    setCloud2ClientProfileChanged(msg.obj);
                    break;
                case 1217:
                    onExitConfirmMessage();
                    break;
                case 30007:
                    onUserIdleNotify();
                    break;
                case 300070:
                    dispatchPermissionResult((String)msg.obj);
                    break;
                case 300080:
                    dispatchHttpResponse((String)msg.obj);
                    break;
                // Reboot result: `obj` is JSON text. A `"code"` of 1 reports success with the
                // whole JSON; any other code reports failure with its `"message"`. Null or empty
                // text uses the localized reboot-failed string, and a parse error reports the
                // exception message.
                case 300090:
                    try {
                        Object result = msg.obj;
                        if (result != null && !TextUtils.isEmpty(result.toString())) {
                            JSONObject jo = new JSONObject(result.toString());
                            if (1 == jo.optInt("code", -1)) {
                                dispatchRebootSuccess(jo.toString());
                            } else {
                                dispatchRebootFailed(jo.optString("message"));
                            }
                        } else {
                            dispatchRebootFailed(AppContext.get().getString(R.string.streamsdk_ui_reboot_failed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dispatchRebootFailed(e.getMessage());
                    }
                    break;
                // Both timeouts go through `callbackFailure`, not straight to `doCallbackFailure`,
                // so the retry policy can swallow them; 7001 with no text falls back to the
                // localized poor-network string.
                case 7000:
                    Log.info("CloudAppClientInternal", "MSGID_UI_PAUSE_TIMEOUT callbackFailure");
                    callbackFailure(5021017, AppContext.get().getResources().getString(R.string.background_timeout));
                    break;
                case 7001:
                    Object msgRaw = msg.obj;
                    if(null == msgRaw) {
                        callbackFailure(5021019,AppContext.get().getResources().getString(R.string.poor_network));
                    }
                    else{
                        callbackFailure(5021019,msgRaw.toString());
                    }
                    break;
                case 30009:
                    handleScreenshotUpdate((String) msg.obj);
                    break;
                case 30010:
                    dispatchActionMessage((String)msg.obj);
                    break;
                case 30000:
                    onConnectedSuccessMsg();
                    break;
                case 30001:
                    doCallbackFailureNoArgs();
                    break;
                case 30002:
                    doCallbackFailureWithArgs(msg.arg1, (String) msg.obj);
                    break;
                // The main-thread paths for external messages and expiry ticks always pass a null
                // `Activity`, so listeners see a null activity for messages posted through the
                // handler.
                case 30003:
                    sendExtMessage((Activity) null, (String)msg.obj);
                    break;
                case 30004:
                    handleActivityExpired((Activity) null, (long)msg.obj);
                    break;
                case 30005:
                    dispatchRoomInfo((String) msg.obj);
                    break;
                case 30012:
                    dispatchScreenshotAuthFailed((String) msg.obj);
                    break;
                case 30013:
                    dispatchScreenshotFailedMessage((String)msg.obj);
                    break;
                // A null `obj` means no explicit count was posted, so the retry helper's current
                // count is reported.
                case 30014:
                    doCallbackRetry(msg.obj == null ? RetryHelper.getInstance().getRetryCount() : (int) msg.obj);
                    break;
                case 300060:
                    onAcquireCtrlMessage((String) msg.obj);
                    break;
                case 300061:
                    notifyPermissionRequestToUi((String)msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Bound to the main looper, so every message-driven callback runs on the UI thread.
     * `messageCallback` must be declared above this field; static fields initialize in textual
     * order, and otherwise this handler would be built with a null callback.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), messageCallback);

    /**
     * Converts seconds to milliseconds in `int` arithmetic; for example, 300 seconds gives the
     * engine an idle count of 300000. The logged `idleCount` is not passed on.
     */
    public static void setIdleTime(int idleTime) {
        Log.info(TAG, "======== idleTime ========" +idleTime);
        long idleCount = idleTime*1000;
        Log.info(TAG, "======== idleCount ========" +idleCount);
        AcsSettings.setIdleCount(Long.valueOf(idleTime).intValue() <= Integer.MAX_VALUE ? (int) idleTime * 1000 : Integer.MAX_VALUE);
    }

    /**
     * Message 300060 ends in `onAcquireCtrl`, so this delivers the JSON as a control-acquisition
     * notice, not as a show request.
     */
    public static void sendShowMessage(String acceptJson) {
        mainHandler.obtainMessage(300060, acceptJson).sendToTarget();
    }

    public static CloudAppClient.Callback getCallback() {
        return callback;
    }

    /**
     * Lets other handlers reuse the same routing table for the same message numbers.
     */
    public static Handler.Callback getMessageCallback() {
        return messageCallback;
    }

    /**
     * Posts 30003; on the main thread this reaches `dispatchExtMessage` with a null `Activity`.
     */
    public static void sendExtMessage(String message) {
        mainHandler.obtainMessage(30003, message).sendToTarget();
    }

    /**
     * Removes a `profile.json` entry under the engine path only when it exists and is a directory;
     * a regular file of that name is kept. `File.delete` returns false for a non-empty directory,
     * and the result is only logged.
     */
    public static void deleteProfileFile() {
        String path = AcsConfig.getPath() + File.separator + "profile.json";
        File file = new File(path);
        final boolean isDir = file.isDirectory();
        Log.info("CloudAppClientInternal" , " profile is dir = " + isDir);
        if(file.exists() && isDir){
            Log.info(TAG, " file isDirectory  %s , delete profile  is %s ", file.isDirectory(), file.delete());
        }
    }


    /**
     * Message 1206 path: the object's text is parsed as a profile and delivered by
     * `dispatchProfile`; a null object is ignored.
     */
    public static void handleSdkMessage(Object obj) {
        handleActivityMessage(obj);
    }

    /**
     * The running check itself sends `uuid` over the screenshot socket; `data` follows only when
     * that send succeeded, and true is returned only then.
     */
    public static boolean handleSdkMessage(String uuid, String data) {
        if (!isScreenshotSocketRunning(uuid)) {
            Log.info(TAG, "isScreenshotSocketRunning false " + uuid);
            return false;
        }
        ScreenshotSocketManager.getInstance().sendMessage(data, uuid);
        return true;
    }

    public static boolean handleSdkMessage(String uuid, JSONObject json) {
        if (!isScreenshotSocketRunning(uuid)) {
            Log.info(TAG, "isScreenshotSocketRunning false " + uuid);
            return false;
        }
        ScreenshotSocketManager.getInstance().sendJson(json, uuid);
        return true;
    }

    public static void setCallback(CloudAppClient.Callback cb) {
        callback = cb;
    }

    /**
     * The engine action always receives 0 or 60: for example, 300 sends 60 and -5 sends 0.
     * `LaunchManager` gets the raw time, and it is still called when the engine send throws.
     */
    public static void setKeepingTime(int time, IRequestListener requestListener) {
        Log.info(TAG, "=========setKeepingTime============" + time);
        try {
            JSONObject data = new JSONObject();
            data.put("action", "adjustKeepingTime");
            data.put("keeping_time", time <= 0 ? 0 : 60);
            AcsAdapter.getInstance().sendAction(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LaunchManager.getInstance().adjustKeepingTime(time, 0, requestListener);
    }

    public static void setPlayerStatus(int status, Object value) {
        SessionManager.getInstance().setStatus(status, value);
    }

    /**
     * Flags are reset before `onSuccess`, so a failure reported later in the new session is not
     * blocked by the previous session's outcome. Success itself sets no flag. Message 30000 from
     * `callbackConnectedMsg` reaches this method.
     */
    public static void doCallbackSuccess() {
        doRecycleCallback();
        Log.info("CloudAppClientInternal", "======= doCallbackSuccess begin======");
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onSuccess();
        Log.info("CloudAppClientInternal", "======= doCallbackSuccess end======");
    }

    /**
     * Starts a fresh session state: clears all three callback flags and resets retry bookkeeping
     * and `StateUtils`; called by `startSession` and `doCallbackSuccess`.
     */
    public static void doRecycleCallback() {
        Log.info(TAG, "--- recycle ---");
        started.set(false);
        callbackInvoked.set(false);
        terminalCallbackInvoked.set(false);
        RetryHelper.getInstance().reset();
        StateUtils.reset();
    }

    /**
     * Code goes in `arg1` and text in `obj`; `arg2` is -1. The handler's case 30002 calls
     * `doCallbackFailure` on the main thread.
     */
    public static void doCallbackFailureWithMsg(int reason, String data) {
        Log.info(TAG, " callbackFailureToUi  " + reason);
        mainHandler.obtainMessage(30002, reason, -1, data).sendToTarget();
    }
    public static void doCallbackFailureWithArgs(int reason, String data) {
        doCallbackFailure(reason, data);
    }

    /**
     * Records the code with `RetryHelper` before deciding, so retry logic sees the newest error. A
     * retryable code with chances left returns without any callback; 5021201 (interrupt) is never
     * retried. The code is checked as passed in, before the mapping in `doCallbackFailure`.
     */
    public static void callbackFailure(int code, String message) {
        RetryHelper.getInstance().markErrorCode(code, message);
        if (RequestManager.isActive()) {
            // While a request is active the reported flag is cleared first; it becomes true only
            // after a failure is actually posted below.
            SessionManager.getInstance().setFailureReported(false);
        }
        if (RetryHelper.getInstance().hasRetryChance()
                && RetryHelper.getInstance().isRetryErrorCode(code) && code != 5021201) {
            Log.info(TAG, " callbackFailure need retry " + code);
            return;
        }
        doCallbackFailureWithMsg(code, message);
        SessionManager.getInstance().setFailureReported(true);
    }


    public static void sendSessionMessage(JSONObject data, int type) {
        ScreenshotSocketManager.getInstance().sendSession(data, type);
    }

    public static void sendScreenshotMessage(String data) {
        mainHandler.obtainMessage(30009, data).sendToTarget();
    }

    public static void handleScreenshotUpdate(String data) {
        notifyScreenshotUpdate(data);
    }

    public static void sendRoomInfoMessage(String data) {
        mainHandler.obtainMessage(30005, data).sendToTarget();
    }

    public static void dispatchRoomInfo(String data) {
        notifyRoomInfoUpdate(data);
    }

    public static void notifyRoomInfoUpdate(String data) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onRoomInfoUpdate(data);
    }

    /**
     * Expects `"id,payload"` and splits on every comma, keeping only the first two parts. For
     * example, `"dev1,abc,x"` gives `onScreenshotUpdate("dev1", "abc")`. Input with no comma is
     * dropped, and so is any update for a device that `RebootHelper` reports as rebooting.
     */
    public static void notifyScreenshotUpdate(String data) {
        if (null == callback
                || TextUtils.isEmpty(data)) {
            return;
        }
        String[] splitData = data.split(",");
        if (null == splitData
                || splitData.length < 2) {
            return;
        }
        String id = splitData[0];
        if (RebootHelper.getInstance().isDeviceRebooting(id)) {
            return;
        }
        callback.onScreenshotUpdate(splitData[0], splitData[1]);
    }

    public static void dispatchScreenshotFailedMessage(String data) {
        notifyScreenshotFailedUi(data);
    }

    /**
     * Empty text is dropped as well as a missing listener.
     */
    public static void notifyScreenshotFailedUi(String data) {
        CloudAppClient.Callback cb = callback;
        if (null == cb
                || TextUtils.isEmpty(data)) {
            return;
        }
        cb.onScreenshotFailed(data);
    }

    public static void notifyPermissionRequestToUi(String data) {
        notifyPermissionRequest(data);
    }


    public static void notifyPermissionRequest(String acceptJson) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onPermissionRequest(acceptJson);
    }

    public static void dispatchScreenshotAuthFailed(String message) {
        notifyScreenshotAuthFailed(message);
    }

    public static void sendScreenshotAuthFailedMessage(String message) {
        mainHandler.obtainMessage(30012, message).sendToTarget();
    }

    /**
     * The `long` is boxed into `obj`; case 30004 unboxes it as `long` for `handleActivityExpired`.
     */
    public static void sendActivityExpired(long data) {
        mainHandler.obtainMessage(30004, data).sendToTarget();
    }

    public static void dispatchOrientationMessage(int orientation) {
        onOrientationChange(orientation);
    }

    public static int normalizeOrientation(int orientation) {
        if (orientation == 1) {
            return 1;
        }
        return 0;
    }

    public static void notifyScreenshotAuthFailed(String message) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onScreenshotAuthFailed(message);
    }

    public static void callbackConnectedMsg() {
        mainHandler.obtainMessage(30000).sendToTarget();
    }

    public static void callbackPermissionResult(String acceptJson) {
        Log.info(TAG, "callbackPermissionResult == " + acceptJson);
        mainHandler.obtainMessage(300070, acceptJson).sendToTarget();
    }

    /**
     * With no activity id, or while a permission request is pending, the JSON goes to the engine
     * only; otherwise it goes to both the engine and the screenshot socket keyed by the activity
     * id.
     */
    public static void sendPermissionMessage(String data, String activityId) {
        if (TextUtils.isEmpty(activityId) || isRetryPending()) {
            sendToAcs(data);
        } else {
            AcsHelper.sendMessage(data);
            ScreenshotSocketManager.getInstance().sendMessage(data, activityId);
        }
    }

    public static void sendToAcs(String jsonData) {
        AcsHelper.sendMessage(jsonData);
    }

    public static void sendToAcsRaw(String jsonData) {
        AcsHelper.sendRawMessage(jsonData);
    }

    /**
     * Reports the session manager's pending-permission state, which `sendPermissionMessage` uses
     * to skip the socket.
     */
    public static boolean isRetryPending() {
        return SessionManager.getInstance().hasPendingPermission();
    }

    /**
     * With a null `Activity` these take the posting path, so the work is finished on the main
     * thread through messages 30003 and 30004.
     */
    public void handleExtMessage(String data) {
        handleActivityMessageOrDefault((Activity)null, data);
    }

    public void onExpiredTick(long seconds) {
        handleActivityExpiredOrDefault(null, seconds);
    }

    public static void callbackExtMessage(String data) {
        mainHandler.obtainMessage(30010, data).sendToTarget();
    }

    public static void dispatchActionMessage(String data) {
        dispatchActionMessageRaw(data);
    }

    /**
     * Only states 0 to 3 reach the engine; anything outside that range is ignored without a log.
     */
    public static void checkAudioState(int state) {
        if (state < 0
                || state > 3) {
            return;
        }
        AcsAdapter.getInstance().setAudio(state);
    }

    /**
     * The JSON passed in is not forwarded; `onRebootSuccess` takes no arguments.
     */
    public static  void notifyRebootSuccess(String data) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onRebootSuccess();
    }

    public static void notifyPermissionResult(String message) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onPermissionResult(message);
    }


    /**
     * Posts 300060 and then 300061 to the same queue, so the listener receives `onAcquireCtrl` and
     * then `onPermissionRequest`, both with the same JSON, in that order.
     */
    public static void callbackPermissionRequestToUi(String acceptJson){
        sendShowMessage(acceptJson);
        Log.info(TAG, "callbackPermissionRequestToUi == " + acceptJson);
        mainHandler.obtainMessage(300061, acceptJson).sendToTarget();
    }

    public static void onAcquireCtrl(String data) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onAcquireCtrl(data);
    }

    /**
     * Data is encoded as single-line Base64 (`NO_WRAP`) from the platform-default charset bytes;
     * empty data sends nothing, and send errors are only printed.
     */
    public static void sendExtMessageToFile(String data, String path) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("action", "_extMessage2File");
            message.put("path", path);
            message.put("data", Base64.encodeToString(data.getBytes(), Base64.NO_WRAP));
            AcsAdapter.getInstance().sendAction(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onAcquireCtrlMessage(String accept) {
        onAcquireCtrl(accept);
    }

    public static void dispatchRebootSuccess(String data) {
        notifyRebootSuccess(data);
    }

    public static void dispatchPermissionResult(String data) {
        notifyPermissionResult(data);
    }

    public static void dispatchRebootFailed(String reason) {
        notifyRebootFailed(reason);
    }

    public static void notifyRebootFailed(String reason) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onRebootFailed(reason);
    }

    public static void onOrientationChange(int orientation) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onOrientationChange(orientation);
    }

    public static void dispatchActionMessageRaw(String data) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onActionMessage(data);
    }

    public static void doCallbackRetry(int retryCount) {
        onRetry(retryCount);
    }

    public static void onRetry(int retryCount) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onRetry(retryCount);
    }

    public static void sendUserIdleMessage() {
        mainHandler.obtainMessage(30007).sendToTarget();
    }

    public static void onUserIdleNotify() {
        onUserIdleMessage();
    }

    public static void onUserIdleMessage() {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onUserIdle();
    }

    /**
     * Parses text such as `"fps:59.8, wifi:20ms, raw:x"`. Every `"wifi"` and `"4g"` becomes
     * `"rtt"`, even inside values; pieces without a colon are skipped, spaces are stripped, and
     * `raw` is dropped. That example yields `{"fps":"59","rtt":"40ms"}` plus `resolution` when
     * known. A later duplicate key overwrites an earlier one, and only empty input returns null.
     */
    public static JSONObject parseProfile(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        String replace = data.replace("wifi", "rtt").replace("4g", "rtt");
        String[] split = replace.split(",");
        JSONObject json = new JSONObject();
        for (String param : split) {
            if (-1 == param.indexOf(":")) {
                continue;
            }
            // Only the first two colon parts are used. A piece such as `"k:"` splits to one
            // element, so `item[1]` throws and the outer catch skips that piece.
            String[] item = param.split(":");
            try {
                String key = item[0].replace(" ", "");
                String value = item[1].replace(" ", "");
                if ("raw".equals(key)) {
                    continue;
                }
                if ("fps".equals(key)) {
                    int pos = value.indexOf(".");
                    value = -1 == pos ? value : value.substring(0, pos);
                }
                if ("rtt".equals(key)) {
                    // the numeric part of the rtt value is reported doubled
                    try {
                        final String rawValue = value;
                        // All digits in the value are collected and that digit run is replaced by
                        // twice its number, so `"20ms"` becomes `"40ms"`. With no digits,
                        // `parseInt("")` throws and the value is kept unchanged.
                        final String replaceStr = rawValue.replaceAll("\\D", "");
                        final int scaleTime = 2;
                        value = value.replace(replaceStr, String.valueOf(Integer.parseInt(replaceStr) * scaleTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                json.putOpt(key, value);
            } catch (Exception ignored) {
                // ignored
            }
        }
        if (!TextUtils.isEmpty(videoResolution)) {
            try {
                json.putOpt("resolution", videoResolution);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public static void notifyConnectedSuccess() {
        Log.info(TAG, "======= callbackConnectedSuccess begin======");
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onConnectedSuccess();
        Log.info(TAG, "======= callbackConnectedSuccess end======");
    }

    /**
     * Reads `player.profile.video` as a comma list and joins its second and third fields with `x`;
     * for example, `"a,1280,720"` becomes `"1280x720"`. Any missing level or short list throws,
     * which is caught, and the previous resolution is kept.
     */
    public static void parseVideoResolution(String obj) {
        try {
            JSONObject profile = new JSONObject(obj);
            String video = profile.optJSONObject("player").optJSONObject("profile").optString("video");
            String[] profiles = video.split(",");
            videoResolution = String.format("%sx%s", profiles[1], profiles[2]);
        } catch (Exception e) {
            Log.info(TAG, "parseVideo data error: " + e.getMessage());
        }
    }

    public static void onExitConfirmMessage() {
        onExitConfirm();
    }

    public static void callbackRebootToUi(String msg) {
        Log.info(TAG, "callbackRebootToUi == " + msg);
        mainHandler.obtainMessage(300090, msg).sendToTarget();
    }

    public static void onExitConfirm() {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onExitConfirm();
    }

    public static void callbackHttpResponse(String jsonData) {
        Log.info(TAG, "callbackHttpResponse == " + jsonData);
        mainHandler.obtainMessage(300080, jsonData).sendToTarget();
    }

    public static void dispatchHttpResponseRaw(String data) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onHttpResponse(data);
    }

    public static void dispatchHttpResponse(String data) {
        dispatchHttpResponseRaw(data);
    }

    public static void handleExpiredTick(Activity activity, long seconds) {
        CloudAppClient.Callback cb = callback;
        if (null == cb) {
            return;
        }
        cb.onExpiredTick(activity, seconds);
    }

    public static void sendScreenshotFailedMessage(String data) {
        mainHandler.obtainMessage(30013, data).sendToTarget();
    }

    public static void sendInputEvent(int op) {
        AcsInputEx.sendKeyPress(op);
    }

    public static void sendAcsBytes(int... bytes) {
        AcsHelper.sendValues(bytes);
    }

    public static void sendAcsInputBytes(byte[] bytes, int len) {
        AcsInputEx.handleInputBytes(bytes, len);
    }

    public static void stopScreenRecord() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "stopScreenRecord");
            AcsAdapter.getInstance().sendAction(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `uploadHeader` is added only when headers are present; the engine receives the action JSON,
     * and build or send errors are only printed.
     */
    public static void startScreenRecord(String url, Map<String, String> headers) {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "startScreenRecord");
            data.put("uploadUrl", url);
            if (null != headers && !headers.isEmpty()) {
                JSONObject headerObject = new JSONObject();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    headerObject.put(entry.getKey(), entry.getValue());
                }
                data.put("uploadHeader", headerObject);
            }
            AcsAdapter.getInstance().sendAction(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the keys instead of removing them: `pkgName` becomes `"android"` and both config
     * keys become empty strings.
     */
    public static void clearBundleKeys(Bundle bundle) {
        if(null == bundle){
            return;
        }
        bundle.putString("pkgName", "android");
        bundle.putString("config", "");
        bundle.putString("config_pkg_name", "");
    }

    public static void closeRoom() {
        SessionManager.getInstance().closeRoomAsync();
    }

    /**
     * Snapshot of the engine's current slot as JSON text; `enableControl` is true only when
     * `perm_control` equals 1.
     */
    public static String getSlotInfo() {
        JSONObject json = new JSONObject();
        Slot slot = AcsAdapter.getInstance().getSlot();
        try {
            json.putOpt("uid", slot.userId);
            json.putOpt("id", slot.id);
            json.putOpt("admin", slot.admin);
            json.putOpt("enableControl", slot.perm_control == 1);
            json.putOpt("hasAdmin", slot.hasAdmin());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Reports the terminal flag, not `callbackInvoked`, so it is true only after `onTerminated`
     * has fired in this session.
     */
    public static boolean isCallbackInvoked() {
        return terminalCallbackInvoked.get();
    }

    /**
     * Local session data is cleared first; then 30001 runs `notifyTerminatedOnce` on the main
     * thread, which fires only if a failure outcome was delivered earlier.
     */
    public static void clearSessionState() {
        SpUtils.exit();
        CacheManager.getInstance().clear();
        ScreenshotSocketManager.getInstance().clear();
        AcsSettings.setSessionKey("");
        mainHandler.obtainMessage(30001).sendToTarget();
    }

    /**
     * Disabling also releases control in the engine; enabling only updates the session manager.
     */
    public static void setRoomPermissionEnabled(boolean isOpen) {
        SessionManager.getInstance().setEnabled(isOpen);
        if (!isOpen) {
            AcsAdapter.getInstance().releaseControl();
        }
    }

    public static void stopStream() {
        AcsAdapter.getInstance().stopStream();
    }

    public static void requestRoomPermissionWithId(String method, String acceptId, int startId, String arg) {
        SessionManager.getInstance().requestRoomPermission(method, acceptId, startId, arg);
    }

    public static void requestRoomPermissionList(String... data) {
        SessionManager.getInstance().requestRoomPermission(data);
    }

    public static void requestRoomPermissionArgs(String activityId, String... data) {
        SessionManager.getInstance().requestRoomPermission(activityId, data);
    }

    public static void respondRoomPermissionArgs(String activityId, String... data) {
        SessionManager.getInstance().respondRoomPermission(activityId, data);
    }

    public static void stopScreenshotSocket() {
        ScreenshotSocketManager.getInstance().stop();
    }

    public static void sendPermissionRequestReply(String approveJson, String productId, String deny) {
        if (cloudStreamEnabled.get()) {
            SessionManager.getInstance().requestRoomPermissionReply(approveJson, productId, deny);
        } else {
            AcsAdapter.getInstance().stopStream();
        }
    }

    /**
     * A non-empty action wraps the payload as `{"type": action, "data": json}`; an empty or null
     * action sends the JSON as it is.
     */
    public static void sendJsonMessage(String action, JSONObject json) {
        final boolean isDefaultAction = TextUtils.isEmpty(action);
        try {
            if (!isDefaultAction) {
                JSONObject message = new JSONObject();
                message.put("type", action);
                message.put("data", json);
                AcsHelper.sendJsonMessage(message);
            } else {
                AcsHelper.sendJsonMessage(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void handleActivityMessage(Object act) {
        if (null == act) return;
        dispatchProfile(act.toString());
    }

    public static void sendExtMessage(Activity act, String data) {
        dispatchExtMessage(act, data);
    }

    public static void handleActivityExpired(Activity activity, long seconds) {
        handleExpiredTick(activity, seconds);
    }

    /**
     * With an `Activity` the message is dispatched at once on the caller's thread; without one it
     * is posted, and dispatch later happens on the main thread with a null activity.
     */
    public static void handleActivityMessageOrDefault(Activity act, String data) {
        if (null != act) {
            dispatchExtMessage(act, data);
            return;
        }
        sendExtMessage(data);
    }

    public static void handleActivityExpiredOrDefault(Activity act, long seconds) {
        if (null != act) {
            handleExpiredTick(act, seconds);
            return;
        }
        sendActivityExpired(seconds);
    }

    public static void startSession(Bundle bundle) {
        startSession(bundle, (CloudAppBizType) null);
    }

    /**
     * Order matters here. Flags are reset before anything can report. The default engine option is
     * set before `sendBundleOptions`, which can override it with 1 for `app_keepalive`, so
     * swapping them would undo the override. The `options` bundle is modified: `accessToken` is
     * copied to `originalAccessToken` and `bizType` is added. The SDK version falls back to
     * `"9.0.43"` when `CloudAppClient.mSdkVersion` is empty.
     */
    public static void startSession(Bundle options, CloudAppBizType bizType) {
        doRecycleCallback();
        AcsSdk.setSdkVersion(TextUtils.isEmpty(CloudAppClient.mSdkVersion) ?"9.0.43" :CloudAppClient.mSdkVersion);
        Serializable playerTypeBundle = options.getSerializable("player_type");
        if(null != playerTypeBundle && playerTypeBundle instanceof PlayerType) {
            Log.info(TAG, " playerType is " + playerTypeBundle);
            RequestManager.setPlayerType((PlayerType)playerTypeBundle);
        }
        if (specialDevices.contains(Build.MODEL)) {
            Log.info(TAG, String.format("special device is %s , disable vdecOptimize", Build.MODEL));
            AcsConfigEx.setVdecOptimize(0);
        }
        
        if (Utils.hasAccessToken(options)) {
            options.putString("originalAccessToken", options.getString("accessToken"));
        }
        // A null biz type is stored as `NORMAL`'s value.
        options.putInt("bizType", null == bizType ? CloudAppBizType.NORMAL.getValue() : bizType.getValue());
        AcsSettings.setOption(Utils.getDefaultOption());
        AcsSettings.setMode(3);
        sendBundleOptions(options, false);
        //启动流程前删除 profile.json
        deleteProfileFile();
        SessionManager.getInstance().setIdle(false);
    }

    /**
     * With `app_extras` JSON, member info is added and the result is encoded; malformed JSON is
     * only printed, so the raw `app_extras` text is encoded unchanged. Without `app_extras`, a new
     * JSON is built with member info, `auth` `"cloudapp"` and `cachedToken` 1 or 0. The text is
     * then Base64-encoded without line wraps and sent with the bundle's cloud type.
     */
    public static void sendBundleOptions(Bundle bundle, boolean isCachedLaunch) {
        String options = bundle.getString("app_extras", "");
        if (!TextUtils.isEmpty(options)) {
            //for filling start parameters for streamsdk
            try {
                JSONObject json = new JSONObject(options);
                appendMemberInfo(bundle, json);
                options = json.toString();
                if(json.optBoolean("app_keepalive", false)){
                    AcsSettings.setOption(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            JSONObject json = new JSONObject();
            try {
                appendMemberInfo(bundle, json);
                json.putOpt("auth", "cloudapp");
                json.put("cachedToken", isCachedLaunch ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            options = json.toString();
        }
        options = Base64.encodeToString(options.getBytes(), Base64.NO_WRAP);

        // An explicitly empty `cloud_type` stays empty instead of defaulting, and
        // `setCloudOptions` then clears both native keys.
        cloudType = bundle.getString("cloud_type", "cloudphone");
        Log.info(TAG, "setClient2CloudOptions options is " + options + ", cloudType " + cloudType + ", isCachedLaunch " + isCachedLaunch);
        setCloudOptions(cloudType, options);
    }

    /**
     * `putOpt` skips null values, so a missing member id or group code leaves that key out. Any
     * throwable is rethrown unchanged and unwrapped through `sneakyThrow`.
     */
    public static void appendMemberInfo(Bundle bundle, JSONObject json) {
        try {
            json.putOpt("memberId", RequestManager.getInstance().getMemId());
            json.putOpt("clientGroupCode", bundle.getString("clientGroupCode"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An empty feature name clears both native keys with null, so the encoded arguments are
     * dropped too.
     */
    public static void setCloudOptions(String authFeature, String authArgs) {
        if(TextUtils.isEmpty(authFeature)){
            AcsConfig.nativePutInfo("authFeature", null);
            AcsConfig.nativePutInfo("authArgs", null);
        }else{
            AcsConfig.nativePutInfo("authFeature", authFeature);
            AcsConfig.nativePutInfo("authArgs", authArgs);
        }
    }

    public static void onConnectedSuccessMsg() {
        doCallbackSuccess();
    }

    public static void setPlayerFlag(boolean flag, String data) {
        ScreenshotSocketManager.getInstance().setFlag(flag ? 1 : 0, data);
    }

    /**
     * String payloads are appended to the result; for example, `"720p"` gives `"success : 720p"`,
     * while a null or non-string payload such as an `Integer` gives plain `"success"`.
     */
    public static void setCloud2ClientProfileChanged(Object profile) {
        if(null == callback){
            return;
        }
        String result = null == profile || !(profile instanceof String) ?
                "success" : "success : " + profile;
        callback.onProfileChangedResult(result);
    }

    /**
     * The parsed profile reaches the listener and a trace report with the fixed value 200 and the
     * raw text; nothing is sent while no listener is set.
     */
    public static void dispatchProfile(String act) {
        JSONObject profile = parseProfile(act);
        if (null != profile && null != callback) {
            callback.onProfileReceived(profile.toString());
            TraceReporter.getInstance().report(RequestManager.getInstance().getBundle(),
                    "onProfileReceived",
                    200L,
                    profile,
                    act);
        }
    }

    /**
     * `data` must be JSON, and its `"action"` picks the route. `cpPayment`, `maintenance` and
     * `reboot_progress` forward the whole text; `extraMessage` goes to the session manager instead
     * of the listener. Any other action requires the inner `"message"` to be JSON: a
     * `getLocalUploadList` action goes to the upload manager, and otherwise only the inner message
     * reaches `onExtMessageReceived`. A parse failure on either level delivers nothing.
     */
    public static void dispatchExtMessage(Activity act, String data) {
        if (null == callback) {
            return;
        }
        try {
            JSONObject message = new JSONObject(data);
            String _message = message.optString("message");
            String action = message.optString("action");
            switch (action) {
                case "cpPayment":
                    callback.onPayment(act, data);
                    break;
                case "extraMessage":
                    SessionManager.getInstance().handleExtraMessage(message);
                    break;
                case "maintenance":
                    callback.onExtMessageReceived(act, data);
                    break;
                case "reboot_progress":
                    callback.onExtMessageReceived(act, data);
                    break;
                case "platformMessage":
                    try {
                        JSONObject messageJson = new JSONObject(_message);
                        String code = messageJson.optString("code");// 60120001：成功； 60120002：失败
                        String installTip = messageJson.optString("message");
                        String pkg = messageJson.optString("pkg");
                        // Codes are compared as strings, so only an exact match of the decimal
                        // text triggers either callback; any other code is ignored.
                        if (String.valueOf(60120001).equals(code)) {
                            callback.onApkInstalled(pkg);
                        }
                        if (String.valueOf(60120002).equals(code)) {
                            Log.debug(TAG, "sendInstallFailedMessage " + messageJson);
                            UploadManager.reportInstallFailed(null, pkg, _message);
                            callback.onApkInstallFailed(pkg, installTip);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    JSONObject m = new JSONObject(_message);

                    if("getLocalUploadList".equals(m.optString("action"))){
                        UploadManager.handleLocalUploadList(RequestManager.getInstance().getBundle().getString("userPhoneId"), m.optString("data"));
                    } else{
                        callback.onExtMessageReceived(act, _message);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short-circuit evaluation sends `data` only when the socket is connected; the result is true
     * only when it is connected and that send succeeded.
     */
    public static boolean isScreenshotSocketRunning(String data) {
        return ScreenshotSocketManager.getInstance().isConnected() && ScreenshotSocketManager.getInstance().sendScreenshotMessage(data);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site `T` is inferred as `RuntimeException`, and the cast is erased, so any
        // throwable leaves unchanged. The method never returns normally; its return type only lets
        // callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }

    // Members the callers use that this version of the class did not have:
    // switches, and thin forwards to the player and the engine.
    public static final class PlatformConfig {
        public static boolean isCpc = false;
    }

    public static final class ApiOptions {
        public static boolean useCpcApi = false;
        public static boolean useClientTokenApi = false;
        public static boolean usePoolApi = false;
        public static boolean useAsyncRequest = false;
    }

    public static final class Config {
        public static boolean verifyTokenByCloudphone = false;
        public static boolean settingsEnabled = false;
    }

    public static void hideLoading() {
        // Asks the player to post UI message 1202 with no payload.
        StreamPlayer.getInstance().sendToUi(1202, null);
    }

    public static boolean isPlaying() {
        return StreamPlayer.getInstance().isPlaying();
    }

    public static void pauseStreaming(boolean pause) {
        // Forwards the pause flag to the player with a fixed second argument of 0.
        StreamPlayer.getInstance().handlePlayerPause(pause, 0);
    }

    public static void onSlotsInfo(String slots) {
        CloudAppClient.Callback cb = callback;
        if (null != cb) {
            cb.onSlotsInfo(slots);
        }
    }

    public static void connectDevices(JSONObject deviceInfo, int channelType) {
        ScreenshotSocketManager.getInstance().connect(deviceInfo, channelType);
    }

    public static boolean sendExtraMsgToCloudAppInOffline(String extraMsg, String packageName) {
        // Goes through `handleSdkMessage`, so the package name is sent over the screenshot socket
        // first and the message follows only if that send succeeded.
        return handleSdkMessage(packageName, extraMsg);
    }

    public static boolean sendExtraMsgToCloudServiceInOffline(String extraMsg, JSONObject option) {
        // Sends only `extraMsg`, and only while the socket is connected; the result reflects
        // whether that send succeeded.
        return ScreenshotSocketManager.getInstance().isConnected() && ScreenshotSocketManager.getInstance().sendScreenshotMessage(extraMsg);
    }

    public static void setProfile(int profile) {
        // Requests the profile on the engine's current session object.
        com.cylara.acsdk.adapter.BaseSession.current().requestProfile(profile);
    }

    public static void acquireCtrl() {
        // Calls the player's rights request with empty first and third arguments and `"control"`
        // as the second.
        StreamPlayer.getInstance().applyRights("", "control", "");
    }

    public static void grantCtrl(int... userIds) {
        com.cylara.acsdk.helper.RoomHelper.grantCtrl(userIds);
    }

    public static void rightsApply(String uid, String roomId, String desc) {
        StreamPlayer.getInstance().applyRights(uid, roomId, desc);
    }

    public static void rightsAudit(String uid, String roomId, int code, String desc) {
        StreamPlayer.getInstance().auditRights(uid, roomId, code, desc);
    }

    public static void rightsAdd(String permission, String... uid) {
        StreamPlayer.getInstance().grantRights(permission, uid);
    }

    public static void rightsCancel(String permission, String... uid) {
        StreamPlayer.getInstance().cancelRights(permission, uid);
    }

    public static void visitorExit(String... uid) {
        StreamPlayer.getInstance().exitVisitors(uid);
    }

    public static final class Switches {
        public static boolean first = true;
        public static boolean second = true;
        public static boolean third = true;
        public static boolean fourth = true;
    }
}
