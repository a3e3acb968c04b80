/*
 * Bridges a native player library to Java. Static native methods send commands to it, such as
 * launch, quit, stream sending, room control and camera or microphone open and close. Instance
 * methods such as inmediaInit, statusCallback and outmediaInit pass events on to three listeners
 * that callers set with setPlayCallback, setCtrlCallback and setRecordCallback. initClasses runs
 * the class-init natives of this class and related core types, and each instance holds the handle
 * returned by nativeAlloc. The play and record relays catch any exception from a listener and log
 * it, while the touch and key relays skip delivery when no listener is set.
 */
package com.cylara.acsdk.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cylara.acsdk.core.AcsInput;
import com.cylara.acsdk.core.AcsStatistic;
import com.cylara.acsdk.core.FrameSample;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.core.Slot;
import com.cylara.acsdk.core.StreamSample;
import com.cylara.acsdk.helper.TraceLog;
import com.cylara.acsdk.media.MediaHelper;
import com.cylara.utils.Log;

import org.json.JSONObject;

public final class AcsPlayer {
    private static final String TAG = "AcsPlayer";

    /**
     * Indexed by tid in statusCallback to label log lines, so tid 1 prints "a", tid 2 prints "v"
     * and tid 0 prints an empty label; any other tid throws inside the try, which logs the error
     * and skips onStatus.
     */
    public static final String[] TRACK_TYPES = new String[]{"","a","v"};

    private native long nativeAlloc();
    private native void nativeFree();

    public native void nativeInit();
    public native void nativeDeinit();

    /**
     * Assigned once in the constructor from nativeAlloc and never reassigned, so each instance
     * keeps the handle it was built with.
     */
    public final long mNativeHandle;

    public static native void nativeClassInit();
    public static native boolean nativeLaunch(Bundle options);
    public static native StreamSample nativeMakeFakeStream();
    public static native void nativeRequestIframe();
    public static native void nativeQuit();
    public static native void nativeRoomChatText(String txt);
    public static native void nativeRoomKickOut(int[] uids);
    public static native void nativeRoomGrantCtrl(int[] uids);
    public static native void nativeRoomTransferAdmin(boolean lock);
    public static native void nativeRoomAcquireCtrl();
    public static native boolean nativePause(boolean pause);
    public native static boolean nativeIs32bit();
    public static native void nativeSetInputIdle(int idle);

    public static native void nativeSetmtu(int mtu);
    public static native void nativeReqProfile(int type);
    public static native void nativeSetWndsize(int width,int height);
    public static native void nativeExtend2(String msg);
    public static native Slot nativeSlotinfo();
    public static native int nativeSubmitFile(int slot, String type, String filepath, int from);
    public static native void nativeSetPlayTracks(int play);
    public static native void nativeStop(int tid, String time);
    public static native int nativeSendStream(int slot, StreamSample fs);
    public static native int nativeSeqTaskSelfCheck(int value);

    public static native int nativeCameraOpen(int slot, MediaInfo infos, int nbuffers);
    public static native int nativeCameraClose();
    public static native int nativeMicrophoneOpen(MediaInfo infos, int nbuffers);
    public static native int nativeMicrophoneClose();
    public static native void nativeNotifyFirstFrame();

    /**
     * Values of 28 or less never reach native code: setMtu(28) does nothing, while setMtu(1400)
     * calls nativeSetmtu(1400).
     */
    public static void setMtu(int mtu) {
        if (mtu > 28) {
            nativeSetmtu(mtu);
        }
    }

    /**
     * Null or empty messages are dropped here, so nativeExtend2 only receives a non-empty string.
     */
    public static void extend(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            nativeExtend2(msg);
        }
    }

    /**
     * Every call here is native or calls a native, so the libraries that hold them must already be
     * loaded; otherwise the first call throws UnsatisfiedLinkError.
     */
    public static void initClasses() {
        nativeClassInit();
        AcsArgs.nativeClassInit();
        AcsConfigEx.initNatives();
        AcsInput.classInit();
        AcsStatistic.classInit();

        MediaInfo.nativeClassInit();
        MediaHelper.nativeClassInit();
        Slot.nativeClassInit();
        FrameSample.nativeClassInit();
        StreamSample.nativeClassInit();
    }

    /**
     * Status payload given to statusCallback and passed on to PlayCallback.onStatus; code selects
     * the event.
     */
    public static class AcsArgs {

        // values.
        public int code, value;
        public Object data;

        public String msg;

        public static native void nativeClassInit();

        // to string.
        @Override
        public String toString() {
            return code + "," + value + "," + data + "," + msg;
        }

        // clone a object.
        @Override
        public AcsArgs clone() {
            // Shallow copy: the clone and the source share the same data object.
            AcsArgs v = new AcsArgs();
            v.code = code;
            v.value = value;
            v.data = data;
            v.msg = msg;
            return v;
        }
    }

    // callback for playback.
    public interface PlayCallback {
        void onInit(int id, MediaInfo mi);
        void onDeinit(int id);
        void onProcess(int id, StreamSample s);
        void onStatus(int id, int tid, AcsArgs v);
    }
    /**
     * The in-media relays and statusCallback do not null-check this; with no listener set, the
     * call throws a NullPointerException, which the surrounding catch logs.
     */
    public PlayCallback playCallback;

    // stop
    public void inmediaDeinit(int id) {
        try {
            playCallback.onDeinit(id);
        } catch (Exception ex) {
            Log.info(TAG, ex.toString());
            ex.printStackTrace();
        }
    }

    // begin.
    public void inmediaInit(int id, MediaInfo mi) {
        try {
            playCallback.onInit(id, mi);
        } catch (Exception ex) {
            Log.info(TAG, ex.toString());
            ex.printStackTrace();
        }
    }

    // play.
    public void inmediaProcess(int id, StreamSample s) {
        try {
            playCallback.onProcess(id, s);
        } catch (Exception ex) {
            Log.info(TAG, ex.toString());
            ex.printStackTrace();
            // The sample's perf is reported with mode 5 only when the listener fails; a null s
            // would make this line throw out of the catch.
            BaseSession.current().reportPerf(id, s.perf, 5);
        }
    }

    // status event.
    public void statusCallback(int id, int tid, AcsArgs v) {
        try {
            // Code 33 carries a trace message: it is appended to TraceLog, and the high bit of
            // value marks the trace as finished.
            if (v.code == 33) {
                TraceLog.getInstance().add(v.msg);
                long flag = 0x80000000L;
                if ((v.value & flag) != 0) {
                    // The low 31 bits form uid: value 0x80000005 gives uid 5 and finish(32), while
                    // 0x80000000 gives uid 0 and finish(1000).
                    int uid = (int) (v.value & 0x7FFFFFFFL);
                    TraceLog.getInstance().finish(uid > 0 ? 32 : 1000);
                }
            } else {
                Log.info(TAG, "[%s], id:%d, args:%s", AcsPlayer.TRACK_TYPES[tid], id, v.toString());
            }
            // Reached for every code, including 33, once the branch above has logged or traced the
            // event.
            playCallback.onStatus(id, tid, v);
        } catch (Exception ex) {
            Log.info(TAG, ex.toString());
            ex.printStackTrace();
        }
    }

    public void setPlayCallback(PlayCallback cb) {
        this.playCallback = cb;
    }

    // callback for touch and key events.
    public interface CtrlCallback {
        void onTouch(AcsInput.TouchSample t);
        void onKey(AcsInput.KeySample k);
    }

    public CtrlCallback ctrlCallback;

    // touch event.
    public void onTouchEvent(AcsInput.TouchSample t) {
        // Unlike the play relays, these control relays silently drop the event when no listener is
        // set.
        if (ctrlCallback != null) {
            ctrlCallback.onTouch(t);
        }
    }

    // key event.
    public void onKeyEvent(AcsInput.KeySample k) {
        if (ctrlCallback != null) {
            ctrlCallback.onKey(k);
        }
    }

    public void setCtrlCallback(CtrlCallback cb) {
        this.ctrlCallback = cb;
    }

    // callback for capture.
    public interface RecordCallback {
        void onInit(int id, JSONObject info);
        void onDeinit(int id);
        void onStart(int id);
    }
    public RecordCallback recordCallback;

    // capture begin.
    public void outmediaInit(int id, String params) {
        try {
            if (recordCallback != null) {
                // params must be JSON object text; a parse error is caught and logged, and onInit
                // is not called. With no listener set, the string is never parsed.
                JSONObject info = new JSONObject(params);
                recordCallback.onInit(id, info);
            }
        } catch (Exception ex) {
            Log.info(TAG, ex.toString());
            ex.printStackTrace();
        }
    }

    // start to record.
    public void outmediaStart(int id) {
        try {
            if (recordCallback != null) {
                recordCallback.onStart(id);
            }
        } catch (Exception ex) {
            Log.info(TAG, ex.toString());
            ex.printStackTrace();
        }
    }

    // stop and deinit.
    public void outmediaDeinit(int id) {
        try {
            if (recordCallback != null) {
                recordCallback.onDeinit(id);
            }
        } catch (Exception ex) {
            Log.info(TAG, ex.toString());
            ex.printStackTrace();
        }
    }

    public void setRecordCallback(RecordCallback cb) {
        recordCallback = cb;
    }


    // ctor.
    public AcsPlayer() {
        mNativeHandle = nativeAlloc();
    }
}
