/*
 * Hosts a streaming-video view and routes everything the player and the user do through one
 * main-thread Handler whose callback is this fragment. The player, controller input callbacks,
 * dialogs and timers post message codes to that handler; handleMessage updates the views, relays
 * the video layout, arms or cancels timeouts, and then passes every message on to an optional host
 * callback. The fragment lifecycle attaches and detaches the player, the controller input callback
 * and the pending timeouts in step with pause, resume and destroy. Flags read from
 * SharedPreferences in onViewCreated decide whether alerts, stretching, soft input, the progress
 * bar and auto-rotation are used.
 */
package com.cylara.acsdk.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cylara.acsdk.AcsSdk;
import com.cylara.acsdk.adapter.AcsConfigEx;
import com.cylara.acsdk.adapter.AcsController;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.acsdk.adapter.AcsPlayer;
import com.cylara.acsdk.adapter.AcsSessionConfig;
import com.cylara.acsdk.core.AcsInput;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.helper.ExtendHandler;
import com.cylara.acsdk.helper.TraceHelper;
import com.cylara.acsdk.media.MediaConfig;
import com.cylara.acsdk.media.MediaHelper;
import com.cylara.acsdk.player.StreamPlayer;
import com.cylara.utils.Log;
import com.sq.sdk.cloudgame.R;

import org.json.JSONObject;

public final class PlayerFragment extends Fragment implements Handler.Callback,
        View.OnClickListener, View.OnLayoutChangeListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Lets the host react to this fragment's pause and resume; each method is called before the
     * fragment changes the player's paused state.
     */
    public interface FragmentListener {
        void onPause();

        void onResume();
    }

    /**
     * Receives View.VISIBLE or View.GONE from showProgressBar.
     */
    public interface OnProgressBarListener {
        void onProgressBarVisible(int visibility);
    }

    // input event callback
    public final AcsPlayer.CtrlCallback ctrlCallback = new AcsPlayer.CtrlCallback() {
        // Runs on whatever thread the controller calls from, so the sample is posted to the
        // handler instead of being dispatched here; nothing is posted once onDestroy has cleared
        // the handler.
        @Override
        public void onKey(AcsInput.KeySample event) {
            if (handler != null) {
                handler.sendMessage(Message.obtain(null, MSGID_INPUT_KEY_EVENT, event));
            }
        }

        @Override
        public void onTouch(AcsInput.TouchSample event) {
            if (handler != null) {
                // The handler receives the result of AcsInput.copy rather than the incoming event,
                // while key samples are posted as they arrive.
                AcsInput.TouchSample sample = AcsInput.copy(event);
                handler.sendMessage(Message.obtain(null, MSGID_INPUT_MOTION_EVENT, sample));
            }
        }
    };

    // AlertDialog.OnClickListener
    public final DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Stops the player before posting MSGID_UI_EXIT. That code has no case in
            // handleMessage, so it reaches only the host callback, which can then close the
            // screen.
            if (player != null) {
                player.stop();
            }
            handler.sendEmptyMessage(MSGID_UI_EXIT);
        }
    };

    // AlertDialog.OnClickListener
    public final DialogInterface.OnClickListener rebootListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The reboot request is issued first and the local player is stopped after it.
            ExtendHandler.reboot();
            if (player != null) {
                player.stop();
            }
        }
    };

    // shows or hides the progress bar layout
    public final OnProgressBarListener progressBarCallback = new OnProgressBarListener() {
        @Override
        public void onProgressBarVisible(int visibility) {
            // Installed by onViewCreated through setProgressBar; a host can swap in its own
            // listener with setProgressBar.
            progressBarLayout.setVisibility(visibility);
        }
    };

    /**
     * Codes of messages delivered to handler. Codes with no case in handleMessage still reach
     * callback unchanged.
     */
    private static final int MSGID_UI_EXIT = 1200;
    private static final int MSGID_UI_TERMINATE = 1201;
    private static final int MSGID_UI_FIRST_FRAME = 1202;
    private static final int MSGID_UI_FRAME_CHANGED = 1203;
    private static final int MSGID_UI_DISPLAY_CHANGED = 1204;
    private static final int MSGID_AUDIO_CTRL_INFO = 1205;
    private static final int MSGID_NET_STREAM_INFO = 1206;
    private static final int MSGID_NET_STREAM_STATS = 1207;
    private static final int MSGID_VIDEO_PROFILE_INFO = 1208;
    private static final int MSGID_UI_START_ANIM = 1214;
    private static final int MSGID_INPUT_KEY_EVENT = 1215;
    private static final int MSGID_INPUT_MOTION_EVENT = 1216;
    private static final int MSGID_UI_ALERT_MESSAGE = 1217;
    private static final int MSGID_UI_SHOW_SOFT_INPUT = 1218;
    private static final int MSGID_UI_SHOW_LOADING = 1220;
    /**
     * Timeout codes posted with a delay and removed when the awaited event happens; when one
     * fires, the same value is passed to player.notifyError as the error code.
     */
    private static final int UIERR_PAUSE_TIMEOUT = 7000;
    private static final int UIERR_LOADING_TIMEOUT = 7001;

    // Tag for log dump.
    public final String tag = "PlayerFragment" + hashCode();
    // UI component
    public View videoView;
    /**
     * All views below are looked up in onViewCreated, so they are null until then.
     */
    public TextView titleView;
    public TextView networkView;
    public TextView detailView;
    public TextView loadingView;
    public TextView profileView;
    public View progressBarLayout;
    public SoftInputView softInputView;
    // Dialogs
    public AlertDialog infoDialog;
    public AlertDialog confirmDialog;
    // Toast for messages
    public Toast toast;
    // Message handler
    public Handler handler;
    /**
     * Host listener and host message callback; both are cleared in onDestroy.
     */
    public FragmentListener fragmentListener;
    public Handler.Callback callback;
    // Player instance
    public StreamPlayer player;
    // Settings fragment
    public SettingsFragment settingsFragment;
    // Progress bar callback
    public OnProgressBarListener progressBarListener;
    // =========================================================
    // Stats
    // =========================================================
    public String detailInfo;
    /**
     * Last non-paused frame-visibility value from MSGID_UI_FRAME_CHANGED; reset to -1 in
     * onViewCreated so the first zero report arms the loading timeout.
     */
    public int frameVisible;
    // =========================================================
    // Shared preference
    // =========================================================
    // enable/disable popup alert dialog
    public boolean enableAlert;
    // enable/disable stretch video to parent
    public boolean enableStretch;
    // enable/disable soft input
    public boolean enableSoftInput;
    // enable/disable progress bar
    public boolean enableProgressBar = true;
    // enable/rotate activity on orientation change
    public boolean autoRotate;
    // last laid-out size of the fragment view
    public int viewWidth;
    /**
     * Cached by onLayoutChange and reused by onResume and stretchToParent; reset to 0 in
     * onViewCreated so the first non-empty layout triggers a video layout.
     */
    public int viewHeight;

    /**
     * When alerts are disabled, this makes showAlert invoke the listener directly, as if OK had
     * been pressed.
     */
    public static boolean autoConfirm;

    /**
     * Read on every call, so it reflects the value most recently written by initialize.
     */
    public static boolean activityAutoRotate() {
        return AcsSdk.getPreferences().getBoolean("activityAutoRotate", false);
    }

    /**
     * Writes the keys that onViewCreated reads, so it must run before the view is created for the
     * values to take effect. apply() saves them asynchronously.
     */
    public static void initialize(boolean autoRotate, boolean enableAlert,
                                  boolean enableStretch, boolean enableSoftInput,
                                  boolean enableProgressBar) {

        SharedPreferences preferences = AcsSdk.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("activityAutoRotate", autoRotate);
        editor.putBoolean("fragmentEnableAlert", enableAlert);
        editor.putBoolean("fragmentEnableStretch", enableStretch);
        editor.putBoolean("fragmentEnableSoftInput", enableSoftInput);
        editor.putBoolean("fragmentEnableProgressBar", enableProgressBar);
        editor.apply();
    }

    /**
     * Any argument that is not a StreamPlayer, null included, unbinds the current player. A player
     * bound before onViewCreated gets a null video view, which onActivityCreated and
     * MSGID_UI_FIRST_FRAME later replace.
     */
    public final void bindPlayer(Object obj) {
        Log.info(tag, "-- bindPlayer --" + obj);
        if (obj instanceof StreamPlayer) {
            player = (StreamPlayer) obj;
            player.setHandler(handler);
            player.setVideoView(videoView);
        } else if (player != null) {
            player.setVideoView((View) null);
            player.setHandler((Handler) null);
            player = null;
        }
    }

    /**
     * The orientation is applied only when the auto-rotate preference is set, qmax is not negative
     * and a player is bound. Bits 8 to 15 give width and bits 0 to 7 give height; for example,
     * qmax 0x0102 yields width 1 and height 2. Note that the native call takes height first.
     */
    public void changeActivityOrientation(Activity activity, int qmax) {
        if (activityAutoRotate() && qmax >= 0 && player != null) {
            int width = (qmax >> 8) & 0xff;
            int height = qmax & 0xff;
            int orientation = MediaHelper
                    .nativeGetActivityOrientation(height, width);
            Log.info(tag, "nativeGetActivityOrientation(" + height + ":"
                    + MediaHelper.describeHeight(height) + ", " + width + ":"
                    + MediaHelper.describeWidth(width) + ") = " + orientation
                    + ":" + MediaHelper.describeOrientation(orientation));
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * Volume keys are dropped here and never reach the video view; every other key goes to
     * videoView.
     */
    public void dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // volume keys are not forwarded.
                break;
            default:
                videoView.dispatchKeyEvent(event);
                break;
        }
    }

    /**
     * Persists synchronously with commit() but does not relayout; the new value is used on the
     * next layoutVideo call.
     */
    public void enableStretch(boolean enable) {
        SharedPreferences preferences = AcsSdk.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        enableStretch = enable;
        editor.putBoolean("fragmentEnableStretch", enableStretch);
        editor.commit();
    }

    public final StreamPlayer getPlayer() {
        return player;
    }

    public View getVideoView() {
        return videoView;
    }

    /**
     * Runs on the thread that created handler in onCreate. Whatever this switch does, the message
     * is then passed to callback, and the result is true when no callback is set.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case UIERR_PAUSE_TIMEOUT:
                Log.info(tag, "UIERR_PAUSE_TIMEOUT(" + player + ", " + handler + ")");
                if (player != null) {
                    // Fires only if the fragment stays paused for the idle timeout set in onPause;
                    // onResume removes it first.
                    player.notifyError(msg.what, R.string.background_timeout);
                }
                break;
            case UIERR_LOADING_TIMEOUT:
                Log.info(tag, "UIERR_LOADING_TIMEOUT(" + player + ", " + handler + ")");
                if (player != null) {
                    player.notifyError(msg.what, R.string.poor_network);
                }
                break;
            // This is the delayed show from showProgressBar arriving; calling with delay 0 makes
            // the bar visible at once if the activity is still active.
            case MSGID_UI_SHOW_LOADING:
                showProgressBar(true, 0);
                break;
            case MSGID_UI_FIRST_FRAME:
                Log.info(tag, "MSGID_UI_FIRST_FRAME(" + player + ", " + handler + ")");
                if (player != null) {
                    // Reattaches the view in case it was recreated while the player kept running,
                    // then fits it to the current fragment size.
                    player.setVideoView(videoView);
                }
                relayoutVideo();
                break;
            case MSGID_UI_FRAME_CHANGED: {
                // With no player the frame counts as paused, so any loading timeout is cancelled.
                boolean paused = player != null ? player.isPaused() : true;

                Log.info(tag, "MSGID_UI_FRAME_CHANGED(" + player + ", " + handler + ") "
                        + msg.arg1 + ", paused=" + paused + ", mFrameVisible="
                        + frameVisible);

                if (handler != null) {
                    if (!paused) {
                        // A report of zero after frames were visible restarts a 10 s loading
                        // timeout; a positive report cancels it. Repeated zeros do not rearm it,
                        // because frameVisible is already 0, so the timeout counts from the first
                        // zero. For example, reports 1, 0, 0 arm the timeout only on the first 0.
                        if (msg.arg1 == 0 && frameVisible != 0) {
                            handler.removeMessages(UIERR_LOADING_TIMEOUT);
                            handler.sendEmptyMessageDelayed(UIERR_LOADING_TIMEOUT, 10000);
                        } else if (msg.arg1 > 0) {
                            handler.removeMessages(UIERR_LOADING_TIMEOUT);
                        }
                        frameVisible = msg.arg1;
                    } else {
                        handler.removeMessages(UIERR_LOADING_TIMEOUT);
                    }
                }
                // Zero schedules the bar to appear 1 s later, while a positive value hides it and
                // removes the pending show, so a short stall never shows the bar.
                showProgressBar(msg.arg1 == 0, 1000);
                break;
            }
            case MSGID_UI_DISPLAY_CHANGED:
                Log.info(tag, "MSGID_UI_DISPLAY_CHANGED(" + player + ", " + handler + ") "
                        + msg.arg1 + ", mAutoRotate=" + this.autoRotate);
                // arg1 carries the packed qmax value decoded by changeActivityOrientation.
                changeActivityOrientation(getActivity(), msg.arg1);
                relayoutVideo();
                break;
            case MSGID_UI_TERMINATE:
                Log.info(tag, "MSGID_UI_TERMINATE(" + player + ", " + handler + ") "
                        + msg.obj);
                // Uses the info dialog (OK only), so a second terminate message while it is
                // showing is dropped.
                showAlert((String) msg.obj, exitListener);
                break;
            case MSGID_INPUT_MOTION_EVENT:
                try {
                    AcsInput.TouchSample sample = (AcsInput.TouchSample) msg.obj;
                    // The rebuilt MotionEvent is recycled after dispatch. A bad payload or
                    // dispatch failure drops this event silently.
                    MotionEvent obj = sample.toMotionEvent();
                    videoView.dispatchTouchEvent(obj);
                    obj.recycle();
                } catch (Exception ignore) {
                }
                break;
            case MSGID_INPUT_KEY_EVENT:
                try {
                    AcsInput.KeySample sample = (AcsInput.KeySample) msg.obj;
                    KeyEvent obj = sample.toKeyEvent();
                    videoView.dispatchKeyEvent(obj);
                } catch (Exception ignore) {
                }
                break;
            case MSGID_UI_ALERT_MESSAGE:
                try {
                    // Expects a JSON string with a "message" field; a missing field gives an empty
                    // message. The confirm dialog is reshown even if it is already open, replacing
                    // its text.
                    JSONObject json = new JSONObject((String) msg.obj);
                    String message = json.optString("message");
                    showAlert(message, exitListener, true);
                } catch (Exception ignore) {
                }
                break;
            case MSGID_UI_SHOW_SOFT_INPUT:
                if (enableSoftInput) {
                    softInputView.setShown(true);
                }
                break;
            case MSGID_AUDIO_CTRL_INFO: {
                AcsConfigEx.AcsCfgNetwork network = AcsConfigEx.readNetwork();
                // Shows address, audio port with its socket type, video port with its socket type,
                // and MTU, separated by commas.
                titleView.setText(String.format("%s,%d(%s),%d(%s),%d",
                        network.address,
                        network.audioPort, network.aSockType,
                        network.videoPort, network.vSockType, network.mtu));
                break;
            }
            case MSGID_NET_STREAM_INFO: {
                String sttats = (String) msg.obj;
                // Drops everything from the last ", raw" onward; for example "12kbps, raw 34"
                // becomes "12kbps". The text is left whole when the marker is absent or at index
                // 0.
                int pos = sttats.lastIndexOf(", raw");
                networkView.setText(pos > 0 ? sttats.substring(0, pos) : sttats);
            }
            break;
            case MSGID_NET_STREAM_STATS:
                // Reposts itself every second only while the detail view is visible, so hiding the
                // debug panel ends the loop at the next tick.
                if (player != null && handler != null
                        && detailView.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(detailInfo)) {
                        // Fetched once per start, because onStart clears detailInfo.
                        detailInfo = AcsConfigEx.getVersionInfo();
                    }
                    detailView.setText(player.getStatsInfo() + " " + detailInfo);
                    handler.sendEmptyMessageDelayed(MSGID_NET_STREAM_STATS, 1000);
                }
                break;
            case MSGID_UI_START_ANIM:
                relayoutVideo();
                break;
            case MSGID_VIDEO_PROFILE_INFO: {
                try {
                    String message = (String) msg.obj;
                    JSONObject json = new JSONObject(message);
                    // This local JSON object hides the player field for the rest of this block.
                    // The path read is player.profile.video, and any parse or lookup error leaves
                    // profileView unchanged.
                    JSONObject player = json.getJSONObject("player");
                    JSONObject profile = player.getJSONObject("profile");
                    String videoProfile = profile.getString("video");
                    profileView.setText(videoProfile);
                } catch (Exception ignored) {
                }
                break;
            }

            default:
                break;
        }

        return callback != null ? callback.handleMessage(msg) : true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.info(tag, "-- onActivityCreated --");
        super.onActivityCreated(savedInstanceState);

        // The retained instance keeps player, handler and flags across activity recreation, while
        // the views are rebuilt.
        setRetainInstance(true);

        settingsFragment = (SettingsFragment) getFragmentManager()
                .findFragmentById(R.id.fragment_settings);
        if (settingsFragment != null) {
            // The settings fragment starts hidden and unlinked; the detail long-click shows it and
            // links this fragment.
            settingsFragment.setPlayerFragment((PlayerFragment) null);
            getFragmentManager().beginTransaction().hide(settingsFragment).commit();
        }
        if (player != null) {
            player.setVideoView(videoView);
        }
    }

    @Override
    public void onAttach(Context context) {
        Log.info(tag, "-- onAttach --");
        super.onAttach(context);

        if (context instanceof View.OnClickListener) {

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnReboot) {
            showConfirmDialog(getString(R.string.reboot_or_not),
                    rebootListener, true);
        } else if (id == R.id.btnHome) {
            AcsInputEx.sendKeyPress(KeyEvent.KEYCODE_HOME);
        } else if (id == R.id.btnBack) {
            AcsInputEx.sendKeyPress(KeyEvent.KEYCODE_BACK);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        View view = getView();
        if (view != null) {
            // reset the left and top margins of the debug panel
            View layout = view.findViewById(R.id.layout_debug_panel);
            // Clears the debug panel's left and top margins while keeping its right and bottom
            // margins.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            layoutParams.setMargins(0, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
            layout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.info(tag, "-- onCreate --");
        super.onCreate(savedInstanceState);
        // To recieve messages from player.
        handler = new Handler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.info(tag, "-- onCreateView --");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public void onDestroy() {
        Log.info(tag, "-- onDestroy --");
        super.onDestroy();

        // The listeners are cleared before the player is detached, so late player messages reach
        // no host code. The view is detached before stop, and the handler is cleared last.
        callback = null;
        fragmentListener = null;
        progressBarListener = null;

        AcsController.getInstance().setCtrlCallback((AcsPlayer.CtrlCallback) null);

        if (player != null) {
            player.setVideoView((View) null);
            player.stop();
            player.setHandler((Handler) null);
        }

        if (handler != null) {
            // Removes all pending timeouts, stats ticks and delayed loading shows, so none fire
            // after destruction; later posts check handler for null.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroyView() {
        Log.info(tag, "-- onDestroyView --");
        super.onDestroyView();

        // Nulled fields make showInfoDialog and showConfirmDialog no-ops until onViewCreated
        // builds new dialogs.
        if (infoDialog != null) {
            infoDialog.cancel();
            infoDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.cancel();
            confirmDialog = null;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        View view = getView();
        if (null != view) {
            view.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onDetach() {
        Log.info(tag, "-- onDetach --");
        super.onDetach();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Spinner callback to select profile.
        AcsController.getInstance().selectProfile(position);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // Resize video for rotation.
        int width = right - left;
        int height = bottom - top;

        // Only size changes lead to a relayout, so moves of the same size are ignored. For
        // example, a rotation from 1080x1920 to 1920x1080 triggers one.
        if (width != viewWidth || height != viewHeight) {
            Log.info(tag, "-- onLayoutChange(%d) -- (%d,%d) -> (%d,%d)",
                    getResources().getConfiguration().orientation,
                    oldRight - oldLeft, oldBottom - oldTop, width, height);
            viewWidth = width;
            viewHeight = height;
            layoutVideo(viewWidth, viewHeight);
        }
    }

    @Override
    public void onPause() {
        Log.info(tag, "-- onPause --");
        super.onPause();

        if (fragmentListener != null) {
            fragmentListener.onPause();
        }

        // Controller input stops reaching the view while paused; onResume restores it only if the
        // player is started.
        AcsController.getInstance().setCtrlCallback((AcsPlayer.CtrlCallback) null);

        if (handler != null && player != null && player.isStarted()) {
            player.setPaused(true);
            // The idle timeout comes from the "appIdleTimeout" preference and defaults to 180000
            // ms.
            handler.sendEmptyMessageDelayed(UIERR_PAUSE_TIMEOUT,
                    AcsSdk.getPreferences()
                            .getInt("appIdleTimeout", 3 * 60 * 1000)); // 3 mins
        }
    }

    @Override
    public void onResume() {
        Log.info(tag, "-- onResume --");
        super.onResume();

        if (fragmentListener != null) {
            fragmentListener.onResume();
        }

        // Schedules the bar for 1 s later; a positive frame report in that window removes the
        // pending show.
        showProgressBar(true, 1000);
        if (handler != null) {
            handler.removeMessages(UIERR_PAUSE_TIMEOUT);
        }
        if (player != null && player.isStarted()) {
            player.setPaused(false);
            AcsController.getInstance().setCtrlCallback(ctrlCallback);
            changeActivityOrientation(getActivity(), player.getMediaInfo().qmax);
        }

        // A TextureView is laid out again with the cached size when the fragment resumes.
        if (videoView instanceof TextureView) {
            layoutVideo(viewWidth, viewHeight);
        }
    }

    @Override
    public void onStart() {
        Log.info(tag, "-- onStart --");
        super.onStart();

        // Runs after onViewCreated, so in silent mode this overrides the preference for the rest
        // of this start.
        if (AcsSdk.getRuntime().isSilent()) {
            enableProgressBar = false;
        }
        detailInfo = null;
    }

    @Override
    public void onStop() {
        Log.info(tag, "-- onStop --");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.info(tag, "-- onViewCreated --");

        View surfaceView = view.findViewById(R.id.surfaceView);
        View textureView = view.findViewById(R.id.textureView);
        // Render modes 101 and 106 use the SurfaceView, and every other mode uses the TextureView;
        // the unused view is set to GONE.
        if (MediaConfig.getRenderMode() == 101
                || MediaConfig.getRenderMode() == 106) {
            videoView = surfaceView;
            surfaceView.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.GONE);
        } else {
            videoView = textureView;
            surfaceView.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);
            // With isTextureHidden the TextureView stays laid out but fully transparent.
            textureView.setAlpha(MediaConfig.isTextureHidden() ? 0.f : 1.f);
        }
        videoView.setKeepScreenOn(true);
        titleView = view.findViewById(R.id.tvTitle);
        profileView = view.findViewById(R.id.tvProfile);
        networkView = view.findViewById(R.id.tvNetwork);
        detailView = view.findViewById(R.id.tvDetail);
        loadingView = view.findViewById(R.id.tvLoading);
        softInputView = view.findViewById(R.id.softInputView);
        progressBarLayout = view.findViewById(R.id.layout_progbar);

        // Long-click the title to show producer info.
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showProducerInfo();
                return true;
            }
        });
        // Long-click the profile to show consumer info.
        profileView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showConsumerInfo();
                return true;
            }
        });
        // Long-click details to show settings fragment.
        detailView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Links the settings fragment back to this one only when it is shown.
                if (settingsFragment != null) {
                    getFragmentManager().beginTransaction().show(settingsFragment).commit();
                    settingsFragment.setPlayerFragment(PlayerFragment.this);
                }
                return true;
            }
        });

        view.findViewById(R.id.btnReboot).setOnClickListener(this);
        view.findViewById(R.id.btnHome).setOnClickListener(this);
        view.findViewById(R.id.btnBack).setOnClickListener(this);

        Spinner profileSpinner = (Spinner) view
                .findViewById(R.id.spinnerProfiles);
        profileSpinner.setOnItemSelectedListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(R.string.info);
        builder.setPositiveButton(R.string.ok, null);
        builder.setCancelable(false);
        // The info dialog is built before the negative button is added, so it has only OK, while
        // the confirm dialog gets OK and Cancel; neither can be cancelled by back or an outside
        // touch.
        infoDialog = builder.create();

        builder.setNegativeButton(R.string.cancel, null);
        confirmDialog = builder.create();
        toast = Toast.makeText(view.getContext(), "", Toast.LENGTH_SHORT);

        view.addOnLayoutChangeListener(this);
        viewWidth = viewHeight = 0;

        frameVisible = -1;

        SharedPreferences preferences = AcsSdk.getPreferences();
        enableAlert = preferences.getBoolean("fragmentEnableAlert", true);
        enableStretch = preferences.getBoolean("fragmentEnableStretch", false);
        enableSoftInput = preferences.getBoolean("fragmentEnableSoftInput", false);
        enableProgressBar = preferences.getBoolean("fragmentEnableProgressBar", true);
        autoRotate = activityAutoRotate();
        Log.info(tag, "enableAlert = " + enableAlert);
        Log.info(tag, "enableStretch = " + enableStretch);
        Log.info(tag, "enableSoftInput = " + enableSoftInput);
        Log.info(tag, "enableProgressBar = " + enableProgressBar);
        Log.info(tag, "autoRotate = " + autoRotate);

        // Installs the default progress listener before the first messages below can call
        // showProgressBar.
        setProgressBar(getString(R.string.loading), progressBarCallback);

        // Both messages are queued here and handled after this method returns. The stored
        // "playerProfile" string goes through the same JSON path as live profile updates.
        handler.sendEmptyMessage(MSGID_AUDIO_CTRL_INFO);
        handler.sendMessage(Message.obtain(null, MSGID_VIDEO_PROFILE_INFO,
                preferences.getString("playerProfile", "")));
    }

    public void setCallback(Handler.Callback callback1) {
        callback = callback1;
    }

    public void setFragmentListener(FragmentListener listener) {
        fragmentListener = listener;
    }

    /**
     * Requires loadingView, so it can only be called after onViewCreated.
     */
    public void setProgressBar(String text, OnProgressBarListener callback) {
        loadingView.setText(text);
        this.progressBarListener = callback;
    }

    public void triggerDebugPanel() {
        // isShown also accounts for hidden ancestors. When the panel becomes visible, pending
        // stats ticks are removed first so that only one once-per-second loop runs.
        View dbgPnl = getView().findViewById(R.id.layout_debug_panel);
        dbgPnl.setVisibility(dbgPnl.isShown() ? View.GONE : View.VISIBLE);
        if (dbgPnl.getVisibility() == View.VISIBLE) {
            handler.removeMessages(MSGID_NET_STREAM_STATS);
            handler.sendEmptyMessage(MSGID_NET_STREAM_STATS);
        }
    }

    public void triggerSoftInput() {
        softInputView.toggle();
    }

    public void triggerVirkeyLayout() {
        View virkeyLayout = getView().findViewById(R.id.layout_virkey);
        virkeyLayout.setVisibility(virkeyLayout.isShown() ? View.GONE : View.VISIBLE);
    }

    // TextureView Transform
    private void applyTextureTransform(int width, int height) {
        // A transform is applied only for a TextureView with a bound player, transforms enabled in
        // the video config, and render mode 102; otherwise the view keeps its current transform.
        if (videoView instanceof TextureView) {
            if (player != null && AcsSdk.getRuntime().getVideoConfig().transformEnabled) {
                if (MediaConfig.getRenderMode() == 102) {
                    Matrix transform = MediaHelper.getTransform(player
                            .getMediaInfo(), autoRotate, width, height);
                    ((TextureView) videoView).setTransform(transform);
                }
            }
        }
    }

    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener, boolean ignoreDuplicated) {
        // With ignoreDuplicated true the dialog is updated and shown again even while it is
        // showing; with false a call is skipped if the dialog is already showing.
        if (confirmDialog != null && (ignoreDuplicated || !confirmDialog.isShowing())) {
            confirmDialog.setMessage(message);
            confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(R.string.ok), listener);
            confirmDialog.show();
        }
    }

    /**
     * Ignores the sizes passed to layoutVideo and uses the cached viewWidth and viewHeight both
     * for the texture transform and for the size given to AcsInput.
     */
    private void stretchToParent() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        Log.info(tag, "setLayoutParams(%d, %d)", lp.width, lp.height);
        TraceHelper.getInstance().record("stretchInParent:" + viewWidth + "," + viewHeight + ", setLayoutParams:" + lp.width + "," + lp.height);
        videoView.setLayoutParams(lp);
        applyTextureTransform(viewWidth, viewHeight);
        AcsInput.setViewSize(viewWidth, viewHeight);
    }

    /**
     * Routes to the confirm dialog. When alerts are disabled, autoConfirm invokes the listener
     * with a null dialog and button 0.
     */
    private void showAlert(String message, DialogInterface.OnClickListener listener, boolean ignoreDuplicated) {
        if (enableAlert) {
            showConfirmDialog(message, listener, ignoreDuplicated);
        } else if (autoConfirm && null != listener) {
            listener.onClick(null, 0);
        }
    }

    /**
     * Info-dialog form of showAlert: it shows only OK and never replaces a message already
     * showing.
     */
    private void showAlert(String message, DialogInterface.OnClickListener listener) {
        if (enableAlert) {
            showInfoDialog(message, listener);
        } else if (autoConfirm && null != listener) {
            listener.onClick(null, 0);
        }
    }

    private void showInfoDialog(String message, DialogInterface.OnClickListener listener) {
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.setMessage(message);
            infoDialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(R.string.ok), listener);
            infoDialog.show();
        }
    }

    private void showProducerInfo() {
        showInfoDialog(AcsConfigEx.nativeGetPushProducer(), null);
    }

    /**
     * enableStretch decides between filling the parent and centering a frame of the video's aspect
     * ratio.
     */
    private void layoutVideo(int width, int height) {
        if (enableStretch) {
            stretchToParent();
        } else {
            centerInParent(width, height);
        }
    }

    private void showProgressBar(boolean showIt, long delay) {
        // Does nothing when the bar is disabled, no listener is set or the handler is gone. Any
        // pending delayed show is removed first, so the most recent call wins.
        if (enableProgressBar && progressBarListener != null && handler != null) {
            handler.removeMessages(MSGID_UI_SHOW_LOADING);
            if (showIt) {
                if (delay > 0) {
                    handler.sendEmptyMessageDelayed(MSGID_UI_SHOW_LOADING, delay);
                } else {
                    // check if activity active before showing progress bar
                    Activity activity = getActivity();
                    // A delayed show can arrive after the activity began finishing, so it is
                    // skipped then.
                    if (null != activity && !activity.isFinishing()) {
                        Log.info(tag, "onProgressBarVisible: VISIBLE");
                        progressBarListener.onProgressBarVisible(View.VISIBLE);
                    }
                }
            } else {
                Log.info(tag, "onProgressBarVisible: GONE");
                progressBarListener.onProgressBarVisible(View.GONE);
            }
        }
    }

    private void showConsumerInfo() {
        showInfoDialog(AcsConfigEx.nativeMakeConsumer(), null);
    }

    private void centerInParent(int width, int height) {

        Log.info(tag, "-- centerInParent(" + width + "," + height + ") --");

        MediaInfo info = player != null ? player.getMediaInfo() : null;
        // Nothing is changed until the media info reports an orientation above 0.
        if (info != null && info.orientation > 0) {
            // Center in parent.
            int aspect = AcsSessionConfig.getFrameAspect();
            // The matched size is then reordered by orientation. For example, a result of
            // (1080,1920) with autoRotate on and a non-portrait orientation gives a 1920x1080
            // layout, and otherwise 1080x1920.
            Point size = MediaInfo.matchFrameAspect0(width, height,
                    info.width, info.height);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView
                    .getLayoutParams();
            if (autoRotate && info.orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                lp.width = Math.max(size.x, size.y);
                lp.height = Math.min(size.x, size.y);
            } else {
                lp.width = Math.min(size.x, size.y);
                lp.height = Math.max(size.x, size.y);
            }
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            Log.info(tag, "frameAspect=" + aspect + ", orientation="
                    + info.orientation + ", mAutoRotate=" + autoRotate
                    + ", setLayoutParams(" + lp.width + "," + lp.height
                    + ")");
            TraceHelper.getInstance().record("centerInParent:" + width + "," + height + ", setLayoutParams:" + lp.width + "," + lp.height);
            videoView.setLayoutParams(lp);
            // The transform and AcsInput get the centred video size here, not the fragment size
            // that stretchToParent uses.
            applyTextureTransform(lp.width, lp.height);
            AcsInput.setViewSize(lp.width, lp.height);

        }
    }

    /**
     * Takes the fragment view's current size; before the view exists, or after it is destroyed,
     * only a warning is logged.
     */
    private void relayoutVideo() {
        View view = getView();
        if (view != null) {
            layoutVideo(view.getWidth(), view.getHeight());
        } else {
            Log.warn(tag, "getView() = " + view);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
