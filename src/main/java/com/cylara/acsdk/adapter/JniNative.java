/*
 * Loads the native libraries and caches objects built by native code. loadNativeLibs loads vfs,
 * then uses a VFS archive to load three per-ABI dependency libraries, and then loads four SDK
 * libraries by name. On any failure, fallbackLoad copies the app's native library directory into a
 * private folder, extracts the dependencies there and loads all seven files by absolute path.
 * initNatives calls natives, so it must run after loading; getCipher and getKeyStore build their
 * objects on first use and keep them in static fields.
 */
package com.cylara.acsdk.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.cylara.acsdk.codec.JniCodec;
import com.cylara.acsdk.gles.EglRender;
import com.cylara.acsdk.vfs.VFS;
import com.cylara.utils.Log;
import com.cylara.utils.IoUtils;

import java.io.File;
import java.security.KeyStore;

import javax.crypto.Cipher;

public final class JniNative {
    public static final String TAG = "JniNative";

    /**
     * Cached by getCipher and null until its first call.
     */
    public static Cipher cipher;
    public static KeyStore keyStoreFalse;
    public static KeyStore keyStoreTrue;
    public static native Cipher nativeCipher();

    /**
     * Builds the cipher natively on first use and returns the same object on later calls.
     */
    public static Cipher getCipher() {
        if (cipher == null) {
            cipher = nativeCipher();
        }
        return cipher;
    }

    public static native KeyStore wssKeyStore(String dir, boolean isWss);
    /**
     * Both stores are rebuilt from the app cache directory if either is still null; isWss then
     * selects which one is returned, and getDefaultKeyStore always asks for the true one.
     */
    public static KeyStore getKeyStore(boolean isWss) {
        if (keyStoreFalse == null || keyStoreTrue == null) {
            File dir = com.cylara.utils.ContextProvider.getContext().getCacheDir();
            keyStoreFalse = wssKeyStore(dir.getPath(), false);
            keyStoreTrue = wssKeyStore(dir.getPath(), true);
        }
        return isWss ? keyStoreTrue : keyStoreFalse;
    }

    public static KeyStore getDefaultKeyStore() {
        return getKeyStore(true);
    }

    public static native void nativeInit(String dir, String pkg);
    public static native void nativeDeinit();
    public static native void nativeClassInit();
    public static native void nativeRelease();

    public static String[] getNativeLibNames() {
        return new String[]{"acsdk-framework","acsdk-consumer","acsdk-shared","acsplayer"};
    }

    public static void loadNativeLibs(Context context, File filterVfs) {
        ApplicationInfo ai = context.getApplicationInfo();

        String abi = com.cylara.utils.DeviceUtils.getCpuAbi();
        Log.info(TAG, "nativeLibraryDir=" + ai.nativeLibraryDir);
        Log.info(TAG, "CPU_ABI=" + Build.CPU_ABI + "," + Build.VERSION.SDK_INT + "; getLibCpuAbi=" + abi);

        // Loaded outside the try, so a failure here propagates to the caller instead of starting
        // fallbackLoad.
        System.loadLibrary("vfs");

        try {
            VFS vfs = openVfs(context, filterVfs);
            // The three ABI-prefixed dependency paths are loaded from the VFS before the SDK
            // libraries below; clear runs only if load succeeds.
            vfs.load(libPathsIn(abi));
            vfs.clear();

            for (String name : getNativeLibNames()) {
                System.loadLibrary(name);
            }
        } catch (Throwable e) {
            Log.error(TAG, e.toString());
            e.printStackTrace();
            fallbackLoad(context, filterVfs);
        }
    }

    public static void fallbackLoad(Context context, File filterVfs) {
        // The private lib folder is reset and refilled with every file from the app's native
        // library directory; a null listing is treated as empty.
        File workingDir = context.getDir("lib", Context.MODE_PRIVATE);
        com.cylara.utils.HostUtils.resetDir(context, workingDir);
        ApplicationInfo ai = context.getApplicationInfo();
        String[] files = new File(ai.nativeLibraryDir).list();
        if (files == null) {
            files = new String[0];
        }
        for (String f : files) {
            IoUtils.copyToDir(new File(ai.nativeLibraryDir, f), workingDir);
        }
        String abi = com.cylara.utils.DeviceUtils.getCpuAbi();

        VFS vfs = openVfs(context, filterVfs);
        // pick extracts the dependency libraries into workingDir, so every name in soFileNames can
        // then be loaded from there by absolute path, in the listed order.
        vfs.pick(libPathsIn(abi), workingDir);
        vfs.clear();

        for (String name : soFileNames()) {
            System.load(new File(workingDir, name).getPath());
        }
    }

    public static String[] libPathsIn(String abi) {
        return new String[]{ abi + "/libyuv.so", abi + "/libopenssl.so", abi + "/libopus.so"};
    }

    public static String[] soFileNames() {
        return new String[]{
                "libyuv.so", "libopenssl.so", "libopus.so",
                "libacsdk-framework.so", "libacsdk-consumer.so",
                "libacsdk-shared.so", "libacsplayer.so"
        };
    }

    // try to open vfs.
    public static VFS openVfs(Context context, File filterVfs) {
        // An existing filterVfs file takes priority; otherwise the default VFS_DAT data for the
        // device ABI is opened.
        if (filterVfs != null && filterVfs.exists()) {
            return new VFS(context, filterVfs);
        }
        final String name = VFS.VFS_DAT;
        return new VFS(context, com.cylara.utils.DeviceUtils.getCpuAbi(), name);
    }

    public static void initNatives() {
        // Must run after the libraries load, since calling these natives earlier throws
        // UnsatisfiedLinkError.
        nativeClassInit();
        AcsPlayer.initClasses();
        JniCodec.nativeClassInit();
        EglRender.nativeClassInit();
    }
}
