/*
 * Bridges Java callers to a native configuration store, where static native methods read and write
 * values addressed by a numeric section and a string key. setConfig and getConfig translate public
 * option names into those section/key pairs. Along the way they rename some keys, such as
 * enableAudioPerf to enableAudioPerformance, and turn booleans into ints. readNetwork and
 * readPerformance hand fresh holder objects to native code to fill. initNatives runs the
 * class-init hooks of the outer class and of both nested holder classes, in that order.
 */
package com.cylara.acsdk.adapter;

import com.cylara.acsdk.core.AcsConfig;
import com.cylara.acsdk.core.MediaInfo;

import org.json.JSONObject;

public final class AcsConfigEx extends AcsConfig {
    public static native void nativeClassInit();

    public static native int nativeGetProfileInfo(int level, MediaInfo mediaInfo);

    public static native int nativeGetProfileLevels();

    public static native String nativeGetPushProducer();

    public static native String nativeIsockType(int sockType);

    public static native String nativeMakeConsumer();

    public static native void nativeReadNetwork(AcsCfgNetwork network);

    public static native void nativeReadPerformance(AcsCfgPerformance performance);

    public static native MediaInfo nativeReadProfile(int level);

    public static native void nativeReloadProfileJson(String json);

    public static native void nativeSetDecodeType(int type, String name);

    public static native void nativeSetEncodeType(int type, String name);

    public static native void nativeSetFixedProfile(int width, int height, int frameRate, int bitrate);

    public static native boolean nativeSetProfileGroup(int group);

    public static native void nativeSetProxyGroup(short[] first, short[] second);

    public static native void nativeSetRecordType(int type, String name);

    public static native void nativeSetRenderType(int type, String name);

    public static native String nativeTranslate(int code);

    public static native void nativeVerifySockType();

    public static native void nativeWriteNetwork(AcsCfgNetwork network);

    /**
     * Holder filled by nativeReadNetwork; readNetwork sets the string sock type fields afterwards
     * from the integer ones.
     */
    public static class AcsCfgNetwork {
        public String address = "";
        public String aSockType = "";
        public int audioSockType = 0;
        public int audioPort = 0;
        public int audioExternalPort = 0;
        public String vSockType = "";
        public int videoSockType = 0;
        public int videoPort = 0;
        public int videoExternalPort = 0;
        public int mtu = 0;

        public static native void nativeClassInit();
    }

    public static class AcsCfgPerformance {
        /**
         * -1 marks each limit until native code fills it in.
         */
        public int maxCacheFrameCount = -1;
        public int maxCacheCtrlCount = -1;
        public int aDirectDropThreshold = -1;
        public int aPeriodicDropInterval = -1;
        public int aPeriodicDropThreshold = -1;
        public int vDirectDropThreshold = -1;

        public static native void nativeClassInit();
    }

    public static void initNatives() {
        nativeClassInit();
        AcsCfgNetwork.nativeClassInit();
        AcsCfgPerformance.nativeClassInit();
    }

    /**
     * Index 0 is stored as the internal address and index 1 as the external address, both in
     * section 3. A one-entry array writes the internal address and then throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void setAddresses(String[] addresses) {
        AcsConfig.nativeWriteString(3, "internalAddr", addresses[0]);
        AcsConfig.nativeWriteString(3, "externalAddr", addresses[1]);
    }

    public static AcsCfgPerformance readPerformance() {
        AcsCfgPerformance performance = new AcsCfgPerformance();
        nativeReadPerformance(performance);
        return performance;
    }

    public static AcsCfgNetwork readNetwork() {
        AcsCfgNetwork network = new AcsCfgNetwork();
        nativeReadNetwork(network);
        // The labels come from nativeIsockType after the native read, so they match the integer
        // types just loaded.
        network.aSockType = nativeIsockType(network.audioSockType);
        network.vSockType = nativeIsockType(network.videoSockType);
        return network;
    }

    /**
     * Returns "<producer version>, <AcsConfig.getVersion()>", where the first part is
     * producer.general.version from the push producer JSON. Any parse failure or missing key
     * yields null rather than an exception.
     */
    public static String getVersionInfo() {
        try {
            String json = nativeGetPushProducer();
            return new JSONObject(json).getJSONObject("producer").getJSONObject("general").getString("version") + ", " + AcsConfig.getVersion();
        } catch (Exception e) {
            return null;
        }
    }

    public static void setVdecOptimize(int value) {
        AcsConfig.nativeWriteInt(11, "vdecOptimize", value);
    }

    /**
     * Unknown keys are ignored without error. The value must match the key's expected type:
     * Integer keys throw ClassCastException for other types and NullPointerException when unboxing
     * null. A null key throws NullPointerException from the string switch.
     */
    public static void setConfig(String key, Object value) {
        switch (key) {
            case "vencType":
            case "playTracks":
                // vencType and playTracks share section 11 with the key written by
                // setVdecOptimize.
                nativeWriteInt(11, key, (Integer) value);
                return;
            case "enableAudioPerf":
                nativeWriteInt(5, "enableAudioPerformance", (Integer) value);
                return;
            case "networkType":
                nativeWriteInt(6, key, (Integer) value);
                return;
            case "traceId":
            case "userPhoneId":
                // Only these info keys accept null, and they pass it through as null instead of
                // the text "null".
                nativePutInfo(key, value != null ? value.toString() : null);
                return;
            case "enableVideoPerf":
                nativeWriteInt(5, "enableVideoPerformance", (Integer) value);
                return;
            case "extraUserAgent":
                nativePutInfo("userAgent", value != null ? value.toString() : null);
                return;
            case "audioSockType":
            case "connTimeout":
            case "videoSockType":
                nativeWriteInt(3, key, (Integer) value);
                return;
            case "frameAspect":
                nativeWriteInt(4, key, (Integer) value);
                return;
            case "useHEVC":
                // For example, useHEVC=true writes vcodec=32 and false writes 31.
                nativeWriteInt(1, "vcodec", ((Boolean) value).booleanValue() ? 32 : 31);
                return;
            case "enableCtrlPerf":
                nativeWriteInt(5, "enableCtrlPerformance", (Integer) value);
                return;
            case "workmode":
                nativeWriteInt(0, key, (Integer) value);
                return;
            case "boxid":
            case "devType":
                nativeWriteString(0, key, (String) value);
                return;
            case "vBuffering":
                // Stored as 1 or 0 because the key is written with nativeWriteInt.
                nativeWriteInt(4, key, ((Boolean) value).booleanValue() ? 1 : 0);
                return;
            case "defaultProfileGroup":
                nativeWriteInt(5, key, (Integer) value);
                return;
            default:
                return;
        }
    }

    /**
     * Mirrors setConfig's mapping for the keys both share, so a value set through enableVideoPerf
     * reads back from enableVideoPerformance in section 5. sdkVersion, appName, address and
     * peerDisplayRotation exist only here. traceId, userPhoneId, useHEVC, workmode, devType,
     * vBuffering and defaultProfileGroup are write-only and return null.
     */
    public static Object getConfig(String key) {
        switch (key) {
            case "frameAspect":
                return Integer.valueOf(nativeReadInt(4, key));
            case "boxid":
            case "sdkVersion":
            case "appName":
                return nativeReadString(0, key);
            case "extraUserAgent":
                return nativeGetInfo("userAgent");
            case "peerDisplayRotation":
                // The public name differs from the stored key: this reads displayRotation from
                // section 7.
                return Integer.valueOf(nativeReadInt(7, "displayRotation"));
            case "enableCtrlPerf":
                return Integer.valueOf(nativeReadInt(5, "enableCtrlPerformance"));
            case "enableAudioPerf":
                return Integer.valueOf(nativeReadInt(5, "enableAudioPerformance"));
            case "playTracks":
                return Integer.valueOf(nativeReadInt(11, key));
            case "enableVideoPerf":
                return Integer.valueOf(nativeReadInt(5, "enableVideoPerformance"));
            case "networkType":
                return Integer.valueOf(nativeReadInt(6, key));
            case "connTimeout":
                return Integer.valueOf(nativeReadInt(3, key));
            case "vencType":
                return Integer.valueOf(nativeReadInt(11, key));
            case "videoSockType":
                return Integer.valueOf(nativeReadInt(3, key));
            case "address":
                return nativeReadString(3, key);
            case "audioSockType":
                return Integer.valueOf(nativeReadInt(3, key));
            default:
                return null;
        }
    }
}
