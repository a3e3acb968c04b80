// Stand-in for the older streaming engine's session base (com.cylara.acsdk.adapter.StreamSdkW there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import com.cylara.acsdk.core.AcsInput;
import com.cylara.acsdk.core.AcsStatistic;
import com.cylara.acsdk.core.FrameSample;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.core.Slot;
import com.cylara.acsdk.core.StreamSample;

import org.json.JSONObject;

/** The streaming session interface (implemented by AcsSessionImpl); current() is the current session. */
public abstract class BaseSession {
    private static BaseSession current;

    public static synchronized BaseSession current() {
        if (current == null) {
            current = new AcsSessionImpl();
        }
        return current;
    }

    public abstract void setPlayCallback(AcsPlayer.PlayCallback cb);
    public abstract void setCtrlCallback(AcsPlayer.CtrlCallback cb);
    public abstract void setRecordCallback(AcsPlayer.RecordCallback cb);
    public abstract void init();
    public abstract void deinit();
    /** request an I-frame */
    public abstract void requestIframe();
    public abstract void requestProfile(int profile);
    /** first frame shown */
    public abstract void notifyFirstFrame();
    /** extension message */
    public abstract void extend(JSONObject msg);
    public abstract void quit();
    public abstract boolean setProfileGroup(int group);
    public abstract boolean launch(Bundle opts, Handler h);
    public abstract void stop(int tid, String reason);
    public abstract void setConfig(String key, Object value);
    public abstract Object getConfig(String key);
    public abstract void setPlayTracks(int tracks);
    public abstract void sendTextInput(String text);
    public abstract void sendInputEvent(byte[] msg, int slot);
    public abstract void sendTouchEvent(AcsInput.TouchSample t);
    public abstract void sendKeyEvent(AcsInput.KeySample k);
    public abstract void sendSensorEvent(AcsInput.SensorSample s);
    public abstract void StreamSdkQ(AcsStatistic.AcsPerf perf, int mode);
    public abstract void reportPerf(int id, AcsStatistic.AcsPerf perf, int mode);
    public abstract void StreamSdkW(int id, AcsStatistic.AcsPerf perf, int mode);
    public abstract MediaInfo readProfile(int slot);
    public abstract void setWindowSize(int width, int height);
    public abstract int sendFrame(int id, FrameSample s);
    public abstract int sendStream(int id, StreamSample s);
    public abstract int openMicrophone(MediaInfo mi);
    public abstract int openCamera(int slot, MediaInfo mi);
    /** this client's slot */
    public abstract Slot getSlotInfo();
    public abstract void transferAdmin(boolean lock);
    /** acquire control */
    public abstract void acquireCtrl();
    /** grant control */
    public abstract void grantCtrl(int[] uids);
    public abstract void kickOut(int[] sids);
    public abstract int submitFile(int fileType, String cmd, String file, int flag);
    public abstract boolean pause(boolean pause);
    public abstract String getEngineName();
}
