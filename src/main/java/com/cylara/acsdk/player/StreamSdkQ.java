/*
 * Drives one streaming-player session through the states IDLE, SETUP, LAUNCH, PLAYING, TERMINATE
 * and RELEASE, with setup, launch, pause, view binding, terminate and release work running on a
 * dedicated HandlerThread. The public entry points check mState, most of them under the object
 * lock, and post messages to mPlayerHandler; handleMessage then runs the matching handler on the
 * player thread. Player events from the adapter are posted to that same thread and dispatched by
 * result code in StreamSdkW(int, int, AcsArgs), while record callbacks set up or stop the
 * secondary sink. Errors, orientation changes and other notices reach the app through mCallback
 * and through Messages sent to an optional UI handler.
 */
package com.cylara.acsdk.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.cylara.acsdk.adapter.AcsConfigEx;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.acsdk.adapter.AcsPlayer;
import com.cylara.acsdk.core.AcsConfig;
import com.cylara.acsdk.core.AcsCore;
import com.cylara.acsdk.core.AcsInput;
import com.cylara.acsdk.core.Clock;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.core.Slot;
import com.cylara.acsdk.core.StreamSample;
import com.cylara.acsdk.media.MediaHelper;
import com.cylara.acsdk.media.StreamSdkA;
import com.cylara.acsdk.media.StreamSdkU;
import com.cylara.utils.Log;
import com.cylara.utils.StreamSdkF;
import com.cylara.utils.StreamSdkO;
import com.sq.sdk.cloudgame.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the Handler.Callback of its own player thread and as the play and record callback
 * registered with the adapter on every launch call. The normal order is setup, then launch, then
 * terminate, which leaves the state at RELEASE once the queued release handler runs, so a new
 * session needs setup again.
 */
public class StreamSdkQ implements Handler.Callback, AcsPlayer.PlayCallback, AcsPlayer.RecordCallback {
    private final static String TAG = "AcsPlayerDaemon";

    /**
     * State values double as indexes into STATE_NAMES, so the two must stay in the same order;
     * IDLE is shown as "NONE".
     */
    private final static int IDLE = 0;
    private final static int SETUP = 1;
    private final static int LAUNCH = 2;
    private final static int PLAYING = 3;
    private final static int TERMINATE = 4;
    private final static int RELEASE = 5;

    private final static int TYPE_AUDIO = 1;
    private final static int TYPE_VIDEO = 2;

    // pause targets: bit 0 = secondary (upstream) sink, bit 1 = primary (playback) sink
    private final static int PAUSE_DAEMON = 1;
    private final static int PAUSE_APP = 2;
    /**
     * Both bits set, so StreamSdkQ(boolean, int) pauses the primary path and the secondary path in
     * one message.
     */
    private final static int PAUSE_ALL = 3;

    /**
     * Codes handled by handleMessage on the player thread; the MSG_UI_ codes and the bare numbers
     * passed to Message.obtain elsewhere go to the UI handler instead.
     */
    private final static int MSG_ON_PLAYER_EVENT = 901;
    private final static int MSG_MTU_RESULT = 1008;
    private final static int MSG_PLAYER_DATA = 1006;
    private final static int MSG_PLAYER_PAUSE = 1003;
    private final static int MSG_PLAYER_LAUNCH = 1004;
    private final static int MSG_PLAYER_SETUP = 1000;
    private final static int MSG_PLAYER_IDLE = 1010;
    private final static int MSG_PLAYER_TERMINATE = 1005;
    private final static int MSG_PLAYER_RELEASE = 1001;
    private final static int MSG_BIND_VIEW = 1002;

    private final static int MSG_UI_ERROR = 1201;
    private final static int MSG_UI_ORIENTATION = 1204;

    public static final String[] STATE_NAMES = {"NONE", "SETUP", "LAUNCH", "PLAYING", "TERMINATE", "RELEASE"};

    public final com.cylara.acsdk.media.StreamSdkW mPrimarySink = new com.cylara.acsdk.media.StreamSdkW();
    public final com.cylara.acsdk.media.StreamSdkW mSecondarySink = new com.cylara.acsdk.media.StreamSdkW();
    public Handler mPlayerHandler;
    public Handler mUiHandler;
    public com.cylara.acsdk.helper.StreamSdkW mHelper;
    public com.cylara.acsdk.perflog.StreamSdkW mPerfLog;
    public StreamSdkE mCallback;
    public StreamSdkR mStateListener;
    public View mView;
    public boolean mPaused;
    /**
     * Media stamp last given to the primary sink; the playback format callback compares it with
     * the current stamp to decide whether to rebuild the sink.
     */
    public int mMediaStamp;
    /**
     * Set to -1 at the start of each launch and to the port-map length once a map parses;
     * StreamSdkT(int) only switches socket types when this is outside 0..2.
     */
    public int mValidPortCount;
    /**
     * Zero means no error has been reported since the last launch; reportError keeps only the
     * first code and ignores later ones until launch resets it.
     */
    public int mErrorCode;
    public int mState = IDLE;
    public long mLaunchTime;
    /**
     * Clock reading taken when the terminated event arrives; launch uses it to keep a minimum gap
     * before the next session starts.
     */
    public long mTerminateTime;
    public final MediaInfo mMediaInfo = new MediaInfo();
    public com.cylara.acsdk.helper.StreamSdkR mMtuTest;

    /**
     * Toggles the video socket type after a connection error; audio types return at once. With no
     * configured value the fallback is 6: if the current type is 6 it becomes 1, if it is 1 it
     * becomes 6, and any other current type is left as it is.
     */
    public void StreamSdkT(int type) {
        if (type != TYPE_VIDEO) {
            return;
        }
        // -1 (no port map parsed) or more than two ports lets the toggle run; a map of 0, 1 or 2
        // entries disables it.
        if (mValidPortCount < 0 || mValidPortCount > 2) {
            com.cylara.acsdk.StreamSdkW.StreamSdkR config = com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkY();
            int vsockType = config.StreamSdkI > 0 ? config.StreamSdkI : 6;
            AcsConfigEx.AcsCfgNetwork video = AcsConfigEx.StreamSdkY();
            String vsockName = video.vSockType;
            // toggle between the configured socket type and type 1
            if (video.videoSockType == vsockType) {
                com.cylara.acsdk.adapter.StreamSdkE.StreamSdkW(type, 1);
                Log.info(TAG, "vsockType: " + vsockName + " --> " + AcsConfigEx.StreamSdkY().vSockType);
            } else if (video.videoSockType == 1) {
                com.cylara.acsdk.adapter.StreamSdkE.StreamSdkW(type, vsockType);
                Log.info(TAG, "vsockType: " + vsockName + " --> " + AcsConfigEx.StreamSdkY().vSockType);
            }
        }
    }

    /**
     * Builds the format bundle for the upstream (record) sinks: it adds the forced sync flag only
     * when it is set, and it adds the pull-audio flag only for audio and only when the native auth
     * feature matches exactly. The mime comes from a fixed codec number per type rather than from
     * the bundle.
     */
    public static Bundle StreamSdkW(int type, Bundle bundle) {
        boolean mediaCodecForceSyncMode = com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkY().StreamSdkQ;
        if (mediaCodecForceSyncMode) {
            bundle.putBoolean("mediaCodecForceSyncMode", mediaCodecForceSyncMode);
        }
        if (type == TYPE_AUDIO) {
            String authFeature = AcsConfig.nativeGetInfo("authFeature");
            if (authFeature != null && authFeature.equals("szmg_pullAudio")) {
                bundle.putBoolean("szmg_pullAudio", true);
            }
            String AUDIO_MIME = StreamSdkU.StreamSdkR(61);
            bundle.putString("mime", AUDIO_MIME);
        } else {
            String VIDEO_MIME = StreamSdkU.StreamSdkR(31);
            bundle.putString("mime", VIDEO_MIME);
        }
        return bundle;
    }

    /**
     * Builds the format bundle for playback; unlike the record variant, the mime is derived from
     * the bundle's own "codec" int, which therefore must already be present. The rotation and GLES
     * flags are added only for video and only when true.
     */
    public static Bundle StreamSdkQ(int type, Bundle bundle) {
        com.cylara.acsdk.StreamSdkW.StreamSdkR streamInfo = com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkY();
        boolean mediaCodecForceSyncMode = streamInfo.StreamSdkQ;
        if (mediaCodecForceSyncMode) {
            bundle.putBoolean("mediaCodecForceSyncMode", mediaCodecForceSyncMode);
        }
        if (type == TYPE_VIDEO) {
            boolean mediaCodecDisableRotation = streamInfo.StreamSdkW;
            if (mediaCodecDisableRotation) {
                bundle.putBoolean("mediaCodecDisableRotation", mediaCodecDisableRotation);
            }
            boolean GLESYuv = streamInfo.StreamSdkE;
            if (GLESYuv) {
                bundle.putBoolean("GLESYuv", GLESYuv);
            }
        }
        String mime = StreamSdkU.StreamSdkR(bundle.getInt("codec"));
        bundle.putString("mime", mime);
        return bundle;
    }

    /**
     * Runs on the player thread; a null view, as posted by terminate and by the thread's exit
     * path, is passed through to the chosen sink as well.
     */
    public void StreamSdkW(View view) {
        Log.info(TAG, "[handleBindView] enter. " + view);
        if (com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkQ()) {
            com.cylara.acsdk.player.StreamSdkQ(view);
        } else {
            mPrimarySink.StreamSdkW(view);
        }
        Log.info(TAG, "[handleBindView] leave. " + view);
    }

    /**
     * Receives the MTU size posted by the MTU test, applies it through AcsPlayer, then notifies
     * the app callback if one is set.
     */
    public void StreamSdkY(int status) {
        AcsPlayer.StreamSdkQ(status);
        if (mCallback != null) {
            mCallback.StreamSdkW();
        }
    }

    public void StreamSdkI() {
    }

    /**
     * Prepares the adapter and primary sink for a new session; the media stamp is stored in
     * mMediaStamp so that later format callbacks can detect a changed stamp.
     */
    public void StreamSdkY() {
        Log.info(TAG, "[handlePlayerSetup] enter");
        com.cylara.acsdk.adapter.StreamSdkW.StreamSdkI();
        com.cylara.acsdk.adapter.StreamSdkW.StreamSdkO();

        mPrimarySink.StreamSdkI(mMediaStamp = com.cylara.acsdk.media.StreamSdkW.StreamSdkW());
        mPrimarySink.StreamSdkI(com.cylara.acsdk.media.StreamSdkW.StreamSdkY());
        com.cylara.acsdk.player.StreamSdkQ(TYPE_VIDEO, mCallback);
        Log.info(TAG, "[handlePlayerSetup] leave");
    }

    /**
     * Runs on the player thread after launch has moved the state to LAUNCH. On success the state
     * becomes PLAYING and mLaunchTime starts the session clock. On failure, error -1000 goes
     * through reportError, which calls terminate; the state is still LAUNCH then, so terminate,
     * bind-null and release messages are queued behind this one.
     */
    public boolean StreamSdkQ(Bundle bundle) {
        Log.info(TAG, "[handlePlayerLaunch] enter. " + bundle);
        com.cylara.acsdk.sensor.StreamSdkQ.StreamSdkR();
        com.cylara.acsdk.helper.StreamSdkT.StreamSdkY();
        // Must run before the bundle is passed on, since it fills in default userId and pkgs
        // values and rewrites the port keys.
        prepareLaunchBundle(bundle);

        com.cylara.acsdk.StreamSdkW.StreamSdkQ(bundle);

        mPerfLog = new com.cylara.acsdk.perflog.StreamSdkW(com.cylara.utils.StreamSdkQ.StreamSdkQ(), bundle);
        com.cylara.acsdk.sensor.StreamSdkW.StreamSdkW(false);
        com.cylara.acsdk.adapter.StreamSdkE.StreamSdkQ(bundle);
        boolean launched = com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkQ(bundle, mPlayerHandler);
        Log.info(TAG, "IPlayer.launch(" + com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkP() + ") = " + launched);
        if (launched) {
            mState = PLAYING;
            mLaunchTime = System.currentTimeMillis();
        } else {
            StreamSdkQ(-1000, R.string.invalid_params);
        }
        Log.info(TAG, "[handlePlayerLaunch] leave. " + bundle);
        return mState == PLAYING;
    }

    /**
     * Tears down the media of the current session: data messages still queued are dropped first so
     * that none reach the sensor code after the sinks stop. It also resets the media info, perf
     * log and pause flag, so the next session starts with clean orientation state.
     */
    public void StreamSdkU() {
        Log.info(TAG, "[handlePlayerTerminate] enter");
        mPlayerHandler.removeMessages(MSG_PLAYER_DATA);
        com.cylara.acsdk.sensor.StreamSdkW.StreamSdkQ();
        mPrimarySink.StreamSdkS(TYPE_AUDIO);
        mPrimarySink.StreamSdkS(TYPE_VIDEO);
        mPrimarySink.StreamSdkF(TYPE_VIDEO);
        mPrimarySink.StreamSdkO(TYPE_AUDIO);
        mPrimarySink.StreamSdkO(TYPE_VIDEO);
        mSecondarySink.StreamSdkD(TYPE_AUDIO);
        mSecondarySink.StreamSdkD(TYPE_VIDEO);
        mSecondarySink.StreamSdkF(TYPE_VIDEO);
        mSecondarySink.StreamSdkO(TYPE_AUDIO);
        mSecondarySink.StreamSdkO(TYPE_VIDEO);
        com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkA();

        mMediaInfo.StreamSdkW();
        mPerfLog = null;
        mPaused = false;
        mState = TERMINATE;
        Log.info(TAG, "[handlePlayerTerminate] leave");
    }

    /**
     * The target is a bit mask. The PAUSE_APP bit updates mPaused and pauses or resumes both media
     * types only when the adapter accepts the change, with an extra adapter call on resume. The
     * PAUSE_DAEMON bit pauses or resumes both types unconditionally.
     */
    public void StreamSdkQ(boolean pause, int target) {
        Log.info(TAG, "[handlePlayerPause] enter. " + pause);
        if ((target & PAUSE_APP) == PAUSE_APP) {
            mPaused = pause;
            com.cylara.acsdk.sensor.StreamSdkW.StreamSdkW(pause);
            if (com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkQ(pause)) {
                com.cylara.acsdk.player.StreamSdkQ(TYPE_AUDIO, pause);
                com.cylara.acsdk.player.StreamSdkQ(TYPE_VIDEO, pause);
                if (!pause) {
                    com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkS();
                }
            }
        }

        if ((target & PAUSE_DAEMON) == PAUSE_DAEMON) {
            com.cylara.acsdk.player.StreamSdkQ(TYPE_AUDIO, pause);
            com.cylara.acsdk.player.StreamSdkQ(TYPE_VIDEO, pause);
        }
        Log.info(TAG, "[handlePlayerPause] leave. " + pause);
    }

    /**
     * Last step of a teardown; setting RELEASE is what allows setup to be called again.
     */
    public void StreamSdkT() {
        Log.info(TAG, "[handlePlayerRelease] enter");
        mPlayerHandler.removeMessages(MSG_PLAYER_DATA);
        mPrimarySink.StreamSdkT(TYPE_AUDIO);
        mPrimarySink.StreamSdkT(TYPE_VIDEO);
        StreamSdkA.StreamSdkQ();
        mState = RELEASE;

        Log.info(TAG, "[handlePlayerRelease] leave");
    }

    /**
     * Used only for logging; indexes STATE_NAMES directly, so mState must stay within 0..5.
     */
    public final String StreamSdkS() {
        return STATE_NAMES[mState];
    }

    public final void StreamSdkQ(Handler uiHandler) {
        mUiHandler = uiHandler;
        Log.warn(TAG, "mUiHandler = " + mUiHandler);
    }

    public final void StreamSdkQ(Message m) {
        StreamSdkQ(m, 0L);
    }

    /**
     * Messages are dropped with a warning when no UI handler is set, so UI notifications sent
     * before StreamSdkQ(Handler) is called are lost.
     */
    public final void StreamSdkQ(Message m, long delay) {
        if (mUiHandler != null) {
            mUiHandler.sendMessageDelayed(m, delay);
        } else {
            Log.warn(TAG, "ignore UI message: { what=" + m.what + " arg1=" + m.arg1 + " arg2=" + m.arg2 + " obj=" + m.obj + " }");
        }
    }

    /**
     * The player thread: onLooperPrepared runs on it before the first message is handled.
     */
    public final HandlerThread mThread = new HandlerThread(TAG) {
        @Override
        public void onLooperPrepared() {
            com.cylara.acsdk.adapter.StreamSdkW.StreamSdkT();
            com.cylara.acsdk.adapter.StreamSdkE.StreamSdkR(com.cylara.utils.StreamSdkQ.StreamSdkQ().getString(R.string.devType));

            com.cylara.acsdk.helper.StreamSdkT.StreamSdkR();
            com.cylara.acsdk.sensor.StreamSdkQ.StreamSdkR();
        }

        @Override
        public void run() {
            // Returns only after the looper has quit; the calls below then run on this thread.
            super.run();
            // the looper has quit: unbind the view and tear the player down
            StreamSdkQ.this.StreamSdkW(mView = null);
            StreamSdkQ.this.StreamSdkU();
            StreamSdkQ.this.StreamSdkT();
            com.cylara.acsdk.adapter.StreamSdkW.StreamSdkW();
        }
    };

    /**
     * Keeps only the first error per launch: later codes are logged and dropped until launch
     * resets mErrorCode. A null message is replaced by the native translation of the code. After
     * notifying the helpers, the callback and the UI, it calls terminate without the close
     * request; the lock is reentrant, so the synchronized terminate can be entered from here.
     */
    private void reportError(int code, String msg) {
        synchronized (this) {
            if (mErrorCode == 0) {
                mErrorCode = code;
                if (msg == null) {
                    msg = AcsConfigEx.nativeTranslate(code);
                }
                Log.info(TAG, "-- onError -- " + code + "," + msg);
                com.cylara.acsdk.helper.StreamSdkY.StreamSdkQ().StreamSdkQ("-- onError -- " + code + "," + msg);
                com.cylara.acsdk.helper.StreamSdkY.StreamSdkQ().StreamSdkQ(code);
                if (mCallback != null) {
                    com.cylara.acsdk.player.StreamSdkQ(code, msg);
                }
                StreamSdkQ(Message.obtain(null, MSG_UI_ERROR, code, 0, msg));
                StreamSdkE(false);
            } else {
                Log.warn(TAG, "ignore UI message: { code=" + code + " msg=" + msg + " }");
            }
        }
    }

    public final void StreamSdkQ(int error, int errorId) {
        reportError(error, com.cylara.utils.StreamSdkQ.StreamSdkQ().getString(errorId));
    }

    /**
     * Hands work to StreamSdkO only when the slot is an admin slot or has id 0 and the config flag
     * allows it; it runs for event code 5.
     */
    private void postSlotCheck() {
        Slot slot = com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkF();
        if ((slot.admin || slot.id == 0) && com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkW()) {
            StreamSdkO.StreamSdkQ().StreamSdkQ(new Runnable() {
                @Override
                public void run() {
                    com.cylara.acsdk.helper.StreamSdkT.StreamSdkU();
                }
            });
        }
    }

    /**
     * Consumes every key and touch event (always returns true) after forwarding it, so the view
     * never handles them itself.
     */
    public final StreamSdkT mInputListener = new StreamSdkT() {
        @Override
        public boolean StreamSdkQ(View v, KeyEvent event) {
            com.cylara.acsdk.player.StreamSdkQ(v, event);
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            com.cylara.acsdk.player.StreamSdkQ(v, event);
            return true;
        }
    };

    /**
     * Formats the time since launch as hh:mm:ss. For example, 3725 s gives hr = 1, min = (3725 -
     * 3600) / 60 = 2 and sec = 3725 % 60 = 5, so "01:02:05". Hours are not capped at 24.
     */
    public final String StreamSdkR() {
        long diff = (System.currentTimeMillis() - mLaunchTime) / 1000;
        long hr = (diff / 3600);
        long min = (diff - 3600 * hr) / 60;
        long sec = (diff % 60);
        return String.format("%02d:%02d:%02d", hr, min, sec);
    }

    @Override
    public final void StreamSdkQ(int arg1, int arg2, AcsPlayer.AcsArgs args) {
        AcsPlayer.AcsArgs clone = args.clone();
        mPlayerHandler.sendMessage(Message.obtain(null, MSG_ON_PLAYER_EVENT, arg1, arg2, clone));
    }

    @Override
    public void StreamSdkR(int type) {
        if (type == TYPE_VIDEO) {
            if (com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkQ()) {
                mSecondarySink.StreamSdkF(type);
            } else {
                mPrimarySink.StreamSdkF(type);
            }
        }
        mSecondarySink.StreamSdkD(type);
        mSecondarySink.StreamSdkP(type);
        mSecondarySink.StreamSdkT(type);
        if (mStateListener != null) {
            com.cylara.acsdk.player.StreamSdkQ(type);
        }
    }

    @Override
    public void StreamSdkW(int type) {
        com.cylara.acsdk.media.StreamSdkA(type);
        if (type == TYPE_VIDEO) {
            if (com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkQ()) {
                com.cylara.acsdk.player.StreamSdkQ(type, mInputListener);
            } else {
                com.cylara.acsdk.player.StreamSdkQ(type, mInputListener);
            }
        }
    }

    @Override
    public final void StreamSdkE(int type) {
        mPrimarySink.StreamSdkP(type);
    }

    @Override
    public final void StreamSdkQ(int type, MediaInfo info) {
        Bundle bundle = info.StreamSdkW(type, new Bundle());
        if (AcsCore.StreamSdkQ(type)) {
            int mediaStamp = com.cylara.acsdk.media.StreamSdkW.StreamSdkW();
            if (mMediaStamp != mediaStamp) {
                mPrimarySink.StreamSdkT(type);
                mPrimarySink.StreamSdkI(mMediaStamp = mediaStamp);
            }
        }
        com.cylara.acsdk.player.StreamSdkQ(type, StreamSdkQ(type, bundle));
    }

    @Override
    public final void StreamSdkQ(int type, StreamSample sample) {
        com.cylara.acsdk.player.StreamSdkQ(type, sample);
        if (mCallback != null) {
            mCallback.StreamSdkW(type, sample);
        }
    }

    @Override
    public void StreamSdkQ(int type, JSONObject args) {
        if (type == TYPE_AUDIO) {
            if (com.cylara.acsdk.StreamSdkQ.StreamSdkQ(new String[]{"android.permission.RECORD_AUDIO"})) {
                try {
                    Bundle bundle = MediaHelper.StreamSdkQ(args.getJSONObject("data"), new Bundle());
                    // Resets the secondary audio sink before giving it a fresh stamp, so a
                    // repeated start does not reuse the previous sink.
                    mSecondarySink.StreamSdkT(type);
                    mSecondarySink.StreamSdkI(com.cylara.acsdk.media.StreamSdkW.StreamSdkE());
                    com.cylara.acsdk.player.StreamSdkQ(type, mStateListener);
                    com.cylara.acsdk.player.StreamSdkQ(type, StreamSdkW(type, bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // ask for the permission and retry once it is granted
                com.cylara.acsdk.player.StreamSdkQ(new com.cylara.acsdk.widget.StreamSdkQ() {
                    @Override
                    public void StreamSdkW(String[] permissions) {
                        StreamSdkQ.this.StreamSdkQ(type, args);
                    }

                    @Override
                    public void StreamSdkQ(String[] permissions) {
                    }
                }, new String[]{"android.permission.RECORD_AUDIO"});
            }
        } else if (type == TYPE_VIDEO) {
            if (com.cylara.acsdk.StreamSdkQ.StreamSdkQ(new String[]{"android.permission.CAMERA"})) {
                try {
                    Bundle bundle = MediaHelper.StreamSdkQ(args.getJSONObject("data"), new Bundle());
                    mSecondarySink.StreamSdkT(type);
                    mSecondarySink.StreamSdkI(com.cylara.acsdk.media.StreamSdkW.StreamSdkR());
                    com.cylara.acsdk.player.StreamSdkQ(type, mStateListener);
                    com.cylara.acsdk.player.StreamSdkQ(type, StreamSdkW(type, bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only after a camera start, and only when the config flag is set and a view is
                // bound, is the view handed on again.
                if (com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkQ() && mView != null) {
                    com.cylara.acsdk.player.StreamSdkQ(mView);
                }
            } else {
                com.cylara.acsdk.player.StreamSdkQ(new com.cylara.acsdk.widget.StreamSdkQ() {
                    @Override
                    public void StreamSdkW(String[] permissions) {
                        StreamSdkQ.this.StreamSdkQ(type, args);
                    }

                    @Override
                    public void StreamSdkQ(String[] permissions) {
                    }
                }, new String[]{"android.permission.CAMERA"});
            }
        }
        // Runs on every call, including when permission was missing, when the start failed and for
        // the retry after a grant, so the listener can hear the same type more than once.
        if (mStateListener != null) {
            mStateListener.StreamSdkW(type);
        }
    }

    /**
     * Stores the profile and notifies the UI only when its JSON has a "player" key; commit writes
     * synchronously on the player thread. Invalid JSON is printed and ignored.
     */
    private void saveProfile(String profile) {
        try {
            JSONObject json = new JSONObject(profile);
            if (json.has("player")) {
                com.cylara.acsdk.StreamSdkQ.StreamSdkI().edit().putString("playerProfile", profile).commit();
                StreamSdkQ(Message.obtain(null, 1208, profile));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects {"data":{"id":int,"uid":string,"text":base64}}; the text is decoded with the
     * platform default charset. Any missing field or bad base64 throws, is printed and delivers
     * nothing.
     */
    private void handleSessionData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            StreamSdkW msg = new StreamSdkW();
            JSONObject jo = json.getJSONObject("data");
            msg.StreamSdkQ = jo.getInt("id");
            msg.StreamSdkW = jo.getString("uid");
            String text = jo.getString("text");
            msg.StreamSdkE = new String(Base64.decode(text, Base64.DEFAULT));
            if (mCallback != null) {
                com.cylara.acsdk.player.StreamSdkQ(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only video record files are handled, and only while a perf log exists, that is between a
     * launch and the following terminate. The name is cut at the first ';', so "a.mp4;x" gives
     * "a.mp4".
     */
    private void onRecordFile(int arg1, String filename) {
        try {
            if (arg1 != TYPE_VIDEO) {
                return;
            }
            if (mPerfLog != null) {
                filename = filename.split(";")[0];
                com.cylara.acsdk.player.StreamSdkQ(new File(filename));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills userId and pkgs with defaults when the StreamSdkF check holds for the given value. The
     * port map is read from "ports", falling back to "portmaps".
     */
    private void prepareLaunchBundle(Bundle bundle) {
        if (StreamSdkF.StreamSdkQ(bundle.getString("userId"))) {
            bundle.putString("userId", com.cylara.utils.StreamSdkE.StreamSdkR());
        }
        if (StreamSdkF.StreamSdkQ(bundle.getString("pkgs"))) {
            bundle.putString("pkgs", com.cylara.utils.StreamSdkQ.StreamSdkQ().getString(R.string.app_qcom));
        }
        mValidPortCount = -1;
        String sPortMaps = bundle.getString("ports", bundle.getString("portmaps"));
        if (!StreamSdkF.StreamSdkQ(sPortMaps)) {
            try {
                // mValidPortCount is set before the first entry is read, so an empty array leaves
                // the count at 0; getJSONObject(0) then throws, the error is logged and the bundle
                // keeps its original port keys.
                JSONArray portMaps = AcsConfig.StreamSdkQ(new JSONArray(sPortMaps));
                mValidPortCount = portMaps.length();
                JSONObject streamingPort = portMaps.getJSONObject(0);
                // The first entry's publicPort becomes "aport" and "vport" is dropped, so both
                // media types use that one port.
                bundle.putInt("aport", streamingPort.getInt("publicPort"));
                bundle.remove("vport");
                com.cylara.acsdk.helper.StreamSdkY.StreamSdkQ().StreamSdkQ("validPorts:" + mValidPortCount + ", streamingPort:" + streamingPort);
            } catch (Exception e) {
                Log.error(TAG, e.toString());
                e.printStackTrace();
            }
        }
        // The MTU test is created once per instance, only when the adapter returns 0 and the
        // launch asks for it; it is dropped when the terminated event arrives.
        if (com.cylara.acsdk.adapter.StreamSdkW.StreamSdkE() == 0 && mMtuTest == null && bundle.getBoolean("enableMTUTest")) {
            mMtuTest = new com.cylara.acsdk.helper.StreamSdkR(bundle.getString("address"), false) {
                @Override
                public void StreamSdkQ(String ipAddr, int mtuSize) {
                    super.StreamSdkQ(ipAddr, mtuSize);
                    com.cylara.acsdk.helper.StreamSdkY.StreamSdkQ().StreamSdkQ("MTUTest:" + ipAddr + "," + mtuSize);
                    // The result goes back through the player handler so that StreamSdkY runs on
                    // the player thread; a timeout is only logged.
                    mPlayerHandler.sendMessage(Message.obtain(null, MSG_MTU_RESULT, mtuSize, 0));
                }

                @Override
                public void StreamSdkQ(String ipAddr) {
                    super.StreamSdkQ(ipAddr);
                    com.cylara.acsdk.helper.StreamSdkY.StreamSdkQ().StreamSdkQ("MTUTest:" + ipAddr + ",timeout");
                }
            };
        }
    }

    /**
     * Sends UI message 1218 only when "shown" is positive; zero, negative values or bad JSON send
     * nothing.
     */
    private void handleShown(String text) {
        try {
            JSONObject json = new JSONObject(text);
            int shown = json.getInt("shown");
            if (shown > 0) {
                StreamSdkQ(Message.obtain(null, 1218));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Bundle bundle;
        switch (msg.what) {
            case MSG_PLAYER_SETUP: {
                StreamSdkY();
                break;
            }
            case MSG_BIND_VIEW: {
                StreamSdkW((View) msg.obj);
                break;
            }
            case MSG_PLAYER_DATA: {
                com.cylara.acsdk.sensor.StreamSdkW.StreamSdkQ(null, ((JSONObject) msg.obj));
                break;
            }
            case MSG_PLAYER_PAUSE: {
                // arg1 carries the pause flag as 1 or 0 and arg2 the target bits, as packed by
                // StreamSdkW(boolean, int).
                StreamSdkQ(msg.arg1 == 1, msg.arg2);
                break;
            }
            case MSG_PLAYER_LAUNCH: {
                bundle = msg.getData();
                StreamSdkQ(bundle);
                break;
            }
            case MSG_PLAYER_TERMINATE: {
                StreamSdkU();
                break;
            }
            case MSG_PLAYER_RELEASE: {
                StreamSdkT();
                break;
            }
            case MSG_PLAYER_IDLE: {
                StreamSdkI();
                break;
            }
            case MSG_MTU_RESULT: {
                StreamSdkY(msg.arg1);
                break;
            }
            case MSG_ON_PLAYER_EVENT: {
                StreamSdkW(msg.arg1, msg.arg2, (AcsPlayer.AcsArgs) msg.obj);
                break;
            }
        }
        return true;
    }

    /**
     * Dispatches a player event by args.code. Most error codes go to reportError with a translated
     * message, code 6 reports args.value as the error code, and other codes route to sink,
     * callback or UI handlers. Codes not listed are ignored.
     */
    public void StreamSdkW(int arg1, int arg2, AcsPlayer.AcsArgs args) {
        switch (args.code) {
            case -999:
            case -988: {
                // Connection errors first switch the video socket type, so a later launch can try
                // the other type, and then report the error, which also terminates the session.
                StreamSdkT(arg2);
                reportError(args.code, null);
                break;
            }
            case -996:
            case -995:
            case -994:
            case -993:
            case 2:
            case 17:
            case 1001:
            case 1003:
            case 1004:
            case 1006:
            case 1007:
            case 1008:
            case 1015:
            case 1016:
            case 1017:
            case 1018: {
                reportError(args.code, null);
                break;
            }
            case -989: {
                reportError(args.code, args.value + "," + args.msg);
                break;
            }
            case 5: {
                postSlotCheck();
                com.cylara.acsdk.sensor.StreamSdkW.StreamSdkW();
                break;
            }
            case 6: {
                reportError(args.value, args.msg);
                break;
            }
            case 9: {
                MediaInfo displayInfo = com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkQ(TYPE_VIDEO);
                Log.info(TAG, "[videoFormat][" + mMediaInfo.StreamSdkW(TYPE_VIDEO) + "," + mMediaInfo.qmax + "]["
                        + displayInfo.StreamSdkW(TYPE_VIDEO) + "," + displayInfo.qmax + "]");
                // The stored media info, the adapter and the UI orientation change only when the
                // comparison with mMediaInfo returns true.
                if (displayInfo.StreamSdkW(TYPE_VIDEO, mMediaInfo)) {
                    com.cylara.acsdk.player.StreamSdkQ(TYPE_VIDEO, displayInfo);
                    com.cylara.acsdk.adapter.StreamSdkE.StreamSdkW(mMediaInfo);
                    StreamSdkQ(Message.obtain(null, MSG_UI_ORIENTATION, mMediaInfo.qmax, 0));
                }
                break;
            }
            case 10: {
                MediaInfo displayInfo = com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkQ(TYPE_VIDEO);
                com.cylara.acsdk.adapter.StreamSdkE.StreamSdkW(displayInfo);
                Log.info(TAG, "[displayFormat][" + mMediaInfo.orientation + "," + mMediaInfo.qmax + "]["
                        + displayInfo.orientation + "," + displayInfo.qmax + "] mPaused=" + mPaused);
                // Display changes are ignored while the app is paused or when the orientation is
                // not positive. Rotation is logged as qmax >> 8; for example, qmax 23040 logs 90.
                if (!mPaused && displayInfo.orientation > 0) {
                    if (displayInfo.qmax != mMediaInfo.qmax) {
                        Log.info(TAG, "orientation:" + mMediaInfo.orientation + "->" + displayInfo.orientation + ", rotation:" + (mMediaInfo.qmax >> 8) + "->" + (displayInfo.qmax >> 8));
                        mMediaInfo.orientation = displayInfo.orientation;
                        mMediaInfo.qmax = displayInfo.qmax;
                        mPrimarySink.StreamSdkW(displayInfo.frameOrientation, mMediaInfo.qmax);
                        StreamSdkQ(Message.obtain(null, MSG_UI_ORIENTATION, mMediaInfo.qmax, 0));
                    }
                    if (mCallback != null) {
                        com.cylara.acsdk.player.StreamSdkQ(displayInfo.orientation);
                    }
                }
                break;
            }
            case 11:
            case 2106: {
                com.cylara.acsdk.player.StreamSdkQ(args.msg);
                break;
            }
            case 13: {
                Log.info(TAG, "-- onInitialized --");
                if (mCallback != null) {
                    com.cylara.acsdk.player.StreamSdkQ();
                }
                break;
            }
            case 14: {
                // Read into a local copy and cleared, so the MTU test is stopped at most once per
                // session.
                com.cylara.acsdk.helper.StreamSdkR mtu = mMtuTest;
                if (mtu != null) {
                    mtu.StreamSdkW();
                    mMtuTest = null;
                }
                // Stamped on every terminated event; launch measures its minimum delay from this
                // value.
                mTerminateTime = Clock.StreamSdkR();
                Log.info(TAG, "-- onTerminated --");
                if (mCallback != null) {
                    mCallback.onTerminated();
                }
                break;
            }
            case 15: {
                Log.info(TAG, "-- onFirstFrame --");
                if (mCallback != null) {
                    mCallback.StreamSdkE();
                }
                if (mMtuTest != null) {
                    mMtuTest.StreamSdkE();
                }
                com.cylara.acsdk.sensor.StreamSdkW.StreamSdkW();
                AcsInputEx.StreamSdkY();
                break;
            }
            case 18: {
                mSecondarySink.StreamSdkT();
                break;
            }
            case 25: {
                mHelper.StreamSdkW(args.msg);
                break;
            }
            case 26: {
                StreamSdkQ(Message.obtain(null, 1213, args.msg));
                break;
            }
            case 27: {
                com.cylara.acsdk.player.StreamSdkQ(arg2, args.value);
                break;
            }
            case 28:
            case 30: {
                StreamSdkQ(Message.obtain(null, 1219, args.msg));
                break;
            }
            case 29: {
                onRecordFile(arg2, args.msg);
                break;
            }
            case 31: {
                mPrimarySink.StreamSdkE(TYPE_VIDEO);
                break;
            }
            case 2001: {
                saveProfile(args.msg);
                break;
            }
            case 2004: {
                handleShown(args.msg);
                break;
            }
            case 2008: {
                StreamSdkQ(Message.obtain(null, 1217, args.msg));
                break;
            }
            case 2102: {
                handleSessionData(args.msg);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers both callbacks on every call, but posts a launch only from SETUP with a live
     * thread; otherwise it returns false. A pending launch is removed first, so at most one is
     * queued. The message carries a copy of the bundle, and a known view is bound again ahead of
     * the launch.
     */
    public final synchronized boolean StreamSdkE(Bundle bundle) {
        Log.info(TAG, "[launch] mState = " + StreamSdkS() + ", 202501170920");
        com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkQ((AcsPlayer.PlayCallback) this);
        com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkQ((AcsPlayer.RecordCallback) this);
        if (mState == SETUP && mThread.isAlive()) {
            AcsInput.StreamSdkT();
            com.cylara.acsdk.helper.StreamSdkY.StreamSdkQ().StreamSdkQ("[launch]202501170920 " + bundle.toString());
            mState = LAUNCH;
            mErrorCode = 0;
            Message msg = Message.obtain();
            msg.what = MSG_PLAYER_LAUNCH;
            msg.setData(new Bundle(bundle));
            if (mView != null) {
                Log.info(TAG, "[launch] rebind " + mView);
                mPlayerHandler.sendMessage(Message.obtain(null, MSG_BIND_VIEW, mView));
            }
            mPlayerHandler.removeMessages(msg.what);
            // With a configured gap of 3000 and a terminate 1200 earlier, the launch is delayed by
            // 1800; 3500 earlier gives -500, so it is sent at once. A delay of 0 or no previous
            // terminate skips this.
            long delay = com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkY().StreamSdkO;
            // keep a minimum interval between the last termination and the next launch
            if (delay > 0 && mTerminateTime > 0) {
                delay = delay - (Clock.StreamSdkR() - mTerminateTime);
                if (delay > 0) {
                    bundle.putLong("launchDelayed", delay);
                    Log.info(TAG, "[launch] delayed = " + delay);
                    return mPlayerHandler.sendMessageDelayed(msg, delay);
                }
            }
            return mPlayerHandler.sendMessage(msg);
        }
        return false;
    }

    /**
     * Accepted from SETUP, LAUNCH or PLAYING only, so repeated calls after the first do nothing. A
     * queued but not yet run launch is cancelled. The state becomes TERMINATE at once on the
     * calling thread, and unbind, terminate and release are queued in that order. With close set,
     * the adapter is told first with code 17.
     */
    public final synchronized void StreamSdkE(boolean close) {
        Log.info(TAG, "[terminate] mState = " + StreamSdkS() + ", close = " + close);
        if (mState == SETUP || mState == LAUNCH || StreamSdkP()) {
            if (close) {
                com.cylara.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkQ(17, (String) null);
            }
            if (mThread.isAlive()) {
                if (mPlayerHandler.hasMessages(MSG_PLAYER_LAUNCH)) {
                    Log.info(TAG, "[terminate] remove " + MSG_PLAYER_LAUNCH);
                    mPlayerHandler.removeMessages(MSG_PLAYER_LAUNCH);
                }
                mState = TERMINATE;
                // An empty message has a null obj, so the player thread unbinds the view before
                // teardown; mView itself is kept for the next launch.
                mPlayerHandler.sendEmptyMessage(MSG_BIND_VIEW);
                mPlayerHandler.sendEmptyMessage(MSG_PLAYER_TERMINATE);
                mPlayerHandler.sendEmptyMessage(MSG_PLAYER_RELEASE);
            }
        }
    }

    /**
     * Posts only while PLAYING and the thread is alive; calls in other states are dropped after
     * the log line.
     */
    public final void StreamSdkW(boolean pause, int target) {
        Log.warn(TAG, "[pause] mState = " + StreamSdkS());
        if (StreamSdkP() && mThread.isAlive()) {
            mPlayerHandler.sendMessage(Message.obtain(null, MSG_PLAYER_PAUSE, pause ? 1 : 0, target));
        }
    }

    public final void StreamSdkW(boolean pause) {
        StreamSdkW(pause, PAUSE_ALL);
    }

    public final void StreamSdkD() {
        StreamSdkE(true);
    }

    /**
     * Accepts setup only from IDLE or RELEASE. The thread, player handler and helper are created
     * on the first setup only and reused afterwards. getLooper blocks until the new thread has
     * prepared its looper, so the handler can be built right after start.
     */
    public final synchronized boolean StreamSdkQ(StreamSdkE listener, StreamSdkR stateListener) {
        Log.warn(TAG, "[setup] mState = " + StreamSdkS());
        if (mState == IDLE || mState == RELEASE) {
            mCallback = listener;
            mStateListener = stateListener;
            if (!mThread.isAlive()) {
                mThread.start();
                mPlayerHandler = new Handler(mThread.getLooper(), this);
                mHelper = new com.cylara.acsdk.helper.StreamSdkW(com.cylara.utils.StreamSdkQ.StreamSdkQ(), mPlayerHandler);
            }
            mState = SETUP;
            return mPlayerHandler.sendEmptyMessage(MSG_PLAYER_SETUP);
        }
        return false;
    }

    /**
     * Always remembers the view so that launch can bind it again, but posts a bind only when the
     * view changed and the thread is running; the return value reports only whether a message was
     * sent.
     */
    public final synchronized boolean StreamSdkQ(View surface) {
        boolean changed = surface != mView;
        Log.info(TAG, "[bindview] mState = " + StreamSdkS() + ", " + surface + ", " + changed);
        mView = surface;
        if (mThread.isAlive() && changed) {
            return mPlayerHandler.sendMessage(Message.obtain(null, MSG_BIND_VIEW, surface));
        }
        return false;
    }

    /**
     * The request is forwarded only once setup has created the helper; before that the listener is
     * never called.
     */
    public final void StreamSdkQ(String url, com.cylara.acsdk.media.StreamSdkR<JSONObject> listener) {
        if (mHelper != null) {
            com.cylara.acsdk.player.StreamSdkQ(url, listener);
        }
    }

    public final boolean StreamSdkO() {
        return mPaused;
    }

    public final boolean StreamSdkP() {
        return mState == PLAYING;
    }

    /**
     * Returns the live instance that the player thread updates, not a copy.
     */
    public final MediaInfo StreamSdkF() {
        return mMediaInfo;
    }
}
