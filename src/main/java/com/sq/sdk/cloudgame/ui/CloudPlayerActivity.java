/*
 * Runs one cloud session on screen. onCreate reads the start and SDK configs from the CloudSdk
 * singleton, stacks the stream view, the optional room bar and the loading view in one
 * FrameLayout, registers a StreamSession with CloudPluginSdk and connects it with a LaunchListener
 * as its callback. LaunchListener turns the session's callbacks into UI steps (first picture,
 * errors, orientation, reboot, root) and into JSON messages for the host's ICloudSdkListener,
 * mostly through sendEvent. The float button and menu are built by LoadFinishedRunnable after
 * onSuccess, and touches reset the idle timer only once started is set. The static launching flag
 * and firstLaunchProcessId are shared by all player instances, and onDestroy ends the session and
 * clears launching.
 */
package com.sq.sdk.cloudgame.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.sq.sdk.cloudgame.CloudSdk;
import com.sq.sdk.cloudgame.CloudType;
import com.sq.sdk.cloudgame.Constants;
import com.sq.sdk.cloudgame.DialogUIConfig;
import com.sq.sdk.cloudgame.FloatUIConfig;
import com.sq.sdk.cloudgame.ICloudSdkApi;
import com.sq.sdk.cloudgame.ICloudSdkListener;
import com.sq.sdk.cloudgame.LaunchHelper;
import com.sq.sdk.cloudgame.Log;
import com.sq.sdk.cloudgame.R;
import com.sq.sdk.cloudgame.SdkConfig;
import com.sq.sdk.cloudgame.SpConst;
import com.sq.sdk.cloudgame.StartConfig;
import com.sq.sdk.cloudgame.Utils;
import com.sq.sdk.cloudgame.live.bean.MemberBean;
import com.sq.sdk.cloudgame.pro.CloudPluginSdk;
import com.sq.sdk.cloudgame.stream.CloudStreamView;
import com.sq.sdk.cloudgame.stream.StreamCallback;
import com.sq.sdk.cloudgame.stream.StreamSession;
import com.sq.sdk.cloudgame.ui.ctrl.ControlPanel;
import com.sq.sdk.cloudgame.ui.ctrl.FloatButton;
import com.sq.sdk.cloudgame.ui.ctrl.TphdControlBar;
import com.sq.sdk.cloudgame.widget.ILifecycleListener;
import com.sq.sdk.cloudgame.widget.IOrientationListener;
import com.zallevan.client.api.IRequestListener;
import com.zallevan.client.widget.BaseStartLoadingView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player of a cloud session (started by {@link CloudSdk#start}). Its picture is the stream
 * stand-in {@link CloudStreamView}, which shows the machine and the session's state; over it sit
 * the host's loading view, the float button and the menu ({@link ControlPanel}). Session events go
 * to the host's ICloudSdkListener as JSON messages (see {@link #sendEvent}).
 */
public class CloudPlayerActivity extends FragmentActivity {

    public final String TAG = "CloudPlayerActivity";
    /** the process of the first launch since the SDK was loaded */
    public static int firstLaunchProcessId;
    /** a session is being started or runs; cleared when it ends or fails */
    public static boolean launching;

    /**
     * Root of the player. Children are stacked in the order they are added, so the stream view
     * sits at the bottom with the room bar and loading view above it. The float button and menu,
     * added later by initFloatUI, sit on top of the loading view.
     */
    public FrameLayout contentView;
    /**
     * Draws the session's state; each new session, including one started by retry, is attached to
     * this same view.
     */
    public CloudStreamView streamView;
    /**
     * The host's view from LoadingUIConfig when one is given, otherwise a default
     * BaseStartLoadingView. It is started on connect, retry and root, and is told finishLoading or
     * onError.
     */
    public BaseStartLoadingView loadingView;
    /**
     * Comes from the start config; it is passed to every CloudPlayerDialog and read for custom
     * texts.
     */
    public DialogUIConfig dialogUIConfig;
    /**
     * Both stay null until initFloatUI runs after the first picture, which is why most uses check
     * them for null first.
     */
    public ControlPanel controlPanel;
    public FloatButton floatButton;
    /** the bar of a shared room; null unless room sharing is on (Constants.isEnableShareTphd) */
    public TphdControlBar controlBar;
    /** shown only while the machine's screen is landscape */
    public View landscapeView;
    /**
     * Main-thread handler for the idle task and the room-ready task; onDestroy removes everything
     * still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Receive the machine's orientation in onOrientationChange; initFloatUI fills this with the
     * float button and the menu.
     */
    public final List<IOrientationListener> orientationListeners = new ArrayList<>();
    /** the machine's screen direction, a Configuration.ORIENTATION_* value */
    public int orientation;
    /** "cloudphone" or "cloudapp" */
    public String mode;
    /** seconds the machine is kept after the player closes (multiplexing SDK) */
    public long keepingTime;
    /** the session is being stopped by the host or the user */
    public boolean stopping;
    /**
     * Time of the last first-step back press in ms. It starts at 0, so the first confirm after
     * loading always only shows the toast.
     */
    public long lastExitConfirmTime;
    /** a shared-room ready is waiting for the first picture */
    public boolean readyPending;
    /**
     * The user phone id from the start config. It serves as the machine id for the session, the
     * saved quality, the share URL and the root status.
     */
    public String phoneId;
    /**
     * The current session. Retry swaps in a new one, so callbacks read it through the activity
     * instead of keeping their own copy.
     */
    public StreamSession session;

    /**
     * Read once from CloudSdk in onCreate. It is null only when onCreate finished the player
     * early, which is the case the null checks in onBackPressed, onResume, onPause and onDestroy
     * cover.
     */
    private StartConfig startConfig;
    /**
     * One listener serves the first connect and every retry.
     */
    private LaunchListener launchListener;
    /**
     * Set to true by LoadFinishedRunnable; nothing here sets it back.
     */
    private boolean loadingFinished;
    /**
     * True between the first picture and onTerminated; it gates the idle-timer reset on touch.
     */
    private boolean started;
    /**
     * Set by TphdReadyRunnable once the room is not waiting on readyPending.
     */
    private boolean shareEnabled;
    /**
     * The last dialog this player showed; onStreamTerminated reads it to keep the player open
     * while a dialog is on screen.
     */
    private AlertDialog dialog;
    /**
     * Fires after the idle time passes with no touch. It acts only while the session is still
     * connected, so a timer left over from an ended session does nothing.
     */
    private final Runnable idleTask = () -> {
        if (launchListener != null && session != null && session.isConnected()) {
            launchListener.onUserIdle();
        }
    };

    /**
     * Builds the player for the session CloudSdk holds and starts connecting at once. Without a
     * start or SDK config there is nothing to play, so the activity finishes before setting any
     * player state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudSdk sdk = (CloudSdk) CloudSdk.getInstance();
        startConfig = sdk.getStartConfig();
        SdkConfig sdkConfig = sdk.getSdkConfig();
        if (startConfig == null || sdkConfig == null) {
            Log.e(TAG, "no session to play");
            finish();
            return;
        }
        launching = true;
        // Kept for the life of the process: only the first player sets it, and later ones see a
        // non-zero value.
        if (firstLaunchProcessId == 0) {
            firstLaunchProcessId = Process.myPid();
        }
        phoneId = startConfig.getUserPhoneId();
        dialogUIConfig = startConfig.getDialogUIConfig();
        mode = sdkConfig.getCloudType() == CloudType.CLOUD_TYPE_APP ? "cloudapp" : "cloudphone";
        // Only SCREEN_ORIENTATION_LANDSCAPE maps to landscape; any other requested orientation,
        // such as sensor or reverse landscape, starts the player in portrait.
        orientation = startConfig.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        requestOrientationLayout();

        contentView = new FrameLayout(this);
        contentView.setId(R.id.cloud_player_root);
        streamView = new CloudStreamView(this);
        contentView.addView(streamView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (Constants.isEnableShareTphd()) {
            controlBar = new TphdControlBar(this, true);
            contentView.addView(controlBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        loadingView = startConfig.getLoadingUIConfig() != null && startConfig.getLoadingUIConfig().startLoadingView != null
                ? startConfig.getLoadingUIConfig().startLoadingView : new BaseStartLoadingView(this);
        // A host view kept across launches may still belong to the previous player's layout. A
        // View can have only one parent, so addView would throw if the view were not detached
        // first.
        if (loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        contentView.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(contentView);
        sdk.attachPlayer(this);
        if (startConfig.getLifecycleListener() != null) {
            startConfig.getLifecycleListener().onCreate(contentView);
        }

        // The token is passed as it is; an empty one makes connect fail with 5021002 after the
        // connect delay.
        session = new StreamSession(phoneId, startConfig.getuToken());
        // Attached before connect so the view already shows the CONNECTING state.
        session.attachView(streamView);
        // Registering replaces and releases any different session the holder still had, and that
        // session then gets its own onTerminated.
        CloudPluginSdk.getInstance().start(session);
        launchListener = new LaunchListener(this);
        loadingView.startLoading();
        // The callbacks arrive on the main thread after the connect delay: onConnectedSuccess,
        // onSuccess and onProfileReceived in that order, or onFailure alone.
        session.connect(launchListener, savedQuality(), orientation);
    }

    /**
     * Picks the start quality. A stored index in range wins, so a stored 1 gives values()[1]. A
     * stored -1 (nothing saved) or any index past the end falls back to the float config's
     * qualityLevelCfg, and then to AUTO.
     */
    private ICloudSdkApi.QualityLevel savedQuality() {
        int saved = SpConst.getCloudPhoneProfileSelState(this, phoneId);
        ICloudSdkApi.QualityLevel[] levels = ICloudSdkApi.QualityLevel.values();
        if (saved >= 0 && saved < levels.length) {
            return levels[saved];
        }
        FloatUIConfig floatUIConfig = startConfig.getFloatUIConfig();
        return floatUIConfig != null && floatUIConfig.qualityLevelCfg != null ? floatUIConfig.qualityLevelCfg : ICloudSdkApi.QualityLevel.AUTO;
    }

    /**
     * The float button and the menu, once the first picture came.
     */
    public void initFloatUI() {
        // Runs once per player: when a retried session succeeds, its onSuccess finds the button
        // already built and keeps it.
        if (floatButton != null) {
            return;
        }
        FloatUIConfig config = startConfig.getFloatUIConfig();
        // Button size in px: the configured width, otherwise 40 dp converted for this screen.
        int size = config != null && config.floatBtnSize != null ? config.floatBtnSize.getWidth() : Utils.dip2px(this, 40);
        floatButton = new FloatButton(this, config, size, startConfig.isFloatButtonRTTMs());
        floatButton.setContentDescription(getString(R.string.cloudsdk_menu));
        floatButton.setOnClickListener(v -> controlPanel.toggle());
        contentView.addView(floatButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A location needs at least an x and a y; a shorter array leaves the button where the
        // layout puts it.
        if (config != null && config.floatIconLocation != null && config.floatIconLocation.length > 1) {
            floatButton.setX(config.floatIconLocation[0]);
            floatButton.setY(config.floatIconLocation[1]);
        }
        // The panel is assigned before any click can reach the button's lambda, which reads this
        // field at click time.
        controlPanel = new ControlPanel(this, config);
        controlPanel.setVisibility(View.GONE);
        // 240 dp wide, full height, on the end side, and hidden until the button toggles it.
        contentView.addView(controlPanel, new FrameLayout.LayoutParams(Utils.dip2px(this, 240), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        orientationListeners.add(floatButton);
        orientationListeners.add(controlPanel);
        // The room bar doubles as the landscape-only view. Without room sharing this stays null,
        // and orientation changes then show or hide nothing.
        landscapeView = controlBar;
    }

    /**
     * The first picture is shown: the loading view goes, pending work on the machine is done and
     * a cloud-app session starts its app.
     */
    public void onStartPlay() {
        loadingView.finishLoading();
        ((CloudSdk) CloudSdk.getInstance()).onSessionStarted(session);
        // Only cloud-app sessions launch an app here, and only when a package is named. The game
        // config goes in first so it is on the machine before the app starts. Cloud-phone sessions
        // start their app in onConnectedSuccess instead.
        if ("cloudapp".equals(mode) && !TextUtils.isEmpty(startConfig.getPkgName())) {
            if (!TextUtils.isEmpty(startConfig.getGameConfig())) {
                session.setGameConfig(startConfig.getPkgName(), startConfig.getGameConfig());
            }
            session.startGame(startConfig.getPkgName(), mode);
        }
        // Arms the idle timer for the first time; later touches reset it once started is true.
        restartIdleTimer();
    }

    /**
     * A session event to the host: {"action":action,"status":status,"message":message}. A message
     * the host doesn't handle is shown as a toast when a view is given.
     */
    public boolean sendEvent(String action, int status, String message, View view) {
        Log.i(TAG, "event " + action + " " + status + " " + message);
        ICloudSdkListener listener = startConfig == null ? null : startConfig.getListener();
        // The listener's return value decides the rest, and with no listener handled is false. For
        // example, onLaunchSuccess passes contentView and "start success", so that toast shows
        // unless the host returns true. Calls with a null view or an empty message never toast.
        boolean handled = listener != null && listener.onMessage(status, CloudSdk.event(action, status, message));
        if (!handled && view != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        return handled;
    }

    /**
     * The host's onMenuClick for a menu view; false when it left the click to the SDK.
     */
    public boolean onMenuClick(View view) {
        // False when there is no listener, so the SDK then runs its own action.
        ICloudSdkListener listener = startConfig.getListener();
        return listener != null && listener.onMenuClick(this, view);
    }

    /**
     * The SDK's own action for its menu buttons.
     */
    public void onSdkMenuClick(View view) {
        int id = view.getId();
        if (id == R.id.sq_cloudplay_ctrl_panel_btn_exit) {
            showExitDialog(getString(R.string.streamsdk_dialog_exit_tip));
        } else if (id == R.id.sq_cloudplay_ctrl_panel_btn_resolution) {
            // Cycles through the quality levels in declaration order and wraps around. With n
            // levels, ordinal n-1 gives (n-1+1) % n = 0, the first level.
            ICloudSdkApi.QualityLevel[] levels = ICloudSdkApi.QualityLevel.values();
            tuneQuality(levels[(session.getQuality().ordinal() + 1) % levels.length]);
        } else if (id == R.id.sq_cloudplay_ctrl_panel_btn_upload) {
            // The JSON is built even without a listener; it is sent only when one exists.
            JSONObject json = new JSONObject();
            try {
                json.put("action", "onUploadLocalApps");
                json.put("userPhoneId", phoneId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (startConfig.getListener() != null) {
                startConfig.getListener().onMessage(200, json.toString());
            }
        } else if (id == R.id.sq_cloudplay_ctrl_panel_btn_reboot) {
            // Confirming reboots the machine. Success closes the player through onRebootSuccess,
            // and a session that isn't connected reports onRebootFailed.
            CloudPlayerDialog.show(this, dialogUIConfig, getString(R.string.reboot_or_not), null,
                    d -> session.reboot(), getString(R.string.streamsdk_dialog_cancel), null);
        } else if (id == R.id.sq_cloudplay_ctrl_panel_btn_holdstreaming) {
            // Only closes the player; onDestroy then ends the session, as it does for any close.
            finish();
        } else if (id == R.id.sq_cloudplay_ctrl_panel_btn_showrtt) {
            // Shows the session's current profile JSON (quality, resolution, rtt) in the panel.
            controlPanel.setRttInfo(session.profile());
        }
    }

    public void tuneQuality(ICloudSdkApi.QualityLevel level) {
        // Stored per machine by ordinal, so savedQuality starts the next session of this phone id
        // at the same level.
        SpConst.putCloudPhoneProfileSelState(getApplicationContext(), phoneId, level.ordinal());
        // While connected, this fires onProfileChangedResult and onProfileReceived, which send the
        // change to the host and refresh the rtt text.
        session.setQuality(level);
        if (controlPanel != null) {
            controlPanel.refreshQuality();
        }
    }

    /**
     * Ends the session and closes the player (the host's stop).
     */
    public void stopSession() {
        // Set first so that onUserExit, if it arrives during the stop, shows no exit toast.
        stopping = true;
        // Releasing the session runs onTerminated synchronously, which may already finish the
        // player through onStreamTerminated; the isClosed check skips a second finish.
        CloudPluginSdk.getInstance().stop();
        if (!isClosed()) {
            finish();
        }
    }

    public boolean isClosed() {
        return isFinishing() || isDestroyed();
    }

    /**
     * The stream failed: the timers stop and the menu goes.
     */
    public void stopStreaming() {
        // The loading view and the session are left alone; callers stop the session themselves.
        handler.removeCallbacks(idleTask);
        if (floatButton != null) {
            floatButton.setVisibility(View.GONE);
        }
        if (controlPanel != null) {
            controlPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The stream ended: the player closes unless a dialog about it is shown.
     */
    public void onStreamTerminated() {
        // A visible dialog, such as an error, idle or bad-network message, keeps the player open;
        // its buttons close the player later.
        if (!isClosed() && (dialog == null || !dialog.isShowing())) {
            finish();
        }
    }

    public void exitWithMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * No input for the config's idle time: the host is told, the stream ends and a dialog says so.
     */
    public void onUserIdle() {
        // A null view and an empty message, so the host gets the event but no toast is shown.
        sendEvent("onUserIdle", 0, "", null);
        stopStreaming();
        // Run directly, not posted. When the SDK's dialogs are on, the idle dialog is therefore
        // already showing when the stop below triggers onTerminated, so onStreamTerminated keeps
        // the player open. The dialog's button then finishes the player, because the session is no
        // longer connected.
        new LaunchListener.ErrorRunnable(launchListener, getString(R.string.unisdk_dialog_cloudplay_background_idle_msg), startConfig, 5021017).run();
        CloudPluginSdk.getInstance().stop();
    }

    /**
     * Turns the screen the way the machine's screen is.
     */
    public void requestOrientationLayout() {
        setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * A dialog; the negative button (when given) closes the player, the positive one closes the
     * dialog while the stream runs and the player when it has ended.
     */
    public void showDialog(String message, String positive, String negative) {
        // The positive button closes only the dialog while the session is still connected (for
        // example "continue playing" on a bad network); otherwise it closes the player. With a
        // null negative text, no negative action is set.
        dialog = CloudPlayerDialog.show(this, dialogUIConfig, message, positive, d -> {
            if (session == null || !session.isConnected()) {
                finish();
            }
        }, negative, negative == null ? null : d -> stopSession());
    }

    /**
     * A start error that a new try may mend: retry or close.
     */
    public void showRetryError(String message) {
        // Retry reconnects with the same token in the same player; cancel closes the player.
        dialog = CloudPlayerDialog.show(this, dialogUIConfig, message, getString(R.string.cloudsdk_retry), d -> retry(),
                getString(R.string.streamsdk_dialog_cancel), d -> finish());
    }

    public void showError(String message) {
        // A single button that closes the player.
        dialog = CloudPlayerDialog.show(this, dialogUIConfig, message, null, d -> finish(), null, null);
    }

    public void showExitDialog(String message) {
        // Confirming stops the session and closes the player; cancel has no action of its own.
        dialog = CloudPlayerDialog.show(this, dialogUIConfig, message, null, d -> stopSession(),
                getString(R.string.streamsdk_dialog_cancel), null);
    }

    /**
     * Reconnects in place. onFailure has already taken the failed session out of CloudPluginSdk,
     * so start only stores the new one. The same launchListener is reused, and initFloatUI does
     * not rebuild the menu when the new session succeeds.
     */
    private void retry() {
        session = new StreamSession(phoneId, startConfig.getuToken());
        session.attachView(streamView);
        CloudPluginSdk.getInstance().start(session);
        // Set again because onFailure cleared it.
        launching = true;
        loadingView.startLoading();
        session.connect(launchListener, savedQuality(), orientation);
    }

    /**
     * Asks before turning root on (1) or off (0); the machine restarts after.
     */
    public void showRootDialog(int rootState, View statusView) {
        // The status view's selection is captured now, so a success can flip it from the state it
        // had before the request.
        RootDialogListener listener = new RootDialogListener(this, rootState, statusView, statusView.isSelected());
        dialog = CloudPlayerDialog.show(this, dialogUIConfig, getString(R.string.cloudsdk_root_confirm), null, listener,
                getString(R.string.streamsdk_dialog_cancel), null);
    }

    public void prepareRoot() {
        // Covers the screen while the root request runs; the failure paths of RootCallback finish
        // the loading again.
        loadingView.startLoading();
    }

    /**
     * Every call cancels the pending idle task before posting a new one, so at most one is ever
     * queued.
     */
    private void restartIdleTimer() {
        handler.removeCallbacks(idleTask);
        // The idle time is in seconds, and 0 or less turns the timer off. For example, 300 posts
        // the task 300000 ms ahead.
        if (startConfig.getIdleTime() > 0) {
            handler.postDelayed(idleTask, startConfig.getIdleTime() * 1000L);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches before the first picture, or after the session has ended, don't arm the timer;
        // the event is always passed on.
        if (started) {
            restartIdleTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // With the back key disabled, the press is swallowed.
        if (startConfig != null && startConfig.isBackKeyDisabled()) {
            return;
        }
        // The listener is null only when onCreate finished early. Otherwise back goes through the
        // two-step exit of onExitConfirm instead of closing at once.
        if (launchListener != null) {
            launchListener.onExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The host's lifecycle hooks get the activity's own events; startConfig can be null when
        // onCreate bailed out.
        if (startConfig != null && startConfig.getLifecycleListener() != null) {
            startConfig.getLifecycleListener().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (startConfig != null && startConfig.getLifecycleListener() != null) {
            startConfig.getLifecycleListener().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the idle task and any queued room-ready task, so none of them runs against a
        // destroyed player.
        handler.removeCallbacksAndMessages(null);
        if (session != null) {
            // Stopping through the holder also clears the holder's reference, while a session that
            // is no longer the holder's current one is released directly. release returns early on
            // a session that is already CLOSED, so each session sends onTerminated at most once.
            if (CloudPluginSdk.getInstance().getSession() == session) {
                CloudPluginSdk.getInstance().stop();
            } else {
                session.release();
            }
        }
        // detachPlayer and the host's onDestroy run only when onCreate got as far as reading the
        // config.
        if (startConfig != null) {
            ((CloudSdk) CloudSdk.getInstance()).detachPlayer(this);
            ILifecycleListener lifecycleListener = startConfig.getLifecycleListener();
            if (lifecycleListener != null) {
                lifecycleListener.onDestroy();
            }
        }
        // Clears launching on every destroy, including the token-refresh path, which finishes
        // without clearing it.
        releaseLaunch();
        super.onDestroy();
    }

    /**
     * These static setters let the nested callbacks change the private flags.
     */
    public static void setLoadingFinished(CloudPlayerActivity activity, boolean finished) {
        activity.loadingFinished = finished;
    }

    public static void setStarted(CloudPlayerActivity activity, boolean started) {
        activity.started = started;
    }

    public static void setShareEnabled(CloudPlayerActivity activity, boolean enabled) {
        activity.shareEnabled = enabled;
    }

    public boolean isLoadingFinished() {
        return loadingFinished;
    }

    /**
     * True between the first picture and onTerminated.
     */
    public boolean isStarted() {
        return started;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    /**
     * Where others join the shared room of this machine.
     */
    public static String getShareUrl(CloudPlayerActivity activity) {
        // An empty or null domain gives just "/share/" plus the phone id. For example, domain "d"
        // and phone id "p1" give "d/share/p1".
        String domain = activity.startConfig.getDomainName();
        return (TextUtils.isEmpty(domain) ? "" : domain) + "/share/" + activity.phoneId;
    }

    /**
     * The session ended or failed: a new one may start.
     */
    public static void releaseLaunch() {
        // The flag is static, so clearing it here clears it for every player.
        launching = false;
    }

    /**
     * The machine refused apps ({"pkgNames":[...]}): they are removed from it.
     */
    public static void uninstallRejectedApps(CloudPlayerActivity activity, JSONObject message) {
        // A message without a pkgNames array removes nothing.
        JSONArray pkgNames = message.optJSONArray("pkgNames");
        Map<String, String> apps = new HashMap<>();
        // Names go in as keys with empty paths, so a name listed twice is requested only once;
        // optString turns non-string entries into their string form.
        for (int i = 0; pkgNames != null && i < pkgNames.length(); i++) {
            apps.put(pkgNames.optString(i), "");
        }
        if (!apps.isEmpty()) {
            Log.i(activity.TAG, "uninstall rejected apps " + apps.keySet());
            // The uninstall is requested through CloudSdk with the UNINSTALL type rather than done
            // on the session directly.
            CloudSdk.getInstance().requestUploadApps("UNINSTALL", apps);
        }
    }

    // The session callback (decompiled piece CloudPlayerActivity$SUnionSdkJJ) with its runnables
    // (pieces CloudPlayerActivity$LaunchListener$*).
    public static class LaunchListener implements StreamCallback {

        /**
         * File-restore events are ignored by this player.
         */
        @Override
        public void onRestoreFilesDownloadFailure(Bundle data, String apkPath, String pkgName) {
        }

        @Override
        public void onRestoreFilesDownloadComplete(String pkgName) {
        }

        /**
         * Holds the player it serves for the whole session and across retries.
         */
        public LaunchListener(CloudPlayerActivity stub) {
            activity = stub;
        }

        @Override
        public void onSlotsInfo(String info) {
        }

        @Override
        public void onRoomInfoUpdate(String value) {
            // Only room updates whose action is "roomUpdateInfo" are handled; text that isn't JSON
            // is caught at the end and dropped.
            Log.i(activity.TAG, "onRoomInfoUpdate value is " + value);
            try {
                JSONObject oValue = new JSONObject(value);
                String action = oValue.optString("action");
                if (!"roomUpdateInfo".equals(action)) {
                    return;
                }

                // 调用uplayer的监听
                final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
                if (startConfig != null && startConfig.getListener() != null) {
                    Log.d(activity.TAG, "callback onMemberCtrlPermissions ");
                    try {
                        JSONObject json = new JSONObject();
                        json.putOpt("action", "onMemberCtrlPermissions");
                        // putOpt skips null, so when the update has no members array the host gets
                        // only the action.
                        json.putOpt("message", oValue.optJSONArray("members"));
                        String jsonStr = json.toString();
                        // Only "uid" keys in the serialized members are renamed to "userPhoneId".
                        if (jsonStr != null && jsonStr.contains("uid")) {
                            jsonStr = jsonStr.replace("\"uid\":", "\"userPhoneId\":");
                        }
                        // The default onMemberCtrlPermissions passes this to onMessage with status
                        // 200 unless the host overrides it.
                        startConfig.getListener().onMemberCtrlPermissions(jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(activity.TAG, " === onMemberCtrlPermissions listener is null == ");
                }
                // The 3000 ms delayed task is posted only when both controlBar and handler are
                // non-null.
                if (activity.controlBar != null) {
                    activity.controlBar.updateRoomInfo(oValue);
                    if (activity.handler != null) {
                        // The raw update text goes with the task; it is used as the ready message
                        // only if building the share JSON fails.
                        activity.handler.postDelayed(new TphdReadyRunnable(this, value), 3000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProfileChangedResult(String result) {
            Log.i(activity.TAG, "onProfileChangedResult " + result);
            // Status 200 and a null view, so no toast is shown.
            activity.sendEvent("onProfileChangedResult", 200, result, null);
        }

        @Override
        public void onOrientationChange(int orientation) {
            Log.d(activity.TAG, String.format(" onOrientationChange  orientation = %s ", orientation));
            // A repeat of the current orientation is ignored entirely, so the host gets no event
            // for it.
            if (orientation == activity.orientation) {
                return;
            }
            activity.orientation = orientation;
            Log.i(activity.TAG, "mOrientation == " + activity.orientation);
            // landscapeView is hidden in portrait and shown for every other value, including undefined
            // or square.
            if (activity.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (activity.landscapeView != null) {
                    activity.landscapeView.setVisibility(View.GONE);
                }
            } else {
                if (activity.landscapeView != null) {
                    activity.landscapeView.setVisibility(View.VISIBLE);
                }
            }
            // 通知所有方向监听
            for (IOrientationListener listener : activity.orientationListeners) {
                if (listener != null) {
                    listener.onOrientationChange(activity.orientation);
                }
            }
            // Turns the phone screen only after the listeners have the new value, since
            // requestOrientationLayout reads activity.orientation.
            activity.requestOrientationLayout();
            if (activity.floatButton != null && activity.floatButton.isShown()) {
                // Centers the button vertically on the value from Utils.getScreenHeight; for example, 1920
                // and a 120 button size give Y = 900.
                activity.floatButton.setY(Utils.getScreenHeight(activity.getApplicationContext()) / 2 - activity.floatButton.getFloatBtnImgHW() / 2);
                // X is set to -20 dp, which puts the button partly past the left edge.
                activity.floatButton.setX(-Utils.dip2px(activity.getApplicationContext(), 20));
            }
            // The status carries the new Configuration orientation value, and the null view means
            // no toast.
            activity.sendEvent("onOrientationChange", orientation, "notify orientation change ", null);
        }

        @Override
        public void onConnectedSuccess() {
            // During connect this runs before onSuccess, so the OS app configs and the second
            // package reach the machine before the first picture is handled.
            Log.d(activity.TAG, "onConnectedSuccess");
            // 处理 os 标识，进行osApp 的设置
            StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            // OS app configs and startGame apply only when mode is "cloudphone"; other modes do
            // nothing on connect.
            if (startConfig != null && "cloudphone".equals(activity.mode)) {
                Map<String, String> os2appConfigs = startConfig.getOsAppConfigs();
                if (os2appConfigs != null && os2appConfigs.size() > 0) {
                    for (Map.Entry<String, String> entry : os2appConfigs.entrySet()) {
                        // Each entry maps a package name to its config and is stored on the
                        // session for that package.
                        activity.session.setGameConfig(entry.getKey(), entry.getValue());
                    }
                }

                // 对于云手机进行启动应用
                if (!TextUtils.isEmpty(startConfig.getSecPkgName())) {
                    Log.d(activity.TAG, "for cloudphone and include secPkgName, will call startGame ");
                    activity.session.startGame(startConfig.getSecPkgName(), "cloudphone");  // 注意： 只对于 cloudphone mode
                }
            }
        }

        @Override
        public void onExitConfirm() {
            Log.d(activity.TAG, "onExitConfirm ");
            BaseStartLoadingView loadingView = activity.loadingView;
            // While loading, the confirm shows the exit dialog and returns before the timer check, so
            // it never updates lastExitConfirmTime.
            if (loadingView != null && loadingView.isLoading()) {
                // The custom text replaces the default only when the configured define yields a
                // non-empty string.
                String exitTips = activity.getString(R.string.unisdk_dialog_cloudplay_sure_exit);
                //配置了custom titles则使用对应的text
                if (activity.dialogUIConfig != null && activity.dialogUIConfig.alertTextDefine != null) {
                    String tmpMsg = DialogUtils.getDialogCustomizeDefineText(activity.dialogUIConfig.alertTextDefine.click_exit_sure_tips);
                    if (!TextUtils.isEmpty(tmpMsg)) {
                        exitTips = tmpMsg;
                    }
                }
                activity.showExitDialog(exitTips);
                return;
            }
            // 两次确认间隔超过2秒时只提示，不退出
            long now = System.currentTimeMillis();
            // Two-step exit: a confirm more than 2000 ms after the stored time only shows a toast and
            // stores now. For example, with lastExitConfirmTime = 10000, a confirm at 13000 shows the toast and sets it
            // to 13000, and a confirm at 14500 (1500 ms later) exits.
            if (now - activity.lastExitConfirmTime > 2000) {
                Toast.makeText(activity, activity.getString(R.string.unisdk_toast_slide_again_exit), Toast.LENGTH_SHORT).show();
                activity.lastExitConfirmTime = now;
                return;
            }
            // For a multiplexing SDK, the keep time is handed to the session before the session is
            // stopped.
            if (((CloudSdk) CloudSdk.getInstance()).getSdkConfig().isMultiplexing()) {
                activity.session.setKeepingTime(activity.keepingTime);
            }
            // Stops the session, which may finish the player through onTerminated, and then closes
            // the player without waiting for that.
            CloudPluginSdk.getInstance().stop();
            activity.finish();
        }

        @Override
        public void onSuccess() {
            Log.d(activity.TAG, "cb onSuccess");
            // Returns early when the activity is closed; the admin transfer and UI task are skipped then.
            if (activity.isClosed()) {
                return;
            }
            StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            if (startConfig != null) {
                if (activity.controlBar != null) {
                    // Only room sessions, which have the control bar, make this user the room
                    // admin.
                    activity.session.transferAdmin(true);
                    activity.controlBar.setDisableSdkAuthCtrl(startConfig.isDisableTphdAuthCtrlInSdk());
                }
            }
            // Callbacks already come on the main thread, where runOnUiThread runs the task at
            // once. The float UI and onLaunchSuccess are therefore done before connect goes on to
            // onProfileReceived.
            activity.runOnUiThread(new LoadFinishedRunnable(this));
        }

        /**
         * Returns true only for codes listed in Constants.APP_IDS; 5021102 is the exception and
         * counts only when errMsg contains "10036", so 5021102 with "err 10036" is ignored but 5021102
         * with an empty message is not.
         */
        public static boolean isIgnoredErrorCode(LaunchListener stub, int eCode, String errMsg){
            for (int specialCode:Constants.APP_IDS) {
                if(eCode == specialCode) {
                    if((eCode == 5021102) && (TextUtils.isEmpty(errMsg) || !errMsg.contains("10036"))) {
                        //5021102 仅在错误信息包含 10036 时忽略
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Log.d(activity.TAG, "onFailure code " + errorCode + ", message " + errorMsg);
            // These two steps run before the isClosed check, so they happen on every failure, even
            // when the rest of the handling is skipped.
            activity.stopStreaming();
            // For a refused token, connect has already marked the session CLOSED, so this release
            // sends no onTerminated, and the dialog below decides when the player closes.
            CloudPluginSdk.getInstance().stop();

            // Once the player is closing, no dialog or event is produced for the failure.
            if(activity.isClosed()) {
                return;
            }

            final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            // 5021002 is the code for a refused token. With auto refresh on, the host gets
            // onTokenExpired and the player closes without the error dialog or onFailureConnect;
            // onDestroy clears launching later.
            if (errorCode == 5021002 && startConfig != null && startConfig.isEnableAuoRefreshToken()) {
                Log.i(activity.TAG, " notify upLayer to update token and restart ");
                LaunchHelper.actionReStartDevice(activity, startConfig, activity);
            } else if (errorCode == 5021306) {
                activity.sendEvent("onTopDomainNameUnavailable", errorCode, errorMsg, null);
                Log.i(activity.TAG, " notify upLayer to update top bak domain and call updateTopDomainNames API ");
            } else {
                // A non-zero code with no text gets the busy message; code 0 keeps its message as
                // it is.
                if (errorCode != 0) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = activity.getString(R.string.unisdk_dialog_service_busy);
                    }
                }
                // 5021009 can carry a custom double-login text in place of the message.
                if (errorCode == 5021009) {
                    //配置了custom titles则使用对应的text
                    if (activity.dialogUIConfig != null && activity.dialogUIConfig.alertTextDefine != null) {
                        String tmpMsg = DialogUtils.getDialogCustomizeDefineText(activity.dialogUIConfig.alertTextDefine.alert_double_login_tips);
                        if (!TextUtils.isEmpty(tmpMsg)) {
                            errorMsg = tmpMsg;
                        }
                    }
                }
                final String showErrMsg = errorMsg;
                // ErrorRunnable picks the dialog from the code, and on the main thread it runs at
                // once.
                activity.runOnUiThread(new ErrorRunnable(this, showErrMsg, startConfig, errorCode));
                // The host gets the final text, including any replacement, with no toast.
                activity.sendEvent("onFailureConnect", errorCode, errorMsg, null);

                CloudPlayerActivity.releaseLaunch();
            }
        }

        @Override
        public void onMenuOnClick(Activity from, int id) {
            Log.d(activity.TAG, String.format("menu code is %s  ", id));
        }

        @Override
        public void onHttpResponse(String param) {
        }


        private void handleCloudMessage(JSONObject oJson) {
            String type = oJson.optString("type");
            // A message without a type reads as "" and takes the default branch.
            switch (type) {
                case "add_application": {
                    final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
                    if (startConfig != null && startConfig.getListener() != null) {
                        JSONObject json = new JSONObject();
                        try {
                            // Asks the host to upload local apps for this phone id, the same
                            // message the menu's upload button sends.
                            json.putOpt("action", "onUploadLocalApps");
                            json.putOpt("userPhoneId", startConfig.getUserPhoneId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startConfig.getListener().onMessage(200, json.toString());

                    } else {
                        Log.d(activity.TAG, " === onUploadLocalApps startConfig is null or listener is null == ");
                    }

                    break;
                }
                default: {
                    final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
                    if (startConfig != null && startConfig.getListener() != null) {
                        JSONObject json = new JSONObject();
                        try {
                            // The whole message object is nested under "message".
                            json.putOpt("action", "onCloud2AppMessage");
                            json.putOpt("message", oJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startConfig.getListener().onMessage(200, json.toString());
                    } else {
                        Log.d(activity.TAG, " === cb cloudapp2sdk extMessage then listener is null == ");
                    }

                    //处理用户手机的app回传信息及相关处理
                    handlePhoneMessage(oJson);
                }
                break;
            }
        }

        private void handlePhoneMessage(JSONObject oJson) {
            try {
                String funcName = oJson.optString("funcName");
                // Only uninstallRejectedApps is acted on; the host has already received every
                // message above.
                if("uninstallRejectedApps".equals(funcName)) {
                    CloudPlayerActivity.uninstallRejectedApps(activity, oJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onExtMessageReceived(Activity from, String param) {
            try {
                // Text that isn't a JSON object is dropped after its stack trace is printed.
                JSONObject oJson = new JSONObject(param);
                handleCloudMessage(oJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPayment(Activity from, String orderInfo) {
            final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            if (startConfig != null && startConfig.getListener() != null) {
                JSONObject json = new JSONObject();
                try {
                    json.putOpt("action", "onPayment");
                    json.put("message", orderInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The order string goes in as a plain string value under "message", and the host
                // gets this player as its Context.
                startConfig.getListener().onPayment(activity, json.toString());
            } else {
                Log.d(activity.TAG, " === onPayment listener is null == ");
            }
        }

        @Override
        public void onApkInstallFailed(String pkgName, String reason) {
            final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            // The toast shows with or without a listener; the host gets status 400 with the reason
            // under "message".
            Toast.makeText(activity, activity.getString(R.string.unisdk_toast_cloudplay_packagename) + pkgName + activity.getString(R.string.unisdk_toast_cloudplay_install_failed) + reason, Toast.LENGTH_SHORT).show();
            if (startConfig != null && startConfig.getListener() != null) {
                JSONObject event = new JSONObject();
                try {
                    event.putOpt("action", "onAppInstall");
                    event.putOpt("pkgName", pkgName);
                    event.putOpt("message", reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startConfig.getListener().onMessage(400, event.toString());
            } else {
                Log.d(activity.TAG, " === onApkInstallFailed startConfig is null or listener is null== ");
            }
        }

        @Override
        public void onApkInstalled(String pkgName) {
            final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            // For URL installs this arrives posted to the main thread after installUrl returns.
            Toast.makeText(activity, activity.getString(R.string.unisdk_toast_cloudplay_packagename) + pkgName + activity.getString(R.string.unisdk_toast_cloudplay_install_complete), Toast.LENGTH_SHORT).show();
            if (startConfig != null && startConfig.getListener() != null) {
                JSONObject event = new JSONObject();
                try {
                    event.putOpt("action", "onAppInstall");
                    event.putOpt("pkgName", pkgName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startConfig.getListener().onMessage(200, event.toString());
            } else {
                Log.d(activity.TAG, " === onApkInstalled startConfig is null or listener is null== ");
            }
        }

        @Override
        public void onInterrupted(int code, String s) {
            Log.i(activity.TAG, "onInterrupted  " + code + ", " + s);
            // Closing is enough here, because onDestroy ends the session and clears launching.
            activity.finish();
        }

        @Override
        public void onRebootSuccess() {
            final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            if (startConfig != null && startConfig.getListener() != null) {
                try {
                    // Status and message both carry the success text, and the player closes right
                    // after, so a successful reboot ends this player.
                    JSONObject json = new JSONObject();
                    json.putOpt("action", "onExtra");
                    json.putOpt("type", "reboot");
                    json.putOpt("message", activity.getString(R.string.unisdk_msg_cloudplay_success));
                    json.putOpt("status", activity.getString(R.string.unisdk_msg_cloudplay_success));
                    startConfig.getListener().onMessage(200, json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activity.finish();
            CloudPlayerActivity.releaseLaunch();
        }

        @Override
        public void onRebootFailed(String s) {
            final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            if (startConfig != null && startConfig.getListener() != null) {
                try {
                    // Status 400 with the failure text as the status and the reason as the
                    // message; the player is not closed here.
                    JSONObject json = new JSONObject();
                    json.putOpt("action", "onExtra");
                    json.putOpt("type", "reboot");
                    json.putOpt("status", activity.getString(R.string.unisdk_msg_cloudplay_reboot_failed));
                    json.putOpt("message", s);
                    startConfig.getListener().onMessage(400, json.toString());
                } catch (Exception e) {
                e.printStackTrace();
            }
            }
            CloudPlayerActivity.releaseLaunch();
        }

        @Override
        public void onTerminated() {
            Log.d(activity.TAG, "cb onTerminated");
            // Clears whatever session CloudPluginSdk still holds; for a session released through
            // stop, the holder is already empty and this does nothing.
            CloudPluginSdk.getInstance().stop();
            StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            // Only when no screenshot URL is set is connectScreenShotDevices called, with false
            // and the config's token, interval and size.
            if (startConfig != null && TextUtils.isEmpty(startConfig.getScreenShotUrl())){
                //连接停止的时候，停止截屏功能
                ((CloudSdk) CloudSdk.getInstance()).connectScreenShotDevices(false, "", startConfig.getuToken(), startConfig.getScreenshotInterval(), startConfig.getScreenShotWH());
            }

            Log.d(activity.TAG, "onTerminated ");
            activity.sendEvent("onTerminal", 0, "", null);

            CloudPlayerActivity.releaseLaunch();
            // With started false, touches no longer reset the idle timer.
            CloudPlayerActivity.setStarted(activity, false);

            // Closes the player unless a dialog is showing.
            activity.onStreamTerminated();
        }

        @Override
        public void onUserExit() {
            Log.d(activity.TAG, "cb onUserExit");
            // The exit message is passed on only while stopping is false.
            if(!activity.stopping) {
                activity.exitWithMessage("用户已主动退出!");
            }
        }

        @Override
        public void onUserIdle() {
            Log.i(activity.TAG, " onUserIdle ");
            // The idle handling lives in the activity, so the timer and this callback share one
            // path.
            activity.onUserIdle();
        }

        @Override
        public void onActionMessage(String messageJson) {
            Log.d(activity.TAG, "onActionMessage   " + messageJson);
        }

        @Override
        public void onPermissionRequest(String data) {
            Log.i(activity.TAG, "onPermissionRequest " + data);
        }

        @Override
        public void onPermissionResult(String value) {
            Log.i(activity.TAG, "onPermissionResult " + value);
        }


        @Override
        public void onAcquireCtrl(String value) {
            Log.i(activity.TAG, "onAcquireCtrl " + value);
            TphdControlBar controlBar = activity.controlBar;
            if (controlBar != null) {
                Log.i("TphdControlBar", "onMasterProducerAcquireAuth begin ");
                // An empty value is ignored, and a value without a "from" object throws inside the
                // try and grants nothing.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        JSONObject from = new JSONObject(value).optJSONObject("from");
                        String token = from.optString("token");
                        String uid = from.optString("uid");
                        // 缺少 permissions 时抛出异常，不进行授权
                        from.optJSONObject("permissions").optInt("control");
                        Log.i("TphdControlBar", "onMasterProducerAcquireAuth authUser " + uid);
                        // Control is granted with the requester's token and uid taken from "from".
                        controlBar.grantControl(token, uid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onProfileReceived(String value) {
            // The same profile JSON feeds the rtt display of both the panel and the button, and
            // then goes to the host as onStreamingData.
            if (activity.controlPanel != null) {
                activity.controlPanel.setRttInfo(value);
            }
            if (activity.floatButton != null) {
                activity.floatButton.setProfile(value);
            }

            StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            if (startConfig != null && startConfig.getListener() != null) {
                JSONObject json = new JSONObject();
                try {
                    json.putOpt("action", "onStreamingData");
                    // put, not putOpt: the profile text becomes a string value, not a nested
                    // object.
                    json.put("message", value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startConfig.getListener().onMessage(200, json.toString());
            }
        }

        @Override
        public void onExpiredTick(Activity p0, long expireTime) {
        }

        @Override
        public void onRetry(int i) {
            Log.d(activity.TAG, "onRetry errCode  " + i);
        }

        @Override
        public void onScreenshotUpdate(String ip, String port) {
            // Both ip and port must be non-empty; otherwise the update is dropped and releaseLaunch is
            // not called.
            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                ((CloudSdk) CloudSdk.getInstance()).notifyToUpLayerScreenshotUpdate(ip, port, null);
                CloudPlayerActivity.releaseLaunch();
            }
        }

        @Override
        public void onScreenshotFailed(String err) {
            Log.d(activity.TAG, "onScreenshot failed  " + err);
            // Both kinds of screenshot failure end in notifyScreenshotConnectFailed.
            onScreenshotAuthFailed(err);
        }

        @Override
        public void onScreenshotAuthFailed(String err) {
            Log.d(activity.TAG, "onScreenshot auth failed  " + err);
            ((CloudSdk) CloudSdk.getInstance()).notifyScreenshotConnectFailed(err);
        }

        /**
         * The player this listener serves; the nested runnables reach it through this field.
         */
        public final CloudPlayerActivity activity;

        /** start errors that a new try may mend */
        public static final int[] NETWORK_ERROR_CODES = {5021004, 5021005, 5021008};

        /**
         * Whether a start error is a network one (known codes, or a message about the network or a
         * timeout): those get a retry dialog.
         */
        public static boolean isNetworkError(LaunchListener listener, int errorCode, String errorMsg) {
            // A known code wins regardless of the message, so 5021004 with any text is true.
            // Otherwise the lowercased message is searched: code 5021010 with "Connect Timeout"
            // gives true, and a null message gives false.
            for (int code : NETWORK_ERROR_CODES) {
                if (code == errorCode) {
                    return true;
                }
            }
            String msg = errorMsg == null ? "" : errorMsg.toLowerCase();
            boolean network = msg.contains("network") || msg.contains("timeout") || msg.contains("网络");
            Log.d(listener.activity.TAG, "isNetworkError " + errorCode + " " + network);
            return network;
        }

        public static class ErrorRunnable implements Runnable {

            public final LaunchListener launchListener;
            public final String errorMsg;
            public final StartConfig startConfig;
            public final int errorCode;

            public ErrorRunnable(LaunchListener launchListener, String errorMsg, StartConfig startConfig, int errorCode) {
                this.launchListener = launchListener;
                this.errorMsg = errorMsg;
                this.startConfig = startConfig;
                this.errorCode = errorCode;
            }

            @Override
            public void run() {
                // The loading view gets the error even when the SDK's own dialogs are off.
                BaseStartLoadingView loadingView = this.launchListener.activity.loadingView;
                if (loadingView != null) {
                    loadingView.onError(errorMsg);
                }
                // With inner dialogs disabled, the host has to show its own alert, and no SDK
                // dialog is shown.
                if (startConfig != null && startConfig.getDialogUIConfig() != null
                        && startConfig.getDialogUIConfig().isDisableInnerErrMsgDialog) {
                    Log.i(this.launchListener.activity.TAG, " isDisableAlertInnerSdk is true, Need the upLayer to do alert Dialog ");
                    return;
                }
                switch (errorCode) {
                    // idle in background
                    case 5021017:
                        // Marks that a launch dialog is up; actionReStartDevice clears the mark.
                        LaunchHelper.launchDialogShown = true;
                        String dialogMsg = launchListener.activity.getString(R.string.unisdk_dialog_cloudplay_background_idle_msg);
                        if (launchListener.activity.dialogUIConfig != null && launchListener.activity.dialogUIConfig.alertTextDefine != null) {
                            String customDefinedText = DialogUtils.getDialogCustomizeDefineText(launchListener.activity.dialogUIConfig.alertTextDefine.idle_background_tips);
                            if (!TextUtils.isEmpty(customDefinedText)) {
                                dialogMsg = customDefinedText;
                            }
                        }
                        // No button texts are given; the positive action closes the player because
                        // the idle stop leaves the session unconnected.
                        launchListener.activity.showDialog(dialogMsg, null, null);
                        break;
                    // bad network: continue playing or exit
                    case 5021019:
                        LaunchHelper.launchDialogShown = true;
                        String btnText = launchListener.activity.getString(R.string.unisdk_dialog_cloudplay_back);
                        if (launchListener.activity.dialogUIConfig != null && launchListener.activity.dialogUIConfig.alertTextDefine != null) {
                            String customDefinedBtnText = DialogUtils.getDialogCustomizeDefineText(launchListener.activity.dialogUIConfig.alertTextDefine.btn_exit);
                            if (!TextUtils.isEmpty(customDefinedBtnText)) {
                                btnText = customDefinedBtnText;
                            }
                        }
                        // "Continue playing" closes only the dialog while the session is
                        // connected; the exit text goes on the negative button, which stops the
                        // session.
                        launchListener.activity.showDialog(launchListener.activity.getString(R.string.unisdk_dialog_cloudplay_bad_net), launchListener.activity.getString(R.string.unisdk_dialog_cloudplay_continue_play), btnText);
                        break;
                    default:
                        // Network-like errors get a retry dialog whose message reads code, " : ",
                        // text, for example "5021004 : timeout".
                        if (LaunchListener.isNetworkError(launchListener, errorCode, errorMsg)) {
                            launchListener.activity.showRetryError(errorCode + " : " + errorMsg);
                            return;
                        }
                        // Any other error gets a one-button dialog that closes the player.
                        launchListener.activity.showError(errorCode + " : " + errorMsg);
                        break;
                }
            }
        }

        public static class LoadFinishedRunnable implements Runnable {

            public final LaunchListener launchListener;

            public LoadFinishedRunnable(LaunchListener launchListener) {
                this.launchListener = launchListener;
            }

            @Override
            public void run() {
                Log.d(launchListener.activity.TAG, "cb onSuccess finish loading");
                // Built first so that refreshQuality below can reach the panel.
                launchListener.activity.initFloatUI();
                StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
                if(startConfig != null && startConfig.getFloatUIConfig() != null){
                    ICloudSdkApi.QualityLevel levelCfg = startConfig.getFloatUIConfig().qualityLevelCfg;
                    Log.i(launchListener.activity.TAG,"readFloatUIProfileLevelConfig level " + levelCfg);
                    int historyLevel = SpConst.getCloudPhoneProfileSelState(launchListener.activity.getApplicationContext(), startConfig.getUserPhoneId());
                    Log.i(launchListener.activity.TAG,"readFloatUIProfileLevelConfig historyLevel"  +historyLevel);
                    // no level stored yet: take the configured one
                    if(-1 == historyLevel && levelCfg != null){
                        // Only the first launch for a phone id stores the configured level; a
                        // level the user has picked is kept.
                        SpConst.putCloudPhoneProfileSelState(launchListener.activity.getApplicationContext(), startConfig.getUserPhoneId(),levelCfg.ordinal());
                        if(launchListener.activity.controlPanel != null){
                            launchListener.activity.controlPanel.refreshQuality();
                        }
                    }
                }
                CloudPlayerActivity.setLoadingFinished(launchListener.activity, true);
                Log.i(launchListener.activity.TAG, "FirstLaunchProcessId " + CloudPlayerActivity.firstLaunchProcessId);
                // onStartPlay arms the idle timer before started turns true, and touches start
                // resetting the timer only after that.
                launchListener.activity.onStartPlay();
                CloudPlayerActivity.setStarted(launchListener.activity, true);
                // Passing contentView lets sendEvent toast "start success" when the host doesn't
                // handle the event.
                launchListener.activity.sendEvent("onLaunchSuccess",
                        0, "start success", launchListener.activity.contentView);
            }
        }

        public static class TphdReadyRunnable implements Runnable {

            public final LaunchListener launchListener;
            public final String shareInfo;

            public TphdReadyRunnable(LaunchListener launchListener, String shareInfo) {
                this.launchListener = launchListener;
                this.shareInfo = shareInfo;
            }

            @Override
            public void run() {
                // While readyPending is set, the ready event and the share flag wait, but the IM
                // message and the share button still update.
                if(!launchListener.activity.readyPending){
                    // Only the room master tells the host the room is ready, so the status here is
                    // always 1.
                    if(launchListener.activity.controlBar.isMaster){
                        String str = shareInfo;
                        try{
                            JSONObject object = new JSONObject();
                            object.put("shareUrl", CloudPlayerActivity.getShareUrl(launchListener.activity));
                            MemberBean user = launchListener.activity.controlBar.getNewUser();
                            // Without a new user, the JSON carries only the share URL.
                            if(user != null){
                                object.put("id", user.getId());
                                object.put("uid", user.getUid());
                                object.put("token", user.getToken());
                                object.put("admin", user.isAdmin());
                            }
                            str = object.toString();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        launchListener.activity.sendEvent("onTphdReady",
                                launchListener.activity.controlBar.isMaster ? 1 : 0, str, launchListener.activity.contentView);
                    }
                    // Once the room is not pending, sharing is enabled for master and guests
                    // alike.
                    CloudPlayerActivity.setShareEnabled(launchListener.activity, true);
                }
                if(launchListener.activity.controlBar.isMaster){
                    try {
                        // Gson turns a missing new user into the text "null".
                        String newUserJson = new Gson().toJson(launchListener.activity.controlBar.getNewUser());
                        Log.i(launchListener.activity.TAG, "ACTION_IM_MESSAGE new user " + newUserJson);
                        launchListener.activity.sendEvent("onImMessage",
                                launchListener.activity.controlBar.isMaster ? 1 : 0,newUserJson, launchListener.activity.contentView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The menu's share button is allowed only for a master whose bar is visible.
                if(launchListener.activity.controlBar != null && launchListener.activity.controlPanel != null){
                    launchListener.activity.controlPanel.setMasterUserAllowTphdShareBtn(
                            launchListener.activity.controlBar.isMaster() && launchListener.activity.controlBar.getVisibility() == View.VISIBLE);
                }
            }
        }
    }

    public static class RootDialogListener implements CloudPlayerDialog.DialogListener {

        public final CloudPlayerActivity activity;
        public final int rootState;
        public final View statusView;
        public final boolean wasSelected;

        public RootDialogListener(CloudPlayerActivity activity, int rootState, View statusView, boolean wasSelected) {
            this.activity = activity;
            this.rootState = rootState;
            this.statusView = statusView;
            this.wasSelected = wasSelected;
        }

        @Override
        public void onClick(AlertDialog dialog) {
            Log.d(activity.TAG, "Clicked root go ");
            // The loading view shows first. The session answers synchronously, and a session that
            // isn't connected ends in onError.
            activity.prepareRoot();
            activity.session.root(rootState, new RootCallback(this));
        }

        public static class RootCallback implements IRequestListener {

            public final RootDialogListener listener;

            public RootCallback(RootDialogListener listener) {
                this.listener = listener;
            }

            @Override
            public void onError(String errMsg) {
                Log.d(listener.activity.TAG, "clicked root onError  " + errMsg);
                CloudPlayerActivity activity = listener.activity;
                String str;
                // 1 = root being switched on
                if(listener.rootState == 1){
                    str = listener.activity.getString(R.string.unisdk_ui_cloudplay_ui_open);
                }else{
                    str = listener.activity.getString(R.string.unisdk_ui_cloudplay_ui_close);
                }
                // The failure text is the action word for open or close followed by the failure
                // suffix.
                str += listener.activity.getString(R.string.unisdk_toast_cloudplay_root_failed);
                // Both UI steps go through runOnUiThread; from the main thread, as with the
                // session's synchronous answer, they run at once.
                activity.runOnUiThread(() -> activity.loadingView.finishLoading());
                activity.runOnUiThread(new ToastRunnable(activity, str));
            }

            @Override
            public void onSuccess(String msg) {
                Log.d(listener.activity.TAG, "clicked root onSuccess  " + msg);
                try {
                    if (!TextUtils.isEmpty(msg)) {
                        JSONObject resultObj = new JSONObject(msg);
                        String code = resultObj.optString("code");
                        resultObj.optString("message");
                        boolean status = resultObj.optBoolean("data");
                        // Success needs code "1" or "200" with data true, and the session's root
                        // answers code "200" with data true. Anything else, including text that
                        // isn't JSON, falls through to the failure toast below.
                        if(("1".equals(code) || "200".equals(code)) && status){
                            // The status view flips from the state it had when the dialog opened,
                            // the root state is saved for this phone, and the player closes.
                            listener.statusView.setSelected(!listener.wasSelected);
                            Log.i(listener.activity.TAG, "root successfully  " + !listener.wasSelected);
                            SpConst.putPhoneRootStatus(listener.activity.getApplicationContext(),listener.activity.phoneId, listener.rootState);
                            listener.activity.finish();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CloudPlayerActivity activity = listener.activity;
                String str;
                if(listener.rootState == 1){
                    str = listener.activity.getString(R.string.unisdk_ui_cloudplay_ui_open);
                }else{
                    str = listener.activity.getString(R.string.unisdk_ui_cloudplay_ui_close);
                }
                str += listener.activity.getString(R.string.unisdk_toast_cloudplay_root_failed);
                activity.runOnUiThread(() -> activity.loadingView.finishLoading());
                activity.runOnUiThread(new ToastRunnable(activity, str));
            }
        }
    }
}
