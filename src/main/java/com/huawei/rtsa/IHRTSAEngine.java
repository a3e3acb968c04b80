/*
 * Wraps a native real-time streaming engine whose instance is held in mNativeHandle, created in
 * the constructor. Static setup comes first: available checks the platform, and loadLibraries
 * loads the two shared libraries. genResources unpacks the bundled resources and sets rootDir. The
 * constructor's log path and setInitConfig's file paths are resolved against rootDir, and
 * clearResources later deletes the log directory under it.
 */
package com.huawei.rtsa;

import android.content.Context;
import android.os.Build;

import com.cylara.utils.AssetUtils;
import com.cylara.utils.DeviceUtils;
import com.cylara.utils.ShellExecutor;

import java.io.File;
import java.nio.ByteBuffer;

public final class IHRTSAEngine {
    public static final String LIB_RTSA_CONTROL = "librtsaControl.so";
    public static final String LIB_RTSA_P2P = "librtsap2p.so";
    /**
     * Ends in a separator once genResources has run; empty until then.
     */
    public static String rootDir = "";
    public final long mNativeHandle;

    public static native void nativeClassInit();

    public native int destory();

    public native int joinRoom(HRTSAEngineParam.HRTSAJoinParam param);

    public native int leaveRoom();

    public native int requestKeyFrame(String userId, int streamId);

    public native int sendAudioFrameData(ByteBuffer buffer, HRTSAEngineParam.HRTSAFrameAudioOption option);

    public native int sendVideoFrameData(int streamId, ByteBuffer buffer, HRTSAEngineParam.HRTSAFrameVideoOption option);

    public native int setEncryption(HRTSAEngineParam.HRTSAEncryptionConfig config);

    public native int setInitConfig(HRTSAEngineParam.HRTSAInitConfig config);

    public native int startLocalAudioStream();

    public native int startLocalVideoStream(int streamId);

    public native int startRemoteAudioStream(String userId);

    public native int startRemoteVideoStream(String userId, int streamId);

    public native int stopLocalAudioStream();

    public native int stopLocalVideoStream(int streamId);

    public native int stopRemoteAudioStream(String userId);

    public native int stopRemoteVideoStream(String userId, int streamId);

    public IHRTSAEngine(String appId, IHRTSAEventHandler callBack) {
        // Logs go to the "log" subdirectory of rootDir, the same directory that clearResources
        // removes.
        this(appId, "log", callBack);
    }

    public IHRTSAEngine(String appId, String logCacheDir, IHRTSAEventHandler callBack) {
        HRTSAEngineParam.HRTSACreateParam param = new HRTSAEngineParam.HRTSACreateParam();
        param.appId = appId;
        param.countryCode = "CN";
        param.logPath = new File(rootDir, logCacheDir).getAbsolutePath();
        // Log filter 3, log size 100, event tracking on, relay mode 0 and country code are fixed
        // for every engine; only appId and the log directory vary.
        param.logFilter = 3;
        param.logSize = 100;
        param.enableEventTracking = true;
        param.relayMode = 0;
        this.mNativeHandle = createHRTSAEngine(param, callBack);
    }

    public static native long createHRTSAEngine(HRTSAEngineParam.HRTSACreateParam param, IHRTSAEventHandler handler);

    public int setEncryption() {
        HRTSAEngineParam.HRTSAEncryptionConfig config = new HRTSAEngineParam.HRTSAEncryptionConfig();
        // Convenience overload that fixes the encryption mode at 3.
        config.cryptionMode = 3;
        return setEncryption(config);
    }

    public int setInitConfig() {
        HRTSAEngineParam.HRTSAInitConfig config = new HRTSAEngineParam.HRTSAInitConfig();
        // Both paths resolve under rootDir, the directory that genResources unpacks into.
        config.grsRootPath = new File(rootDir, "nk-grs").getAbsolutePath();
        config.caFilePath = new File(rootDir, "012-DigiCert-Global-Root-CA.cer").getAbsolutePath();
        return setInitConfig(config);
    }

    public static boolean available() {
        // Requires API level 25 or later and a 32- or 64-bit ARM ABI; any other ABI, such as x86,
        // returns false.
        if (Build.VERSION.SDK_INT < 25) {
            return false;
        }
        String abi = DeviceUtils.getCpuAbi();
        if ("armeabi-v7a".equals(abi)) {
            return true;
        }
        if ("arm64-v8a".equals(abi)) {
            return true;
        }
        return false;
    }

    public static boolean loadLibraries(String libPath) {
        File ctrlLib = new File(libPath, LIB_RTSA_CONTROL);
        File p2pLib = new File(libPath, LIB_RTSA_P2P);
        // Both libraries must exist before either is loaded, so a missing p2p library leaves the
        // control library unloaded as well. The control library is loaded before the p2p one.
        if (!ctrlLib.exists() || !p2pLib.exists()) {
            return false;
        }
        System.load(ctrlLib.getAbsolutePath());
        System.load(p2pLib.getAbsolutePath());
        return true;
    }

    // Copies the bundled rtsa.tar asset into the root directory and unpacks it there.
    public static void genResources(Context context, String dirPath) {
        // Appending the separator keeps the tar -C target a directory path; for example,
        // "/data/rtsa" becomes "/data/rtsa/".
        if (!dirPath.endsWith("/") && !dirPath.endsWith("\\")) {
            dirPath = dirPath + "/";
        }
        // rootDir is set before the null and empty checks, so even a call that returns early
        // changes where later paths resolve.
        rootDir = dirPath;
        if (context == null || dirPath.isEmpty()) {
            return;
        }
        File tar = new File(rootDir, "rtsa.tar");
        AssetUtils.copyAsset(context, "rtsa.tar", new File(rootDir));
        ShellExecutor.getInstance().exec("tar -xvf " + tar.getAbsolutePath() + " -C " + rootDir);
        // The archive is deleted once the extract command has run.
        tar.delete();
    }

    public static void clearResources() {
        // With an empty root, nothing is deleted.
        if (!rootDir.isEmpty()) {
            File logDir = new File(rootDir, "log");
            ShellExecutor.getInstance().exec("rm -rf " + logDir.getAbsolutePath());
        }
    }
}
