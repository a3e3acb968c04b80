/*
 * Typed static wrappers that read and write session settings by string key. packOrientation folds
 * peer and local rotation into one int, and applyBundle copies launch options and runtime perf
 * switches into the settings and stores the device id in preferences. Getters cast the stored
 * Object to the type they return.
 */
package com.cylara.acsdk.adapter;

import android.os.Bundle;

import com.cylara.acsdk.core.AcsCore;
import com.cylara.acsdk.core.MediaInfo;

import org.json.JSONObject;

/**
 * Static accessors over the shared BaseSession.current() key-value settings; each getter and
 * setter pair must use the same key string.
 */
public abstract class AcsSessionConfig extends BaseSession {

    /**
     * The (int) cast unboxes the stored Object. If getConfig returns null it throws
     * NullPointerException, and a non-Integer value throws ClassCastException; the other int
     * getters here behave the same way.
     */
    public static int getPlayTracks() {
        return (int)BaseSession.current().getConfig("playTracks");
    }

    public static void setInputIdle(int idle) {
        BaseSession.current().setConfig("inputIdle", idle);
    }

    public static void setUseHevc(boolean yes) {
        BaseSession.current().setConfig("useHEVC", yes);
    }

    public static int getPeerDisplayRotation() {
        return (int)BaseSession.current().getConfig("peerDisplayRotation");
    }

    // peer rotation in bits 8..15, own orientation in bits 0..7.
    public static int packOrientation(MediaInfo mi) {
        // Each part is masked to 8 bits, so a value above 255 keeps only its low byte; peer 1 with
        // orientation 3 gives (1 << 8) | 3 = 259.
        int value = (getPeerDisplayRotation() << 8) & 0xFF00;
        mi.qmax = mi.orientation & 0xFF;
        value |= mi.orientation & 0xFF;
        // mi.qmax ends up holding the packed value, which is also returned.
        mi.qmax = value;
        return value;
    }

    public static void setExtraUserAgent(JSONObject agent) {
        BaseSession.current().setConfig("extraUserAgent", agent);
    }

    public static String getExtraUserAgent() {
        return (String)BaseSession.current().getConfig("extraUserAgent");
    }

    public static void setBoxId(String boxid) {
        BaseSession.current().setConfig("boxid", boxid);
    }

    public static String getBoxId() {
        return (String)BaseSession.current().getConfig("boxid");
    }

    public static void setWorkMode(int mode) {
        BaseSession.current().setConfig("workmode", mode);
    }

    public static int getEnableVideoPerf() {
        return (int)BaseSession.current().getConfig("enableVideoPerf");
    }

    public static void setEnableAudioPerf(int enable) {
        BaseSession.current().setConfig("enableAudioPerf", enable);
    }

    public static void setEnableVideoPerf(int enable) {
        BaseSession.current().setConfig("enableVideoPerf", enable);
    }

    public static void setEnableCtrlPerf(int enable) {
        BaseSession.current().setConfig("enableCtrlPerf", enable);
    }

    public static void setUserPhoneId(String id) {
        BaseSession.current().setConfig("userPhoneId", id);
    }

    public static void setTraceId(String id) {
        BaseSession.current().setConfig("traceId", id);
    }

    public static int getNetworkType() {
        return (int)BaseSession.current().getConfig("networkType");
    }

    public static void setDefaultProfileGroup(int value) {
        BaseSession.current().setConfig("defaultProfileGroup", value);
    }

    public static void setNetworkType(int type) {
        BaseSession.current().setConfig("networkType", type);
    }

    public static void setSockType(int slot, int sockType) {
        // A slot that is neither audio nor video leaves both settings unchanged.
        if (AcsCore.isAudioSlot(slot)) {
            BaseSession.current().setConfig("audioSockType", sockType);
        } else if (AcsCore.isVideoSlot(slot)) {
            BaseSession.current().setConfig("videoSockType", sockType);
        }
    }

    public static void setFrameAspect(int aspect) {
        BaseSession.current().setConfig("frameAspect", aspect);
    }

    public static void setDevType(String type) {
        BaseSession.current().setConfig("devType", type);
    }

    public static int getFrameAspect() {
        return (int)BaseSession.current().getConfig("frameAspect");
    }

    public static void setVencType(int type) {
        BaseSession.current().setConfig("vencType", type);
    }

    public static int getVencType() {
        return (int)BaseSession.current().getConfig("vencType");
    }

    public static void applyBundle(Bundle opts) {
        // A missing vencType is stored as -1, a missing useHEVC or verifyTokenByCloudphone as
        // false, and a missing traceId or userPhoneId as null.
        setVencType(opts.getInt("vencType", -1));
        setUseHevc(opts.getBoolean("useHEVC"));
        setTraceId(opts.getString("traceId"));
        setUserPhoneId(opts.getString("userPhoneId"));
        // perf switches.
        com.cylara.acsdk.LaunchOptions.Options perfOpts = com.cylara.acsdk.AcsEnv.getRuntime().getLaunchOptions();
        if (perfOpts.enableCtrlPerf >= 0) {
            setEnableCtrlPerf(perfOpts.enableCtrlPerf);
        }
        if (perfOpts.enableAudioPerf >= 0) {
            setEnableAudioPerf(perfOpts.enableAudioPerf);
        }
        if (perfOpts.enableVideoPerf >= 0) {
            setEnableVideoPerf(perfOpts.enableVideoPerf);
        }
        // cloudphone verify.
        boolean verifyTokenByCloudphone = opts.getBoolean("verifyTokenByCloudphone");
        // Work mode is 2 when the token is verified by the cloud phone and 0 otherwise.
        setWorkMode(verifyTokenByCloudphone ? 2 : 0);
        // device id.
        String deviceId = opts.getString("deviceId", "");
        // commit writes the device id to preferences synchronously, before applyBundle returns; a
        // missing deviceId stores the default given just above.
        com.cylara.acsdk.AcsEnv.getPreferences().edit().putString("deviceId", deviceId).commit();

    }
}
