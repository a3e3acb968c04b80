// Stand-in for the older streaming engine's com.cylara.acsdk.AcsSdk (not in the tree): only the members this project calls.
package com.cylara.acsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylara.acsdk.adapter.JniNative;
import com.cylara.acsdk.core.AcsConfig;
import com.cylara.utils.ContextHolder;
import com.cylara.utils.Log;

import java.io.File;

/** Entry point of the streaming SDK: loading its libraries, init, preferences, runtime state. */
public final class AcsSdk {
    private static final AcsSdk INSTANCE = new AcsSdk();
    private static final Runtime RUNTIME = new Runtime();
    private static String sdkVersion = "";
    private long launchDelayed;

    /** State of the SDK while it runs. */
    public static final class Runtime {
        private boolean silent;

        public boolean isSilent() {
            return silent;
        }

        public Settings.VideoConfig getVideoConfig() {
            return SettingsManager.getInstance().getVideoConfig();
        }
    }

    private AcsSdk() {
    }

    public static AcsSdk getInstance() {
        return INSTANCE;
    }

    public static Runtime getRuntime() {
        return RUNTIME;
    }

    /** Loads the engine's native libraries (a failure is logged; the engine then stays unavailable). */
    public static void loadLibs(Context context, File filterVfs) {
        try {
            JniNative.loadNativeLibs(context, filterVfs);
        } catch (Throwable e) {
            Log.error("AcsSdk", "loadLibs: " + e);
        }
    }

    public static void init(Context context, File workspace, boolean enableLog) {
        ContextHolder.init(context);
        if (workspace != null) {
            workspace.mkdirs();
            AcsConfig.setPath(workspace.getPath());
        }
        RUNTIME.silent = false;
    }

    public static void initSilently(Context context, File workspace) {
        init(context, workspace, false);
        RUNTIME.silent = true;
    }

    public static SharedPreferences getPreferences() {
        return ContextHolder.get().getSharedPreferences("acsdk", Context.MODE_PRIVATE);
    }

    public static void setSdkVersion(String version) {
        sdkVersion = version != null ? version : "";
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    /** Delay (ms) before a launch. */
    public void setLaunchDelayed(long delayMs) {
        launchDelayed = delayMs;
    }

    public long getLaunchDelayed() {
        return launchDelayed;
    }
}
