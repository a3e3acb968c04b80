// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.StreamSdkW (not in the tree): only the members this project calls.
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

/** The streaming session interface (implemented by AcsSessionImpl); StreamSdkU() is the current session. */
public abstract class StreamSdkW {
    private static StreamSdkW current;

    public static synchronized StreamSdkW StreamSdkU() {
        if (current == null) {
            current = new AcsSessionImpl();
        }
        return current;
    }

    public abstract void StreamSdkQ(AcsPlayer.PlayCallback cb);
    public abstract void StreamSdkQ(AcsPlayer.CtrlCallback cb);
    public abstract void StreamSdkQ(AcsPlayer.RecordCallback cb);
    /** init */
    public abstract void StreamSdkR();
    /** deinit */
    public abstract void StreamSdkQ();
    /** request an I-frame */
    public abstract void StreamSdkS();
    /** request a profile */
    public abstract void StreamSdkW(int profile);
    /** first frame shown */
    public abstract void StreamSdkY();
    /** extension message */
    public abstract void StreamSdkQ(JSONObject msg);
    /** quit */
    public abstract void StreamSdkA();
    public abstract boolean StreamSdkT(int group);
    /** launch */
    public abstract boolean StreamSdkQ(Bundle opts, Handler h);
    /** stop */
    public abstract void StreamSdkQ(int tid, String reason);
    /** set a setting */
    public abstract void StreamSdkQ(String key, Object value);
    /** get a setting */
    public abstract Object StreamSdkQ(String key);
    public abstract void StreamSdkR(int tracks);
    /** text input */
    public abstract void StreamSdkW(String text);
    public abstract void StreamSdkQ(byte[] msg, int slot);
    public abstract void StreamSdkQ(AcsInput.TouchSample t);
    public abstract void StreamSdkQ(AcsInput.KeySample k);
    public abstract void StreamSdkQ(AcsInput.SensorSample s);
    public abstract void StreamSdkQ(AcsStatistic.AcsPerf perf, int mode);
    public abstract void StreamSdkQ(int id, AcsStatistic.AcsPerf perf, int mode);
    public abstract void StreamSdkW(int id, AcsStatistic.AcsPerf perf, int mode);
    /** read a profile */
    public abstract MediaInfo StreamSdkQ(int slot);
    /** window size */
    public abstract void StreamSdkQ(int width, int height);
    public abstract int StreamSdkQ(int id, FrameSample s);
    public abstract int StreamSdkQ(int id, StreamSample s);
    /** open the microphone */
    public abstract int StreamSdkQ(MediaInfo mi);
    /** open the camera */
    public abstract int StreamSdkQ(int slot, MediaInfo mi);
    /** this client's slot */
    public abstract Slot StreamSdkF();
    /** transfer admin */
    public abstract void StreamSdkW(boolean lock);
    /** acquire control */
    public abstract void StreamSdkD();
    /** grant control */
    public abstract void StreamSdkQ(int[] uids);
    /** kick out */
    public abstract void StreamSdkW(int[] sids);
    /** submit a file */
    public abstract int StreamSdkQ(int fileType, String cmd, String file, int flag);
    /** pause */
    public abstract boolean StreamSdkQ(boolean pause);
    /** engine name */
    public abstract String StreamSdkP();
}
