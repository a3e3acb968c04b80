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

/**
 * Session that forwards each call to AcsPlayer natives, AcsInputEx, AcsConfigEx or AcsStatistic.
 */
public final class AcsSessionImpl extends StreamSdkW {

    public final AcsPlayer player;

    public AcsSessionImpl() {
        // One player, and so one native handle, per session.
        player = new AcsPlayer();
    }

    @Override public void StreamSdkQ(AcsPlayer.PlayCallback cb) {
        player.setPlayCallback(cb);
    }

    @Override public void StreamSdkQ(AcsPlayer.CtrlCallback cb) {
        player.setCtrlCallback(cb);
    }

    @Override public void StreamSdkQ(AcsPlayer.RecordCallback cb) { player.setRecordCallback(cb);
    }

    @Override public void StreamSdkR() { player.nativeInit(); }

    @Override public void StreamSdkQ() { player.nativeDeinit(); }

    @Override public void StreamSdkS() { AcsPlayer.nativeRequestIframe(); }

    @Override public void StreamSdkW(int value) { AcsPlayer.nativeReqProfile(value); }

    @Override public void StreamSdkY() { AcsPlayer.nativeNotifyFirstFrame(); }

    @Override public void StreamSdkQ(JSONObject msg) {
        // An empty object serialises to "{}", which is non-empty and so is still forwarded.
        AcsPlayer.extend(msg.toString());
    }

    @Override public void StreamSdkA() { AcsPlayer.nativeQuit(); }

    @Override public boolean StreamSdkT(int group) { return AcsConfigEx.nativeSetProfileGroup(group); }

    @Override public boolean StreamSdkQ(Bundle opts, Handler h) {
        // Input is reset first, nativeVerifySockType runs only after both sock type overrides are
        // written, and launch comes last.
        AcsInputEx.nativeReset(0, 0);
        AcsInputEx.setControllable(true);
        com.cylara.acsdk.StreamSdkW.StreamSdkR perfOpts = com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkY();
        // Only positive values override the sock type for slots 1 and 2.
        if (perfOpts.StreamSdkU > 0) {
            AcsSessionConfig.setSockType(1, perfOpts.StreamSdkU);
        }
        if (perfOpts.StreamSdkI > 0) {
            AcsSessionConfig.setSockType(2, perfOpts.StreamSdkI);
        }
        AcsConfigEx.nativeVerifySockType();
        return AcsPlayer.nativeLaunch(opts);
    }

    @Override public void StreamSdkQ(int tid, String reason) { AcsPlayer.nativeStop(tid, reason); }

    @Override public void StreamSdkQ(String key, Object value) {
        switch (key) {
            // inputIdle goes straight to the native player and its value must be an Integer; every
            // other key is stored through AcsConfigEx.
            case "inputIdle":
                AcsPlayer.nativeSetInputIdle((int) value);
                break;
            default:
                AcsConfigEx.setConfig(key, value);
                break;
        } // switch.

    }

    @Override public Object StreamSdkQ(String key) { return AcsConfigEx.getConfig(key); }

    @Override public void StreamSdkR(int value) { AcsPlayer.nativeSetPlayTracks(value); }

    /**
     * Text is capped at 512 chars, e.g. a 600-char string sends only its first 512; text must be
     * non-null.
     */
    @Override public void StreamSdkW(String text) { AcsInputEx.nativeHandleTextInput(text.length() > 512 ? text.substring(0, 512) : text); }

    @Override public void StreamSdkQ(byte[] msg, int slot) { AcsInputEx.nativeHandleInputEvent(msg, slot); }

    @Override public void StreamSdkQ(AcsInput.TouchSample t) {
        AcsInputEx.nativeHandleTouchEvent(t);
    }

    @Override public void StreamSdkQ(AcsInput.KeySample k) {
        AcsInputEx.nativeHandleKeyEvent(k);
    }

    @Override public void StreamSdkQ(AcsInput.SensorSample s) {
        AcsInputEx.nativeHandleSensorEvent(s);
    }

    @Override public void StreamSdkQ(AcsStatistic.AcsPerf perf, int mode) {
        AcsStatistic.StreamSdkQ(perf, mode);
    }

    @Override public void StreamSdkQ(int id, AcsStatistic.AcsPerf perf, int mode) {
        AcsStatistic.StreamSdkQ(id, perf, mode);
    }

    @Override public void StreamSdkW(int id, AcsStatistic.AcsPerf perf, int mode) {
        AcsStatistic.StreamSdkW(id, perf, mode);
    }

    @Override public MediaInfo StreamSdkQ(int slot) { return AcsConfigEx.nativeReadProfile(slot); }

    @Override public void StreamSdkQ(int width, int height) { AcsPlayer.nativeSetWndsize(width, height); }

    @Override public int StreamSdkQ(int id, FrameSample s) {
        return 0;
    }

    @Override public int StreamSdkQ(int id, StreamSample fs) {
        return AcsPlayer.nativeSendStream(id, fs);
    }

    @Override public int StreamSdkQ(MediaInfo mi) {
        // The configured value is passed to native as the buffer count.
        final int mode = com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkT().StreamSdkR;
        return AcsPlayer.nativeMicrophoneOpen(mi, mode);
    }

    @Override public int StreamSdkQ(int slot, MediaInfo mi) {
        // The configured value is passed to native as the buffer count.
        final int mode = com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkE().StreamSdkP;
        return AcsPlayer.nativeCameraOpen(slot, mi, mode);
    }

    @Override public Slot StreamSdkF() { return AcsPlayer.nativeSlotinfo(); }

    @Override public void StreamSdkW(boolean lock) { AcsPlayer.nativeRoomTransferAdmin(lock); }

    @Override public void StreamSdkD() { AcsPlayer.nativeRoomAcquireCtrl(); }

    @Override public void StreamSdkQ(int[] uids) { AcsPlayer.nativeRoomGrantCtrl(uids); }

    @Override public void StreamSdkW(int[] sids) { AcsPlayer.nativeRoomKickOut(sids); }

    @Override
    public int StreamSdkQ(int fileType, String cmd, String file, int flag) { return AcsPlayer.nativeSubmitFile(fileType, cmd, file,  flag); }

    @Override public boolean StreamSdkQ(boolean pause) { return AcsPlayer.nativePause(pause); }

    @Override public String StreamSdkP() {
        return "ACSDK";
    }
}
