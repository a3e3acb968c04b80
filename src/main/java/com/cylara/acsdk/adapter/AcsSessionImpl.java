/*
 * A BaseSession that forwards nearly every call to static natives or helpers in AcsPlayer,
 * AcsInputEx, AcsConfigEx and AcsStatistic. It owns one AcsPlayer, whose instance natives back
 * init and deinit and whose setters receive the play, control and record listeners. launch
 * prepares input and socket-type settings before it starts native playback, and setConfig handles
 * one key itself before delegating the rest. getEngineName returns a fixed name.
 */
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

public final class AcsSessionImpl extends BaseSession {

    /**
     * Created in the constructor; apart from init, deinit and the listener setters, the overrides
     * call static natives and do not use this instance.
     */
    public final AcsPlayer player;

    public AcsSessionImpl() {
        player = new AcsPlayer();
    }

    @Override public void setPlayCallback(AcsPlayer.PlayCallback cb) {
        player.setPlayCallback(cb);
    }

    @Override public void setCtrlCallback(AcsPlayer.CtrlCallback cb) {
        player.setCtrlCallback(cb);
    }

    @Override public void setRecordCallback(AcsPlayer.RecordCallback cb) { player.setRecordCallback(cb);
    }

    @Override public void init() { player.nativeInit(); }

    @Override public void deinit() { player.nativeDeinit(); }

    @Override public void requestIframe() { AcsPlayer.nativeRequestIframe(); }

    @Override public void requestProfile(int value) { AcsPlayer.nativeReqProfile(value); }

    @Override public void notifyFirstFrame() { AcsPlayer.nativeNotifyFirstFrame(); }

    @Override public void extend(JSONObject msg) {
        AcsPlayer.extend(msg.toString());
    }

    @Override public void quit() { AcsPlayer.nativeQuit(); }

    @Override public boolean setProfileGroup(int group) { return AcsConfigEx.nativeSetProfileGroup(group); }

    @Override public boolean launch(Bundle opts, Handler h) {
        // Input is reset with (0, 0) and marked controllable before any socket setup, so each
        // launch begins from that input state.
        AcsInputEx.nativeReset(0, 0);
        AcsInputEx.setControllable(true);
        com.cylara.acsdk.LaunchOptions.Options perfOpts = com.cylara.acsdk.AcsEnv.getRuntime().getLaunchOptions();
        // Only positive socket types from the launch options override the stored settings; slots 1
        // and 2 go to setSockType, which routes each one by AcsCore's audio and video slot tests.
        if (perfOpts.audioSockType > 0) {
            AcsSessionConfig.setSockType(1, perfOpts.audioSockType);
        }
        if (perfOpts.videoSockType > 0) {
            AcsSessionConfig.setSockType(2, perfOpts.videoSockType);
        }
        // The socket types are checked natively after both may have been set and before
        // nativeLaunch, whose result launch returns.
        AcsConfigEx.nativeVerifySockType();
        return AcsPlayer.nativeLaunch(opts);
    }

    @Override public void stop(int tid, String reason) { AcsPlayer.nativeStop(tid, reason); }

    @Override public void setConfig(String key, Object value) {
        // "inputIdle" goes straight to native code and is not passed to AcsConfigEx.setConfig;
        // every other key is delegated there.
        switch (key) {
            case "inputIdle":
                AcsPlayer.nativeSetInputIdle((int) value);
                break;
            default:
                AcsConfigEx.setConfig(key, value);
                break;
        } // switch.

    }

    @Override public Object getConfig(String key) { return AcsConfigEx.getConfig(key); }

    @Override public void setPlayTracks(int value) { AcsPlayer.nativeSetPlayTracks(value); }

    /**
     * Text longer than 512 chars is cut to its first 512, so a 600-char string sends chars 0 to
     * 511; a null text throws NullPointerException.
     */
    @Override public void sendTextInput(String text) { AcsInputEx.nativeHandleTextInput(text.length() > 512 ? text.substring(0, 512) : text); }

    @Override public void sendInputEvent(byte[] msg, int slot) { AcsInputEx.nativeHandleInputEvent(msg, slot); }

    @Override public void sendTouchEvent(AcsInput.TouchSample t) {
        AcsInputEx.nativeHandleTouchEvent(t);
    }

    @Override public void sendKeyEvent(AcsInput.KeySample k) {
        AcsInputEx.nativeHandleKeyEvent(k);
    }

    @Override public void sendSensorEvent(AcsInput.SensorSample s) {
        AcsInputEx.nativeHandleSensorEvent(s);
    }

    @Override public void StreamSdkQ(AcsStatistic.AcsPerf perf, int mode) {
        AcsStatistic.StreamSdkQ(perf, mode);
    }

    @Override public void reportPerf(int id, AcsStatistic.AcsPerf perf, int mode) {
        AcsStatistic.reportPerf(id, perf, mode);
    }

    @Override public void StreamSdkW(int id, AcsStatistic.AcsPerf perf, int mode) {
        AcsStatistic.StreamSdkW(id, perf, mode);
    }

    @Override public MediaInfo readProfile(int slot) { return AcsConfigEx.nativeReadProfile(slot); }

    @Override public void setWindowSize(int width, int height) { AcsPlayer.nativeSetWndsize(width, height); }

    @Override public int sendFrame(int id, FrameSample s) {
        return 0;
    }

    @Override public int sendStream(int id, StreamSample fs) {
        return AcsPlayer.nativeSendStream(id, fs);
    }

    @Override public int openMicrophone(MediaInfo mi) {
        // The buffer count passed to native code comes from the runtime microphone settings, not
        // from mi.
        final int mode = com.cylara.acsdk.AcsEnv.getRuntime().getMicrophone().bufferCount;
        return AcsPlayer.nativeMicrophoneOpen(mi, mode);
    }

    @Override public int openCamera(int slot, MediaInfo mi) {
        // The buffer count comes from the runtime camera settings, not from mi.
        final int mode = com.cylara.acsdk.AcsEnv.getRuntime().getCamera().bufferCount;
        return AcsPlayer.nativeCameraOpen(slot, mi, mode);
    }

    @Override public Slot getSlotInfo() { return AcsPlayer.nativeSlotinfo(); }

    @Override public void transferAdmin(boolean lock) { AcsPlayer.nativeRoomTransferAdmin(lock); }

    @Override public void acquireCtrl() { AcsPlayer.nativeRoomAcquireCtrl(); }

    @Override public void grantCtrl(int[] uids) { AcsPlayer.nativeRoomGrantCtrl(uids); }

    @Override public void kickOut(int[] sids) { AcsPlayer.nativeRoomKickOut(sids); }

    @Override
    public int submitFile(int fileType, String cmd, String file, int flag) { return AcsPlayer.nativeSubmitFile(fileType, cmd, file,  flag); }

    @Override public boolean pause(boolean pause) { return AcsPlayer.nativePause(pause); }

    @Override public String getEngineName() {
        return "ACSDK";
    }
}
