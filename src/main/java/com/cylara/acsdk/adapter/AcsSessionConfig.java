package com.cylara.acsdk.adapter;

import android.os.Bundle;

import com.cylara.acsdk.core.AcsCore;
import com.cylara.acsdk.core.MediaInfo;

import org.json.JSONObject;

/**
 * Static accessors over the shared StreamSdkW.StreamSdkU() key-value settings; each getter and
 * setter pair must use the same key string.
 */
public abstract class AcsSessionConfig extends StreamSdkW {

    public static int getPlayTracks() {
        // The int cast needs an Integer stored under the key; a missing key yields null and the
        // unboxing throws NullPointerException.
        return (int)StreamSdkW.StreamSdkU().StreamSdkQ("playTracks");
    }

    public static void setInputIdle(int idle) {
        StreamSdkW.StreamSdkU().StreamSdkQ("inputIdle", idle);
    }

    public static void setUseHevc(boolean yes) {
        StreamSdkW.StreamSdkU().StreamSdkQ("useHEVC", yes);
    }

    public static int getPeerDisplayRotation() {
        return (int)StreamSdkW.StreamSdkU().StreamSdkQ("peerDisplayRotation");
    }

    // peer rotation in bits 8..15, own orientation in bits 0..7.
    public static int packOrientation(MediaInfo mi) {
        // E.g. peer rotation 1 and orientation 3 give 0x0103 = 259; bits beyond each byte are
        // masked off. The packed value is also left in mi.qmax.
        int value = (getPeerDisplayRotation() << 8) & 0xFF00;
        mi.qmax = mi.orientation & 0xFF;
        value |= mi.orientation & 0xFF;
        mi.qmax = value;
        return value;
    }

    public static void setExtraUserAgent(JSONObject agent) {
        StreamSdkW.StreamSdkU().StreamSdkQ("extraUserAgent", agent);
    }

    public static String getExtraUserAgent() {
        return (String)StreamSdkW.StreamSdkU().StreamSdkQ("extraUserAgent");
    }

    public static void setBoxId(String boxid) {
        StreamSdkW.StreamSdkU().StreamSdkQ("boxid", boxid);
    }

    public static String getBoxId() {
        return (String)StreamSdkW.StreamSdkU().StreamSdkQ("boxid");
    }

    public static void setWorkMode(int mode) {
        StreamSdkW.StreamSdkU().StreamSdkQ("workmode", mode);
    }

    public static int getEnableVideoPerf() {
        return (int)StreamSdkW.StreamSdkU().StreamSdkQ("enableVideoPerf");
    }

    public static void setEnableAudioPerf(int enable) {
        StreamSdkW.StreamSdkU().StreamSdkQ("enableAudioPerf", enable);
    }

    public static void setEnableVideoPerf(int enable) {
        StreamSdkW.StreamSdkU().StreamSdkQ("enableVideoPerf", enable);
    }

    public static void setEnableCtrlPerf(int enable) {
        StreamSdkW.StreamSdkU().StreamSdkQ("enableCtrlPerf", enable);
    }

    public static void setUserPhoneId(String id) {
        StreamSdkW.StreamSdkU().StreamSdkQ("userPhoneId", id);
    }

    public static void setTraceId(String id) {
        StreamSdkW.StreamSdkU().StreamSdkQ("traceId", id);
    }

    public static int getNetworkType() {
        return (int)StreamSdkW.StreamSdkU().StreamSdkQ("networkType");
    }

    public static void setDefaultProfileGroup(int value) {
        StreamSdkW.StreamSdkU().StreamSdkQ("defaultProfileGroup", value);
    }

    public static void setNetworkType(int type) {
        StreamSdkW.StreamSdkU().StreamSdkQ("networkType", type);
    }

    public static void setSockType(int slot, int sockType) {
        // The first matching check wins; a slot that matches neither check is ignored.
        if (AcsCore.StreamSdkQ(slot)) {
            StreamSdkW.StreamSdkU().StreamSdkQ("audioSockType", sockType);
        } else if (AcsCore.StreamSdkW(slot)) {
            StreamSdkW.StreamSdkU().StreamSdkQ("videoSockType", sockType);
        }
    }

    public static void setFrameAspect(int aspect) {
        StreamSdkW.StreamSdkU().StreamSdkQ("frameAspect", aspect);
    }

    public static void setDevType(String type) {
        StreamSdkW.StreamSdkU().StreamSdkQ("devType", type);
    }

    public static int getFrameAspect() {
        return (int)StreamSdkW.StreamSdkU().StreamSdkQ("frameAspect");
    }

    public static void setVencType(int type) {
        StreamSdkW.StreamSdkU().StreamSdkQ("vencType", type);
    }

    public static int getVencType() {
        return (int)StreamSdkW.StreamSdkU().StreamSdkQ("vencType");
    }

    public static void applyBundle(Bundle opts) {
        // Absent keys fall back to -1 for vencType, false for useHEVC and null for traceId and
        // userPhoneId.
        setVencType(opts.getInt("vencType", -1));
        setUseHevc(opts.getBoolean("useHEVC"));
        setTraceId(opts.getString("traceId"));
        setUserPhoneId(opts.getString("userPhoneId"));
        // perf switches.
        com.cylara.acsdk.StreamSdkW.StreamSdkR perfOpts = com.cylara.acsdk.StreamSdkQ.StreamSdkE().StreamSdkY();
        // Only non-negative values are applied; a negative one leaves the current setting as it
        // is.
        if (perfOpts.StreamSdkR >= 0) {
            setEnableCtrlPerf(perfOpts.StreamSdkR);
        }
        if (perfOpts.StreamSdkT >= 0) {
            setEnableAudioPerf(perfOpts.StreamSdkT);
        }
        if (perfOpts.StreamSdkY >= 0) {
            setEnableVideoPerf(perfOpts.StreamSdkY);
        }
        // cloudphone verify.
        boolean verifyTokenByCloudphone = opts.getBoolean("verifyTokenByCloudphone");
        // Work mode is 2 when the flag is true, otherwise 0.
        setWorkMode(verifyTokenByCloudphone ? 2 : 0);
        // device id.
        String deviceId = opts.getString("deviceId", "");
        com.cylara.acsdk.StreamSdkQ.StreamSdkI().edit().putString("deviceId", deviceId).commit();

    }
}
