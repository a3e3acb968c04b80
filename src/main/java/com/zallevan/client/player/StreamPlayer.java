/*
 * Wraps the base streaming player and exposes a shared instance through Holder.INSTANCE. It turns
 * native notifications, errors and terminations into UI messages and client callbacks. Errors go
 * through reportError to sendTermination, which posts message 1201, and to postTermination, which
 * maps internal codes to the codes passed to CloudAppClientInternal.callbackFailure. Retries run
 * through retryRunnable on mainHandler and through doRetry, which rebuild a launch bundle from the
 * request bundle or lastBundle, then relaunch or enqueue it. The static streamReady and stopFlag,
 * together with pauseFlag and lastBundle, carry state between these paths. Room and rights actions
 * run on TaskExecutor and report a JSON result through sendToClient.
 */
package com.zallevan.client.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.api.FileMimeType;
import com.zallevan.client.api.IRequestListener;
import com.zallevan.client.api.dispatch.HttpApiDispatch;
import com.zallevan.client.cache.CacheGroup;
import com.zallevan.client.exception.AcsPlayerException;
import com.zallevan.client.exception.ForceCloseException;
import com.zallevan.client.launch.LaunchCost;
import com.zallevan.client.launch.PlayerLauncher;
import com.zallevan.client.queue.RequestQueue;
import com.zallevan.client.request.ApiErrorCode;
import com.zallevan.client.request.PlayerRequest;
import com.zallevan.client.request.RequestManager;
import com.zallevan.client.trace.ApiTracer;
import com.zallevan.client.trace.ElkCpcStreamTracer;
import com.zallevan.client.trace.TraceCallback;
import com.zallevan.client.utils.Utils;
import com.zallevan.client.utils.upload.LocalUploader;
import com.cylara.acsdk.SdkEnv;
import com.cylara.acsdk.adapter.AcsAdapter;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.acsdk.adapter.AcsPlayer;
import com.cylara.acsdk.core.Slot;
import com.cylara.acsdk.core.StreamSample;
import com.cylara.acsdk.helper.ChannelHelper;
import com.cylara.acsdk.helper.MessageSender;
import com.cylara.acsdk.helper.SessionHelper;
import com.cylara.acsdk.media.ResultCallback;
import com.cylara.acsdk.player.BasePlayer;
import com.cylara.acsdk.player.PlayerAdapter;
import com.cylara.acsdk.player.PlayerCallback;
import com.cylara.acsdk.player.PlayerObserver;
import com.cylara.acsdk.widget.RequestCallback;
import com.cylara.utils.AppContext;
import com.cylara.utils.Log;
import com.cylara.utils.TaskExecutor;
import com.sq.sdk.cloudgame.R;
import com.sqtech.client.playerextra.PlayerExtra;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreamPlayer extends BasePlayer
        implements PlayerCallback, PlayerExtra.Callback {
    /**
     * Set true by native code 13 and false in prepare and handleTerminated. Because it is static,
     * every instance shares it, and isStreamReady reads it.
     */
    public static volatile AtomicBoolean streamReady = new AtomicBoolean(false);
    /**
     * Static stop marker set by stopRetry and setStopFlag. While it is true, retryRunnable and
     * doRetry disconnect instead of relaunching, and only setStopFlag(false) in this class clears
     * it.
     */
    public static volatile AtomicBoolean stopFlag = new AtomicBoolean(false);
    /**
     * Receives extended messages and expiry ticks instead of the UI handler when the request
     * bundle asks for a custom view.
     */
    public final CloudAppClientInternal clientInternal = new CloudAppClientInternal();
    /**
     * Runs on the main looper and carries retryRunnable, the PlayerExtra creation and the fallback
     * path of sendToUi when no separate UI handler is bound.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by native code 14 and cleared by code 13.
     */
    public AtomicBoolean pauseFlag = new AtomicBoolean(false);
    public PlayerExtra playerExtra = null;
    /**
     * Copy of the last non-empty request bundle, saved by retryRunnable. doRetry falls back to it
     * when the request bundle is empty, and it stays null until retryRunnable first runs.
     */
    public Bundle lastBundle;
    /**
     * Cleared on every termination in handleTerminated.
     */
    public AtomicBoolean restartFlag = new AtomicBoolean(false);
    /**
     * Posted on mainHandler by retryWithDelay. It checks the same guards as doRetry (paused
     * retries, a last retry code of -1, the stop flag). It then refreshes lastBundle, gets the
     * retry interval from Rtsa2StreamHelper, re-initializes the player and relaunches.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRetryPaused()) {
                Log.info("AcsPlayerService", " retry paused ");
                return;
            }

            // -1 means RetryHelper holds no retry code, so there is nothing to relaunch.
            int errCode = RetryHelper.getInstance().getLastRetryCode();
            if (-1 == errCode) {
                Log.info("AcsPlayerService", " lastRetryCode  is -1 , no handle  ");
                return;
            }

            // A stop request wins over a pending retry: the connection is dropped and no launch is
            // started.
            if (getStopFlag().get()) {
                Log.info("AcsPlayerService", " stop , no handle  ");
                disconnect();
                return;
            }

            Bundle bundle = RequestManager.getPlayerRequest().getBundle();
            Log.info("AcsPlayerService", " RetryRunnable begin lastBundle " + bundle);

            // lastBundle is created lazily, and its contents are replaced only by a non-empty
            // request bundle. An empty or null request bundle therefore leaves the previously
            // saved launch parameters in place for doRetry.
            if (getLastBundle(StreamPlayer.this) == null) {
                setLastBundle(StreamPlayer.this, new Bundle());
            }
            if (bundle != null && bundle.size() != 0) {
                getLastBundle(StreamPlayer.this).clear();
                getLastBundle(StreamPlayer.this).putAll(bundle);
            }

            Log.info("AcsPlayerService", " RetryRunnable  lastRetryCode " + errCode);
            // The interval is derived from both the helper's stored error code and the last retry
            // code. It reaches the client through callbackStatus only after the relaunch has been
            // issued.
            int retryInterval = Rtsa2StreamHelper.getInstance()
                    .doTerminateRetryPrefer(RetryHelper.getInstance().getErrorCode(), errCode);
            // Runs before triggerRetry, so the base player is initialized again with this object
            // as callback and the room handlers are registered before doRetry launches.
            StreamPlayer.getInstance().initPlayer(true);
            triggerRetry(StreamPlayer.this);
            sendToUi(5014, null);
            CloudAppClientInternal.callbackStatus(retryInterval);
        }
    };

    /**
     * The constructor is public, so other instances can exist, but getInstance always returns the
     * one held by Holder.
     */
    public StreamPlayer() {
    }

    /////////////////////////////////////////////////////////////////
    // -------------------------- Handle Msg -----------------------

    public static void notifyRoomError(StreamPlayer streamPlayer, String error) {
        streamPlayer.sendRoomMessage(error);
    }

    public static void handleSlotsInfoStatic(StreamPlayer streamPlayer, String info) {
        streamPlayer.handleSlotsInfo(info);
    }

    public static void sendRoomInfo(StreamPlayer streamPlayer, String info) {
        streamPlayer.sendRoomInfo(info);
    }

    public static void forwardMessage(StreamPlayer streamPlayer, String msg) {
        streamPlayer.forwardMessage(msg);
    }

    public static void sendToClient(StreamPlayer streamPlayer, String info) {
        streamPlayer.sendToClient(info);
    }

    public static PlayerExtra getPlayerExtra(StreamPlayer streamPlayer) {
        return streamPlayer.playerExtra;
    }

    public static PlayerExtra setPlayerExtra(StreamPlayer streamPlayer, PlayerExtra playerExtra) {
        streamPlayer.playerExtra = playerExtra;
        return playerExtra;
    }

    /**
     * The shared instance is created on first access to Holder, under the JVM's
     * class-initialization guarantee.
     */
    public static StreamPlayer getInstance() {
        return Holder.INSTANCE;
    }

    public static Bundle getLastBundle(StreamPlayer streamPlayer) {
        return streamPlayer.lastBundle;
    }

    public static Bundle setLastBundle(StreamPlayer streamPlayer, Bundle lastBundle) {
        streamPlayer.lastBundle = lastBundle;
        return lastBundle;
    }

    // Send the permission request to the UI and the client
    private void sendRoomMessage(String msg) {
        sendToUi(10003, msg);
        CloudAppClientInternal.callbackPermissionRequestToUi(msg);
    }

    private void forwardMessage(String msg) {
        CloudAppClientInternal.callbackPermissionResult(msg);
    }

    private void sendRoomInfo(String info) {
        CloudAppClientInternal.sendRoomInfoMessage(info);
    }

    /**
     * Handles native code 2101. It stores the raw text Base64-encoded under slots_info_old, then
     * posts message 1209 with arg1 0 only when the JSON code field equals 2101. Any parse or
     * storage failure is printed and swallowed, so no message is sent.
     */
    private void handleSlotsInfoOld(String message) {
        try {
            Log.info("AcsPlayerService", "onSlotsInfo = " + message);
            // commit writes synchronously on the calling thread, and the value is stored even if
            // the JSON parse below fails.
            SdkEnv.getPreferences().edit()
                    .putString("slots_info_old", Base64.encodeToString(message.getBytes(), Base64.DEFAULT))
                    .commit();

            JSONObject object = new JSONObject(message);
            int code = object.optInt("code");
            // Example: {"code":2101} posts 1209. A missing code gives optInt's 0, and any other
            // value posts nothing.
            if (2101 == code) {
                Log.info("AcsPlayerService", object.toString());
                Message msg = new Message();
                msg.obj = object;
                msg.what = 1209;
                msg.arg1 = 0;
                sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the text under slots_info. For every message that parses, it posts 1209 with arg1 1,
     * which differs from the 0 used by handleSlotsInfoOld, and forwards the raw text to
     * CloudAppClientInternal.onSlotsInfo. It is reached from the roomUpdateInfo handler and from
     * the static bridge.
     */
    private void handleSlotsInfo(String message) {
        try {
            Log.info("AcsPlayerService", "onSlotsInfo = " + message);
            SdkEnv.getPreferences().edit()
                    .putString("slots_info", Base64.encodeToString(message.getBytes(), Base64.DEFAULT)).commit();
            JSONObject object = new JSONObject(message);

            // A null or non-JSON message throws before this point, so neither message 1209 nor
            // onSlotsInfo is delivered.
            final Message msg = new Message();
            msg.obj = object;
            msg.what = 1209;
            msg.arg1 = 1;
            sendMessage(msg);
            CloudAppClientInternal.onSlotsInfo(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the launcher, marks the stream not ready and lets terminatedRetry choose between
     * retrying and failing. RetryHelper.onTerminate runs only afterwards, so terminatedRetry reads
     * RetryHelper before onTerminate is applied.
     */
    public void handleTerminated(boolean showTip) {
        Log.error("AcsPlayerService", " ****** onTerminated ******** ");
        PlayerLauncher.getInstance().release();
        streamReady.set(false);
        restartFlag.set(false);

        terminatedRetry(showTip);

        RetryHelper.getInstance().onTerminate();
    }

    /**
     * Always disconnects and clears RetryHelper's retry state first. When the last code is
     * retryable and a chance remains, the retry is either parked for resume, if the app is in
     * background, or started at once through retryOnTerminate. Otherwise retries stop, the stored
     * error is reported if its code is positive and its message non-empty, and the session state
     * is cleared unless the last retry code is -1. Every exception is swallowed.
     */
    private void terminatedRetry(boolean showTip) {
        try {
            Log.error("AcsPlayerService", " ======= terminatedRetry ======== ");
            disconnect();
            RetryHelper.getInstance().setRetryState(false);
            int errCode = RetryHelper.getInstance().getLastRetryCode();
            boolean retrying = false;
            // Retry silently only for retryable codes while retrying is still allowed
            if (RetryHelper.getInstance().isRetryErrorCode(errCode) && RetryHelper.getInstance().hasRetryChance()) {
                retrying = true;
            }

            Log.info("AcsPlayerService",
                    "============onTerminated  retrying ============" + retrying + " errCode  == " + errCode);

            if (!retrying) {
                stopRetry();
                int code = RetryHelper.getInstance().getErrorCode();
                String errorMsg = RetryHelper.getInstance().getErrorMessage();
                Log.info("AcsPlayerService", String.format(" code is %s  , msg is %s ", code, errorMsg));
                // Example: a stored code of 1001 with a message reaches reportError, and
                // postTermination turns it into failure 5021003. A code of 0 or an empty message
                // reports nothing.
                if (code > 0 && !TextUtils.isEmpty(errorMsg)) {
                    reportError(code, errorMsg);
                }

                if (-1 != errCode) {
                    CloudAppClientInternal.clearSessionState();
                } else {
                    Log.info("AcsPlayerService",
                            "============callbackTerminatedToUi error code is -1 ============");
                }
            } else {
                Log.info("AcsPlayerService",
                        " prefer retry isInBackground  " + RetryHelper.getInstance().isInBackground());
                if (RetryHelper.getInstance().isInBackground()) {
                    RetryHelper.getInstance().setErrCodeNeedRetryOnResume(errCode);
                } else {
                    RetryHelper.getInstance().retryOnTerminate();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Forwards native code 2103 payloads to the client through the same extended-message callback
     * that sendToClient uses.
     */
    private void forwardStatus(String status) {
        CloudAppClientInternal.callbackExtMessage(status);
    }

    /**
     * The message carries no arguments or object, and onStreamOpened uses it only for action 1202.
     */
    private void sendDelayed(int action, long delay) {
        Message msg = Message.obtain(null, action, null);
        sendMessageDelayed(msg, delay);
    }

    /**
     * Post error code (internal / external)
     *
     * @param errCode
     * @param errMsg
     */
    public void sendTermination(int errCode, String errMsg) {
        // Puts the code in arg1 and the message in obj of message 1201 and sends it through the
        // base player's sendMessage. Unlike postTermination, it does not map the code.
        Message msg = Message.obtain(null, 1201, errCode, 0, errMsg);
        sendMessage(msg);
    }

    /**
     * Maps the termination code to the code reported to the client
     *
     * @param errCode
     * @param errMsg
     */
    public void postTermination(int errCode, String errMsg) {
        // Each case fires exactly one callbackFailure, and codes not listed pass through unchanged
        // in the default case. Example: -999 and -993 both become 5021100, and 1006 becomes 1012,
        // the same as 1012 itself.
        try {
            Log.info("AcsPlayerService", "uiPostTermination CODE is " + errCode);
            switch (errCode) {
                case -1000:
                    CloudAppClientInternal.callbackFailure(5021001, errMsg);
                    break;
                case -999:
                case -993:
                    CloudAppClientInternal.callbackFailure(5021100, errMsg);
                    break;
                case -989:
                    Log.info("AcsPlayerService", " ACSERR_RTSA_ERROR ");
                    // -989 also invalidates the cache entry for the launcher's bundle before
                    // reporting.
                    CacheGroup.getInstance().invalidate(PlayerLauncher.getInstance().getBundle());
                    CloudAppClientInternal.callbackFailure(5021109, errMsg);
                    break;
                // Code 2 first sends a screenshot notification when the request bundle has both
                // screenshot_callback_url and userPhoneId. compress defaults to false only when
                // the key is absent, so a caller's explicit value is kept.
                case 2: {
                    Bundle bundle1 = RequestManager.getPlayerRequest().getBundle();
                    if (bundle1 != null && !TextUtils.isEmpty(bundle1.getString("screenshot_callback_url"))
                            && !TextUtils.isEmpty(bundle1.getString("userPhoneId"))) {
                        if (!bundle1.keySet().contains("compress")) {
                            bundle1.putBoolean("compress", false);
                        }
                        CloudAppClient.notifyScreenshot(bundle1, null);
                    }
                    CloudAppClientInternal.callbackFailure(5021103, errMsg);
                }
                break;
                case 17:
                    CloudAppClientInternal.callbackFailure(5021008, errMsg);
                    break;
                case 1001:
                    CloudAppClientInternal.callbackFailure(5021003, errMsg);
                    break;
                case 1018:
                    CloudAppClientInternal.callbackFailure(1018, errMsg);
                    break;
                case 60110017:
                    CloudAppClientInternal.callbackFailure(5021018, errMsg);
                    break;
                case 1003:
                    CloudAppClientInternal.callbackFailure(5021004, errMsg);
                    break;
                case 1004:
                    CloudAppClientInternal.callbackFailure(5021005, errMsg);
                    break;
                case 10001:
                    CloudAppClientInternal.callbackFailure(5021010, errMsg);
                    break;
                case 10002:
                    CloudAppClientInternal.callbackFailure(5021012, errMsg);
                    break;
                case -995:
                case -994:
                    CloudAppClientInternal.callbackFailure(5021104, errMsg);
                    break;
                case 1006:
                    CloudAppClientInternal.callbackFailure(1012, errMsg);
                    break;
                case 1007:
                case 1008:
                    CloudAppClientInternal.callbackFailure(5021106, errMsg);
                    break;
                case 1009:
                    CloudAppClientInternal.callbackFailure(5021105, errMsg);
                    break;
                case 1011:
                    // 1011 ignores errMsg and reports the localized duplicated-user text.
                    CloudAppClientInternal.callbackFailure(5021009,
                            AppContext.get().getString(R.string.streamsdk_ui_dialog_duplicated_user));
                    break;
                case 1012:
                    CloudAppClientInternal.callbackFailure(1012, errMsg);
                    break;
                case 1013:
                    CloudAppClientInternal.callbackFailure(5021011, errMsg);
                    break;
                case 1014:
                    CloudAppClientInternal.callbackFailure(5021107, errMsg);
                    break;
                case 60110013:
                    CloudAppClientInternal.callbackFailure(5021013, errMsg);
                    break;
                case 60110014:
                    CloudAppClientInternal.callbackFailure(5021014, errMsg);
                    break;
                case 60110015:
                    CloudAppClientInternal.callbackFailure(5021016, errMsg);
                    break;
                default:
                    CloudAppClientInternal.callbackFailure(errCode, errMsg);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * When no separate UI handler is bound, meaning the handler is null or is mainHandler itself,
     * the same sendMessage call is deferred through mainHandler onto the main looper. Otherwise it
     * runs at once on the current thread.
     */
    private void sendToUi(int action, int arg1, int arg2) {
        if (uiHandler == null || uiHandler == mainHandler) {
            Log.info("AcsPlayerService", " ========  not set ui handle ======= " + action);
            mainHandler.post(() -> sendMessage(Message.obtain(null, action, arg1, arg2)));
            return;
        }
        sendMessage(Message.obtain(null, action, arg1, arg2));
    }

    /**
     * Uses the same routing with an object payload. Callers pass a String, a Long, an Integer
     * boxed from an int, or null.
     */
    public void sendToUi(int action, Object obj) {
        if (uiHandler == null || uiHandler == mainHandler) {
            Log.info("AcsPlayerService", " ========  not set ui handle ======= " + action);
            mainHandler.post(() -> sendMessage(Message.obtain(null, action, obj)));
            return;
        }

        sendMessage(Message.obtain(null, action, obj));
    }

    /**
     * Every room and rights action in this class reports its JSON result through this
     * extended-message callback.
     */
    private void sendToClient(String info) {
        CloudAppClientInternal.callbackExtMessage(info);
    }

    /**
     * For each createShortcut room message, the JSON payload is passed as text to the client as
     * room info.
     */
    private void requestCreateShortcut() {
        registerRoomHandler("createShortcut", new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                Log.info("AcsPlayerService", data.toString());
                sendRoomInfo(data.toString());
            }
        });
    }

    /**
     * For each roomReqPerm message, the payload goes both to the UI as action 10003 and to the
     * client's permission-request callback.
     */
    private void requestRoomPermission() {
        registerRoomHandler("roomReqPerm", new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                Log.info("AcsPlayerService", "roomReqPerm=" + data.toString());
                sendRoomMessage(data.toString());
            }
        });
    }

    /**
     * For each roomRspPerm message, the payload goes only to the client's permission-result
     * callback.
     */
    private void requestRoomPermissionReply() {
        registerRoomHandler("roomRspPerm", new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                Log.info("AcsPlayerService", "roomRspPerm=" + data.toString());
                forwardMessage(data.toString());
            }
        });
    }

    /**
     * A member whose token equals the current slot's token can switch local input control: a
     * permissions.control of 1 turns it on and 0 turns it off. Any other value, or a missing field
     * that gives -1, leaves it unchanged. The payload is then handled as slots info even if the
     * member update threw.
     */
    private void requestRoomUpdateInfo() {
        registerRoomHandler("roomUpdateInfo", new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                Log.info("AcsPlayerService", "roomUpdateInfo=" + data.toString());
                // update input control permission of the current user
                try {
                    Slot mSlot = AcsAdapter.getInstance().getSlot();
                    JSONObject mCurrentUser;
                    JSONArray members = data.getJSONArray("members");
                    for (int i = 0; i < members.length(); i++) {
                        mCurrentUser = members.getJSONObject(i);
                        boolean isAdmin = mCurrentUser.optBoolean("admin");
                        if (isAdmin) {
                            String adminToken = mCurrentUser.optString("token");
                        }

                        String userToken = mCurrentUser.optString("token");
                        // An empty token never matches, so a member without one cannot change
                        // control.
                        if (!TextUtils.isEmpty(userToken) && userToken.equals(mSlot.token)) {
                            Log.info("AcsPlayerService", " roomUpdateInfo update control " + userToken);
                            JSONObject permission = mCurrentUser.optJSONObject("permissions");
                            if (permission != null) {
                                int canControl = permission.optInt("control", -1);
                                if (canControl == 1) {
                                    AcsInputEx.setControllable(true);
                                }

                                if (canControl == 0) {
                                    AcsInputEx.setControllable(false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                handleSlotsInfo(data.toString());
            }
        });
    }

    /**
     * Returns an empty string outside a room or when the launch bundle has no roomSession, so the
     * result is never null.
     */
    public String getRoomSession() {
        String roomSession = "";
        if (isInRoom()) {
            roomSession = Utils.getLaunchBundle().getString("roomSession", "");
        }
        return roomSession;
    }

    /**
     * With mainHandler bound, sendToUi keeps its fallback path because it treats uiHandler ==
     * mainHandler like no handler. In handleException, the bound main handler gives a delayed
     * sendTermination, whereas a null UI handler reports -1000 instead.
     */
    public void bindMainHandler() {
        setUiHandler(mainHandler);
    }

    public boolean isStreamReady() {
        return streamReady.get();
    }

    // empty task
    public void postEmptyTask() {
        if (playerHandler == null) {
            return;
        }

        playerHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * sendToUi has no two-int overload, so the 0 is boxed into the message obj, not arg1.
     */
    public void sendCode5009() {
        sendToUi(5009, 0);
    }

    /**
     * Returns the same base-player state as getState.
     */
    public int getCurrentState() {
        return state;
    }

    /**
     * Calls playerExtra.check on the player handler 600 ms later. The null test happens at run
     * time because initPlayer creates playerExtra asynchronously on the main thread. Nothing is
     * scheduled while playerHandler is null.
     */
    private void postPlayerExtraCheck() {
        Log.info("AcsPlayerService", Thread.currentThread().toString());
        if (playerHandler != null) {
            playerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playerExtra != null) {
                        playerExtra.check();
                    }
                }
            }, 600L);
        }
    }

    /**
     * Only the nested data object is dispatched. When data has no such object, optJSONObject
     * yields null and null is passed on.
     */
    public void dispatchPlayerExtra(JSONObject data) {
        if (playerExtra != null) {
            JSONObject mJson = data.optJSONObject("data");
            playerExtra.dispatch(mJson);
        }
    }

    /**
     * Returns playerHandler's looper, or null before the player handler exists.
     */
    public Looper getUiLooper() {
        if (playerHandler == null) {
            return null;
        }
        return playerHandler.getLooper();
    }

    /**
     * Drops every pending callback and message on the UI handler before initializing again.
     * PlayerExtra is created at most once, because an existing instance is kept across calls.
     */
    public void initPlayer(boolean reboot) {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        // Create the extra player helper on the main thread
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playerExtra == null) {
                    playerExtra = new PlayerExtra(AppContext.get(), StreamPlayer.this);
                }
            }
        });

        // init runs synchronously while the PlayerExtra creation is only posted, so playerExtra
        // may still be null when init returns. Every use in this class checks for null.
        init((PlayerCallback) this, (PlayerObserver) null);

        // Register room message handlers
        requestRoomUpdateInfo();
        requestRoomPermission();
        requestRoomPermissionReply();
        requestCreateShortcut();
    }

    public int getState() {
        return state;
    }

    /**
     * 5 and 0 are the two base-player state values treated as not active here.
     */
    public boolean isIdleOrStopped() {
        return state == 5 || state == 0;
    }

    public boolean isPlaying() {
        Log.info("AcsPlayerService", "state is " + state);
        return state == 1;
    }

    /**
     * On a TaskExecutor thread, asks the request layer to kick all users and reports {action:
     * roomClose, params: {}, result, message}. On an exception, result is false and message is the
     * exception text. The finally block sends exactly one report per call.
     */
    public void closeRoomAsync() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                try {
                    data.putOpt("action", "roomClose");
                    boolean result = RequestManager.getPlayerRequest().kickAllUsers(AppContext.get());
                    data.putOpt("params", new JSONObject());
                    data.putOpt("result", result);
                    data.putOpt("message", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        data.putOpt("result", false);
                        data.putOpt("message", e.getMessage());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    sendToClient(data.toString());
                }
            }
        });
    }

    /**
     * Without a custom view the UI gets action 5021006. With one, the client instead gets failure
     * 5021006 with the localized expired text, so never both.
     */
    public void checkExpiredEnd() {
        Bundle bundle = RequestManager.getPlayerRequest().getBundle();
        if (!Utils.isCustomView(bundle)) {
            sendToUi(5021006, 0);
            return;
        }
        CloudAppClientInternal.callbackFailure(5021006,
                AppContext.get().getString(R.string.streamsdk_ui_expired_end));
    }

    /**
     * Removes only a pending retryRunnable. Setting the static stopFlag makes any later
     * retryRunnable or doRetry pass disconnect instead of launching.
     */
    public void stopRetry() {
        Log.info("AcsPlayerService", " =======" + "stop" + "====== ");
        if (mainHandler != null) {
            mainHandler.removeCallbacks(retryRunnable);
        }
        stopFlag.set(true);
    }

    /**
     * The renewal runs off the caller's thread, and its result is not reported back by this
     * method.
     */
    public void renewToken(Bundle bundle) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RequestManager.getPlayerRequest().renewalToken(AppContext.get(), bundle);
            }
        });
    }

    /**
     * When escaped is set, the message is replaced by Utils.escapeMessage looked up by the int
     * code. If that lookup is empty, the lookup by the code's string form is used instead. Message
     * 1201 is sent only when no launch is in progress, while the mapped client failure is always
     * posted.
     */
    public void reportErrorEscaped(int code, String errMsg, boolean escaped) {
        Log.info("AcsPlayerService",
                " STATE == " + state + " code is " + code + " msg is " + errMsg + ", escape " + escaped);
        if (escaped) {
            String msg = Utils.escapeMessage(code, errMsg);
            if (!TextUtils.isEmpty(msg)) {
                errMsg = msg;
            } else {
                errMsg = Utils.escapeMessage(String.valueOf(code), errMsg);
            }
        }

        if (!PlayerLauncher.getInstance().isLaunching()) {
            sendTermination(code, errMsg);
        }
        // Example: reportError(1001, m) outside a launch sends 1201 carrying 1001 and calls
        // callbackFailure(5021003) with the escaped text.
        postTermination(code, errMsg);
    }

    public void reportError(int code, String message) {
        reportErrorEscaped(code, message, true);
    }

    public void reportErrorFromNative(int code, String message) {
        reportError(code, message);
    }

    /**
     * resId must name a string resource, because Resources.getString throws for an unknown id.
     */
    public void reportErrorRes(int code, int resId) {
        String str = AppContext.get().getString(resId);
        reportError(code, str);
    }

    /**
     * Routes an expiry tick either to the UI as action 5012 with a boxed Long, or to
     * clientInternal.onExpiredTick when a custom view is requested.
     */
    public void forwardLong(long message) {
        Bundle bundle = RequestManager.getPlayerRequest().getBundle();
        if (!Utils.isCustomView(bundle)) {
            sendToUi(5012, Long.valueOf(message));
            return;
        }

        clientInternal.onExpiredTick(message);
    }

    /**
     * Writes the verifyTokenByCloudphone setting into the caller's bundle, so the argument is
     * modified. It then sets the channel, resets the session helper and re-initializes the shared
     * instance before delegating to the base launch.
     */
    public boolean callSuperLaunch(Bundle bundle) {
        Log.info("AcsPlayerService", "LaunchFlow ===> go callSuperLaunch ");
        bundle.putBoolean("verifyTokenByCloudphone", CloudAppClientInternal.Config.verifyTokenByCloudphone);
        ChannelHelper.setChannel(CloudAppClient.getChannel(), TraceCallback.getInstance());
        SessionHelper.getInstance().reset();
        getInstance().initPlayer(true);
        ElkCpcStreamTracer.getInstance()
                .trace(ElkCpcStreamTracer.StreamingSteps.ACSDEMO_CALL_LAUNCH, bundle, 200, "callSuperLaunch");
        return super.launch(bundle);
    }

    /**
     * Starts the uploader for the bundle's userPhoneId and republishes the request bundle. The
     * connected callback and the idle-time setup are each wrapped separately, so a failure in one
     * does not skip the other or the 1202 message sent 100 ms later. idleTime defaults to 0 when
     * the launcher bundle lacks it.
     */
    @Override
    public void onStreamOpened() {
        Bundle bundle = RequestManager.getPlayerRequest().getBundle();
        LocalUploader.onStreamStart(bundle.getString("userPhoneId"));
        PlayerRequest.updateBundle(bundle);
        if (CloudAppClientInternal.Config.settingsEnabled) {
            SettingStuffInMs.start(-1, -1);
        }

        try {
            CloudAppClientInternal.notifyConnectedSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Bundle bundle1 = PlayerLauncher.getInstance().getBundle();
            CloudAppClientInternal.setIdleTime(bundle1.getInt("idleTime", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendDelayed(1202, 100L);
    }

    @Override
    public void onFrame(int trackIndex, StreamSample frame) {
    }

    @Override
    public void onIdle() {
    }

    /**
     * In assist mode, -999 is reported at once and the base handler is skipped. Otherwise the base
     * handler runs first. Code 32 then resets both retry helpers, reports the connection and
     * closes the launch cost trace, and the switch below routes the remaining codes.
     */
    @Override
    public void handleNativeNotify(int type, int track, AcsPlayer.AcsArgs args) {
        int errCode = args.code;
        Log.info("AcsPlayerService",
                "handleNativeNotify code = " + errCode + ", value " + args.value + ", msg " + args.msg);

        if (PlayerLauncher.isAssistMode() && errCode == -999) {
            // The native message is not passed on, so reportError receives null as the text to
            // escape.
            reportError(args.code, null);
            return;
        }

        super.handleNativeNotify(type, track, args);
        // Key frame received
        if (errCode == 32) {
            try {
                CloudRetryHelper.getInstance().reset();
                RetryHelper.getInstance().reset();
                RebootHelper.getInstance().onLaunchResult(PlayerLauncher.getInstance().getBundle());
                CloudAppClientInternal.callbackConnectedMsg();
                sendToUi(32, args.msg);
                LaunchCost.traceCostInPartKey(PlayerLauncher.getInstance().getBundle(), "recv_first_key_frame");
                LaunchCost.endTraceCostTime(PlayerLauncher.getInstance().getBundle(), true, errCode,
                        "Received key frame");
            } catch (Exception e) {
                e.printStackTrace();
            }

            Bundle bundle = RequestManager.getPlayerRequest().getBundle();
            LocalUploader.onFirstFrame(bundle.getString("userPhoneId"));

            // Both figures are measured against the launcher's timestamps. doRetry resets
            // startTime, so after a retry the second figure covers only that retry.
            Log.error("AcsPlayerService", "[trace] PlayerLauncher cost time [FirstIFrame --> launch]  "
                    + (System.currentTimeMillis() - PlayerLauncher.getInstance().launchTime) + "ms");
            Log.error("AcsPlayerService", "[trace] PlayerLauncher cost time [FirstIFrame --> start]  "
                    + (System.currentTimeMillis() - PlayerLauncher.getInstance().startTime) + "ms");
        }

        switch (errCode) {
            // A custom-view or embedded launch gets UI action 5, and any other launch starts the
            // player activity with the launch bundle. In both cases the queue holder and launcher
            // are told the stream connected, and the PlayerExtra check is scheduled first.
            case 5:
                Bundle bundle = Utils.getLaunchBundle();
                postPlayerExtraCheck();
                boolean customView = Utils.isCustomView(bundle);
                boolean embedded = Utils.isEmbedded(bundle);
                if (customView || embedded) {
                    sendToUi(5, args.msg);
                } else {
                    AcsPlayerActivity.start(bundle);
                }
                QueueHolder.getInstance().onStreamConnected(PlayerLauncher.getInstance().getBundle());
                PlayerLauncher.getInstance().onStreamConnected(bundle);
                break;
            case 11:
                onExtMessage(args.msg);
                break;
            case 20:
                sendToUi(1206, args.msg);
                break;
            case 13:
                // 13 also marks the stream ready, while 14 sets only pauseFlag and leaves
                // streamReady as it was.
                pauseFlag.set(false);
                streamReady.set(true);
                break;
            case 14:
                pauseFlag.set(true);
                break;
            case 15:
                Bundle bundle1 = Utils.getLaunchBundle();
                String methodValue = bundle1.getString("method");
                // Codec recording is requested for every method except direct. The client group
                // code is posted in both cases and is skipped only when empty.
                if (!"direct".equals(methodValue)) {
                    HttpApiDispatch.reqRecordCodec(bundle1);
                }
                postClientGroupCode(bundle1.getString("clientGroupCode"));
                break;
            case 30:
                CloudAppClientInternal.doCallbackFailureNoArgs();
                break;
            case 2101:
                handleSlotsInfoOld(args.msg);
                break;
            case 2103:
                forwardStatus(args.msg);
                break;
            case -992:
                // Poor network: the stream is retried after 500 ms, like the retries that don't
                // wait for a terminate.
                retryWithDelay(errCode, 500L);
                break;
            default:
                break;
        }
    }

    /**
     * Sends {funcName: setClientGroupCode, value: code} through MessageSender. A null or empty
     * code sends nothing.
     */
    private void postClientGroupCode(String clientGroupCode) {
        if (TextUtils.isEmpty(clientGroupCode)) {
            Log.info("AcsPlayerService", " postClientGroupCode clientGroupCode is null ");
            return;
        }

        try {
            JSONObject dataJson = new JSONObject();
            dataJson.putOpt("funcName", "setClientGroupCode");
            dataJson.put("value", clientGroupCode);
            MessageSender.send(dataJson.toString());
            Log.info("AcsPlayerService", " postClientGroupCode is  " + dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Native terminations always pass showTip as true.
     */
    @Override
    public void onTerminated() {
        handleTerminated(true);
    }

    /**
     * The base release runs first, and then the launcher state, pending queue requests and queue
     * holder are cleared.
     */
    @Override
    public void release() {
        super.release();
        PlayerLauncher.getInstance().reset();
        RequestQueue.getInstance().cancel();
        QueueHolder.getInstance().clear();
    }

    @Override
    public void onReady() {
    }

    /**
     * Settings polling is stopped only under the same config flag that starts it in
     * onStreamOpened. The launcher is reset before the base player stops.
     */
    @Override
    public void stopPlayer() {
        if (CloudAppClientInternal.Config.settingsEnabled) {
            SettingStuffInMs.stop();
        }

        PlayerLauncher.getInstance().reset();
        super.stopPlayer();
    }

    /**
     * The launch monitor is reset, streamReady is cleared and the uploader is initialized with
     * this bundle before the base prepare. Readiness therefore stays false until code 13 arrives
     * for the new stream.
     */
    @Override
    public boolean prepare(Bundle bundle) {
        LaunchMonitor.getInstance().reset();
        streamReady.set(false);
        LocalUploader.init(bundle, null);
        return super.prepare(bundle);
    }

    /**
     * Checks the special cases in order and returns after the first match: cloud auto retry
     * (5021301), isRtsa501AutoStreamRetry (5021302), duplicated user (5021009), then the
     * Rtsa2StreamHelper switch. Only errors that match none of them are recorded, handled by
     * CloudRetryHelper and reported with their own code.
     */
    @Override
    public void onError(int code, String msg) {
        Log.info("AcsPlayerService", "onError " + code + ", message " + msg);
        // The helpers receive the text through args.msg, while the code is passed to them
        // separately.
        AcsPlayer.AcsArgs args = new AcsPlayer.AcsArgs();
        args.msg = msg;
        if (CloudRetryHelper.getInstance().isCloud2SdkAutoStreamRetry(code, args)) {
            Log.info("AcsPlayerService", " isCloud2SdkAutoStreamRetry true");
            reportError(5021301,
                    code + " : " + AppContext.get().getString(R.string.streamsdk_dialog_msg_auth_failed));
            return;
        }
        if (RtsaErrorHelper.getInstance().isRtsa501AutoStreamRetry(code, args)) {
            Log.info("AcsPlayerService", " isRtsa501AutoStreamRetry true");
            reportError(5021302,
                    code + " : " + AppContext.get().getString(R.string.streamsdk_dialog_msg_auth_failed));
            return;
        }
        if (RtsaErrorHelper.getInstance().isDuplicatedUser(code, args)) {
            reportError(5021009, AppContext.get().getString(R.string.streamsdk_ui_dialog_duplicated_user));
            return;
        }
        // Any value other than -1 ends handling here. 5021303 reports a fixed text, 5021304
        // reports msg, or the localized connect-failed text when msg is empty, and any other
        // switch code reports nothing.
        int switchCode = Rtsa2StreamHelper.getInstance().onRtsaError(code, args);
        if (switchCode != -1) {
            Log.info("AcsPlayerService", " isNeedRtsa2Stream true code " + switchCode);
            if (switchCode == 5021303) {
                reportError(5021303, "rtsa2stream");
                return;
            }
            if (switchCode == 5021304) {
                reportError(5021304, TextUtils.isEmpty(msg)
                        ? AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed) : msg);
            }
            return;
        }
        // recordError runs before handleError and before reportError maps and posts the code.
        CloudRetryHelper.getInstance().recordError(code, args);
        CloudRetryHelper.getInstance().handleError(code, args);
        reportError(code, msg);
    }

    /**
     * Send exception message
     *
     * @param e
     */
    public void handleException(Exception e) {
        String code = "";
        int errCode = 5021000;
        try {
            if (e instanceof AcsPlayerException) {
                errCode = ((AcsPlayerException) e).getCode();
                if (!TextUtils.isEmpty(((AcsPlayerException) e).getOriginCode())) {
                    code = ((AcsPlayerException) e).getOriginCode();
                }
            } else if (e instanceof ForceCloseException) {
                errCode = ((ForceCloseException) e).getErrCode();
                if (!TextUtils.isEmpty(((ForceCloseException) e).getOriginCode())) {
                    code = ((ForceCloseException) e).getOriginCode();
                }
            }
        } catch (Exception ex) {
            Log.info("AcsPlayerService", "sendTermination exception " + ex.getMessage());
        }

        try {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(code)) {
                msg = "[" + code + "] " + e.getMessage();
            }
            Log.info("AcsPlayerService",
                    "sendTermination code mUiHandler " + uiHandler + " , mDefaultUIHandler " + mainHandler);
            // If no separate UI handler is set, deliver the termination through the main handler
            if (uiHandler == null || uiHandler == mainHandler) {
                // The outer test is already true, so this test passes only when uiHandler is
                // mainHandler, and the termination is then posted 500 ms later. With no UI handler
                // at all, -1000 is reported instead, and only the origin code survives from the
                // exception.
                if (mainHandler != null && uiHandler != null) {
                    // errCode and msg are reassigned above, so the lambda needs these effectively
                    // final copies.
                    int finalErrCode = errCode;
                    String finalMsg = msg;
                    mainHandler.postDelayed(() -> sendTermination(finalErrCode, finalMsg), 500L);
                } else {
                    reportErrorFromNative(-1000, "[" + code + "] "
                            + AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                }
            } else {
                sendTermination(errCode, msg);
            }
        } catch (Exception ex) {
            Log.error("AcsPlayerService", "sendTermination exception " + ex.getMessage());
        }
    }

    /**
     * Any pending retryRunnable is removed before posting, so only the latest delay counts, and
     * the cover is hidden first. Example: two -992 notifications 200 ms apart give a single retry
     * 500 ms after the second.
     */
    public void retryWithDelay(int code, long delay) {
        Log.info("AcsPlayerService", String.format(" errCode %s  request retry , delay is %s", code, delay));
        mainHandler.removeCallbacks(retryRunnable);
        setCoverVisible(false);
        mainHandler.postDelayed(retryRunnable, delay);
    }

    /**
     * The base handler runs first. On resume the PlayerExtra check is scheduled again, and each
     * transition is traced with the launch bundle and code.
     */
    @Override
    public void handlePlayerPause(boolean paused, int code) {
        super.handlePlayerPause(paused, code);
        Log.info("AcsPlayerService", "  =====handlePlayerPause=====  " + paused);
        if (paused) {
            ElkCpcStreamTracer.getInstance()
                    .trace(ElkCpcStreamTracer.StreamingSteps.PAUSE, Utils.getLaunchBundle(), code,
                            "handlePlayerPause");
            return;
        }
        postPlayerExtraCheck();
        ElkCpcStreamTracer.getInstance()
                .trace(ElkCpcStreamTracer.StreamingSteps.RESUME, Utils.getLaunchBundle(), code, "handlePlayerResume");
    }

    /////////////////////////////////////////////////////////////////
    // ------------------ Room Message -------------------------
    //

    private void onExtMessage(String message) {
        Log.info("onExtMessage", "=======onExtMessage=======" + message);
        Bundle bundle = RequestManager.getPlayerRequest().getBundle();
        if (!Utils.isCustomView(bundle)) {
            sendToUi(11, message);
            return;
        }

        clientInternal.handleExtMessage(message);
    }

    public void uploadFile(String scheme, String bucket, String key, String token, FileMimeType fileMime,
            boolean override, IRequestListener roomListener) {
        LocalUploader.upload(scheme, bucket, key, token, fileMime, override, roomListener);
    }

    @Override
    public void sendToDevice(JSONObject data) {
        MessageSender.send(data);
    }

    @Override
    public void notifyLoading(boolean showTip) {
        sendToUi(1203, showTip ? 1 : 0, 0);
    }

    @Override
    public void onProgress(int percentage) {
        sendToUi(1210, percentage, 0);
    }

    @Override
    public void request(RequestCallback path, String... times) {
        SdkEnv.request(path, times);
    }

    /**
     * Runs acquireCtrl off the caller's thread and reports rightsApply with auditToken, rightOwner
     * set from the message argument, and permissions. As in the other rights actions, exactly one
     * report is sent per request, whether it succeeds or throws.
     */
    public void applyRights(String auditToken, String control, String message) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                try {
                    data.putOpt("action", "rightsApply");
                    boolean ret = RequestManager.getPlayerRequest()
                            .acquireCtrl(AppContext.get(), auditToken, control, message);
                    JSONObject params = new JSONObject();
                    params.putOpt("auditToken", auditToken);
                    params.putOpt("rightOwner", message);
                    params.putOpt("permissions", control);
                    data.putOpt("params", params);
                    data.putOpt("result", ret);
                    data.putOpt("message", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        data.putOpt("result", false);
                        data.putOpt("message", e.getMessage());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    sendToClient(data.toString());
                }
            }
        });
    }

    /**
     * Schedules one task and one rightsAdd report per token. An empty token list schedules nothing
     * and sends no report.
     */
    public void grantRights(String control, String... token) {
        for (String str : token) {
            TaskExecutor.getInstance().execute(() -> {
                JSONObject data = new JSONObject();
                try {
                    data.putOpt("action", "rightsAdd");
                    boolean ret = RequestManager.getPlayerRequest().grantCtrl(AppContext.get(), str, control);
                    JSONObject params = new JSONObject();
                    params.putOpt("token", str);
                    params.putOpt("permissions", control);
                    data.putOpt("params", params);
                    data.putOpt("result", ret);
                    data.putOpt("message", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        data.putOpt("result", false);
                        data.putOpt("message", e.getMessage());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    sendToClient(data.toString());
                }
            });
        }
    }

    /**
     * Reports rightsAudit with the applyToken, rightOwner from message, permissions and
     * auditStatus, along with the auditCtrl result.
     */
    public void auditRights(String applyToken, String control, int auditStatus, String message) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                try {
                    data.putOpt("action", "rightsAudit");
                    boolean ret = RequestManager.getPlayerRequest()
                            .auditCtrl(AppContext.get(), applyToken, control, auditStatus, message);
                    JSONObject params = new JSONObject();
                    params.putOpt("applyToken", applyToken);
                    params.putOpt("rightOwner", message);
                    params.putOpt("permissions", control);
                    params.putOpt("auditStatus", auditStatus);
                    data.putOpt("params", params);
                    data.putOpt("result", ret);
                    data.putOpt("message", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        data.putOpt("result", false);
                        data.putOpt("message", e.getMessage());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    sendToClient(data.toString());
                }
            }
        });
    }

    /**
     * For each token, a separate task calls kickUser and reports visitorExit with that token.
     */
    public void exitVisitors(String... token) {
        for (String str : token) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = new JSONObject();
                    try {
                        data.putOpt("action", "visitorExit");
                        boolean ret = RequestManager.getPlayerRequest().kickUser(AppContext.get(), str);
                        JSONObject params = new JSONObject();
                        params.putOpt("token", str);
                        data.putOpt("params", params);
                        data.putOpt("result", ret);
                        data.putOpt("message", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            data.putOpt("result", false);
                            data.putOpt("message", e.getMessage());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } finally {
                        sendToClient(data.toString());
                    }
                }
            });
        }
    }

    /**
     * For each token, a separate task calls countermandCtrl and reports rightsCancel with the
     * token and permissions.
     */
    public void cancelRights(String control, String... token) {
        for (String str : token) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = new JSONObject();
                    try {
                        data.putOpt("action", "rightsCancel");
                        boolean ret = RequestManager.getPlayerRequest()
                                .countermandCtrl(AppContext.get(), str, control);
                        JSONObject params = new JSONObject();
                        params.putOpt("token", str);
                        params.putOpt("permissions", control);
                        data.putOpt("params", params);
                        data.putOpt("result", ret);
                        data.putOpt("message", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            data.putOpt("result", false);
                            data.putOpt("message", e.getMessage());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } finally {
                        sendToClient(data.toString());
                    }
                }
            });
        }
    }

    /**
     * Unlike the room actions, the result goes to the given listener rather than sendToClient, and
     * a null listener drops both result and error. Any failure is mapped to the API error
     * registered under 3001.
     */
    public void fetchRoot(int userType, IRequestListener dataListener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String root = RequestManager.getPlayerRequest().root(AppContext.get(), userType);
                    if (dataListener != null) {
                        dataListener.onSuccess(root);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (dataListener != null) {
                        dataListener.onError(ApiErrorCode.SERVER_API_ERR_CODE.get(3001));
                    }
                }
            }
        });
    }

    /**
     * Returns without a word beyond the log when either value is empty or the request or its
     * bundle is missing. Otherwise it writes both keys into the live request bundle, republishes
     * it and refreshes its cache entry.
     */
    public void updateTokenAndSecret(String newAccessToken, String newSecretKey) {
        if (TextUtils.isEmpty(newAccessToken) || TextUtils.isEmpty(newSecretKey)) {
            Log.info("AcsPlayerService", " updateTokenAndSecret the params is null return ");
            return;
        }

        if (RequestManager.getPlayerRequest() == null) {
            Log.info("AcsPlayerService", " ***** getPlayerRequest is null **** ");
            return;
        }

        Bundle bundle = RequestManager.getPlayerRequest().getBundle();

        if (bundle == null) {
            Log.info("AcsPlayerService", " ***** bundle is null **** ");
            return;
        }

        bundle.putString("accessToken", newAccessToken);
        bundle.putString("secretKey", newSecretKey);
        PlayerRequest.updateBundle(bundle);
        CacheGroup.getInstance().update(bundle, bundle);
    }

    //////////////////////////////////////////////////////////////////////////////////////

    public void rebootAsync(Bundle preCheckBundle) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle bundle0 = preCheckBundle;
                    if (bundle0 == null) {
                        bundle0 = RequestManager.getPlayerRequest().getBundle();
                    }
                    String result = HttpApiDispatch.reqReboot(bundle0);
                    CloudAppClientInternal.callbackRebootToUi(result);
                    RebootHelper.getInstance().onRebootResult(RequestManager.getPlayerRequest().getBundle(), result);
                    ApiTracer.getInstance().trace(preCheckBundle, "reboot", 0L, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static AtomicBoolean getStopFlag() {
        return stopFlag;
    }

    /**
     * Instance setter for the static flag, so its effect is shared by every instance.
     */
    public void setStopFlag(boolean stopFlag) {
        StreamPlayer.stopFlag.set(stopFlag);
    }

    public static void triggerRetry(StreamPlayer streamPlayer) {
        streamPlayer.doRetry();
    }

    /**
     * Repeats the guards of retryRunnable, since triggerRetry can call it directly. The launch
     * bundle is a fresh copy of the request bundle, or of lastBundle when the request bundle is
     * null or empty, marked with retry set to true. It is enqueued when useQueue is set and
     * launched directly otherwise.
     */
    private void doRetry() {
        if (isRetryPaused()) {
            Log.info("AcsPlayerService", " doRetry retry paused ");
            return;
        }

        int errCode = RetryHelper.getInstance().getLastRetryCode();
        if (-1 == errCode) {
            Log.info("AcsPlayerService", " doRetry  lastRetryCode  is -1 , no handle  ");
            return;
        }

        if (stopFlag.get()) {
            Log.info("AcsPlayerService", " doRetry stop , no handle  ");
            disconnect();
            return;
        }

        Log.info("AcsPlayerService", "PlayerLauncher doRetry start " + System.currentTimeMillis());
        // Resetting startTime makes the key-frame trace measure from this retry.
        PlayerLauncher.getInstance().startTime = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        if (RequestManager.getPlayerRequest().getBundle() != null
                && RequestManager.getPlayerRequest().getBundle().size() != 0) {
            bundle.putAll(RequestManager.getPlayerRequest().getBundle());
        } else {
            bundle.putAll(lastBundle);
        }
        Log.info("AcsPlayerService", "doRetry IN");
        bundle.putBoolean("retry", true);
        Log.info("AcsPlayerService", bundle.toString());
        String user = bundle.getString("userId");
        String token = bundle.getString("token");
        String connectMethod = bundle.getString("method");
        Log.info("AcsPlayerService", "method is " + connectMethod);
        bundle.putString("method", connectMethod);
        if (bundle.getBoolean("useQueue", false)) {
            RequestQueue.getInstance().enqueue(Utils.getContext(), bundle);
        } else {
            PlayerLauncher.getInstance().launch(bundle);
        }
    }

    /**
     * The empty body means any PlayerAdapter passed in is ignored.
     */
    @Override
    public void setAdapter(PlayerAdapter playerAdapter) {
    }

    /**
     * Holds the shared instance, which is built only when getInstance first touches this class.
     */
    public static class Holder {
        public static final StreamPlayer INSTANCE = new StreamPlayer();
    }
}
