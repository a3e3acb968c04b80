/*
 * Applies hot-fix patches kept under baseDir/sdkPatch. These are a dex jar handed to
 * SdkUtils.loadClass, native libraries for the current CPU ABI that are copied into the app's
 * private sdkPatch directory and loaded with System.load, and a skin package turned into a
 * Resources object. applyPatch runs the jar and library steps and sends one result to the listener
 * through notifyResult. clearPatchFiles deletes all three kinds of patch and returns to the
 * bundled libraries and default resources. The shared singleton needs application and baseDir set
 * before these calls, and HotfixConsts.patchFileNames must hold the library names, which
 * applyPatch fills first from FixInfo.
 */
package com.sq.libhotfix;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.sq.libhotfix.consts.HotFixEventCode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotFixLoader {
    /**
     * Volatile, so a thread that reads it in the unlocked check of getInstance sees a fully
     * constructed loader.
     */
    public static volatile HotFixLoader instance;

    /**
     * Used for getDir, getResources and lifecycle registration. clearPatchFiles and the jar and
     * library loaders use it without a null check, so it must be set first; loadSkin only warns
     * when it is null.
     */
    public Application application = null;

    /**
     * Receives every applyPatch result through notifyResult; while it is null, results are
     * dropped.
     */
    public HotFixResultListener listener;

    /**
     * Root under which the sdkPatch folder with the jar, the skin and the jni subfolders is looked
     * up; every path here is built by string concatenation on it.
     */
    public String baseDir;

    /**
     * ABI name from SdkUtils.cpuAbi(), set once in the constructor. It is the folder between jni
     * and the library file, so patch libraries are only found for that ABI.
     */
    public String cpuType;

    /**
     * The first null check avoids locking once the loader exists. The second check, inside the
     * class lock, stops two threads that both saw null from building two loaders.
     */
    public static HotFixLoader getInstance() {
    if (instance == null) {
        synchronized (HotFixLoader.class) {
            if (instance == null) {
                instance = new HotFixLoader();
            }
        }
    }
    return instance;
}

    public HotFixLoader() {
    cpuType = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.cpuAbi();
    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug(new Object[]{"cpuType:" + cpuType});
}

    /**
     * Checks only the first name in patchFileNames. For example, baseDir /data/p, cpuType
     * arm64-v8a and name fix give /data/p/sdkPatch/jni/arm64-v8a/libfix.so. An empty name list
     * gives false, and so does a missing first file even when others exist.
     */
    public final boolean hasSoFile() {
    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"checkFileExist"});
    String[] sdkFixJniLibs = com.sq.libhotfix.consts.HotfixConsts.patchFileNames;
    if (sdkFixJniLibs.length > 0) {
        String libName = sdkFixJniLibs[0]; // 只用来预检测是否需要更新
        File soFile = new File(baseDir + "/sdkPatch/jni/" + cpuType + "/" + "lib" + libName + ".so");
        if (soFile.exists()) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"so File exists:" + soFile.getAbsolutePath()});
            return true;
        } else {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"so File not found"});
        }
    }

    return false;
}

    /**
     * File collapses the doubled slash, so this checks baseDir/sdkPatch/patchDexJarName, the same
     * file that loadClassFromJar and clearPatchFiles use.
     */
    public final boolean hasJarFile() {
    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"checkJarInFileExist" + baseDir + "/sdkPatch/"});
    File jarFile = new File(baseDir + "/sdkPatch/"
            + "/" + com.sq.libhotfix.consts.HotfixConsts.patchDexJarName);
    if (jarFile.exists()) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"jar File exists:" + jarFile.getAbsolutePath()});
        return true;
    } else {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"jar File not found"});
    }
    return false;
}

    /**
     * Same check for the skin package, at the path loadSkin builds and passes on as a string.
     */
    public final boolean hasSkinFile() {
    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"checkSkinInFileExist"});
    File skinFile = new File(baseDir + "/sdkPatch/"
            + "/" + com.sq.libhotfix.consts.HotfixConsts.skinFileName);
    if (skinFile.exists()) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Skin File exists:" + skinFile.getAbsolutePath()});
        return true;
    } else {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Skin File not found"});
    }
    return false;
}

    /**
     * Removes patches in a fixed order: the jni folder, then a reload of the bundled libraries by
     * name, then the jar, then the skin file together with the skin hooks. Each step re-runs its
     * has-check only to log whether the delete worked. A failure is printed and the next step
     * still runs.
     */
    public void clearPatchFiles() {
    boolean hasSoFile = hasSoFile();
    if (hasSoFile) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"clearSoInFiles"});
        try {
            File soFile = new File(baseDir + "/sdkPatch" + "/jni");
            // Passes the whole sdkPatch/jni folder, covering every ABI subfolder, to
            // SdkUtils.delete.
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.delete(soFile);
            if (hasSoFile()) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"so删除失败"});
            } else {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"so已删除"});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Runs whether or not a library patch existed. Each name in patchFileNames is loaded from the
    // app's own native library folder, and load errors are only printed.
    loadLibs();
    boolean hasJarFile = hasJarFile();
    if (hasJarFile) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"clearJarInFiles"});
        try {
            File jarFile = new File(baseDir + "/sdkPatch" + "/"
                    + com.sq.libhotfix.consts.HotfixConsts.patchDexJarName);
            // The boolean from delete is ignored; the following hasJarFile decides what is logged.
            jarFile.delete();
            if (hasJarFile()) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Jar删除失败"});
            } else {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Jar已删除"});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean hasSkinFile = hasSkinFile();
    if (hasSkinFile) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"clearSkinInFiles"});
        try {
            File skinFile = new File(baseDir + "/sdkPatch" + "/"
                    + com.sq.libhotfix.consts.HotfixConsts.skinFileName);
            skinFile.delete();
            if (hasSkinFile()) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Skin删除失败"});
            } else {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Skin已删除"});
            }
            // 注销皮肤框架并恢复默认资源
            com.sq.libhotfix.skin.SkinManager skinManager = com.sq.libhotfix.skin.SkinManager.getInstance();
            // Undoes what loadSkin registered, removing both the activity lifecycle callbacks and
            // the handler's entry in the observer list, so later activities and applySkin passes
            // no longer reach it.
            com.sq.libhotfix.skin.SkinLifecycleHandler lifecycle = skinManager.lifecycleHandler;
            if (lifecycle != null) {
                lifecycle.application.unregisterActivityLifecycleCallbacks(lifecycle.lifecycleCallbacks);
                List<com.sq.libhotfix.skin.listener.SkinObserver> observers =
                        com.sq.libhotfix.skin.SkinManager.getInstance().observers;
                if (observers != null) {
                    observers.remove(lifecycle);
                }
            }
            // Dropping skinResources and setting isDefaultSkin puts the skin manager back on the
            // app's own resources.
            if (skinManager.skinResources != null) {
                skinManager.skinResources = null;
            }
            skinManager.isDefaultSkin = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Outside every try block, so a null application fails here with a NullPointerException;
    // FixInfo.init receives the app's own Resources.
    FixInfo.init(application.getResources());

}

    /**
     * patchFileNames must be filled from FixInfo before hasSoFile reads its first entry, and the
     * jar is tried before the libraries. Without a library patch, the bundled libraries are loaded
     * instead. Exactly one result is sent because the two final conditions are complementary.
     * Neither file gives NO_UPDATE with "No patch"; otherwise the result is HOT_FIX_SUCCESS only
     * when both error buffers are empty.
     */
    public static void applyPatch(HotFixLoader patcher) {
        com.sq.libhotfix.consts.HotfixConsts.patchFileNames = FixInfo.getSdkFixJniLibs();
        StringBuilder jarError = new StringBuilder("");
        boolean hasJarFile = patcher.hasJarFile();
        if (hasJarFile) {
            patcher.loadClassFromJar(jarError);
        }
        boolean hasSoFile = patcher.hasSoFile();
        StringBuilder soError;
        if (hasSoFile) {
            soError = patcher.loadFilesSo();
        } else {
            soError = new StringBuilder();
            patcher.loadLibs();
        }
        if (!hasJarFile && !hasSoFile) {
            patcher.notifyResult(HotFixEventCode.NO_UPDATE, "No patch");
        }
        if ((hasSoFile || hasJarFile)) {
            // Example: a jar whose load throws with message bad, and no library patch, give an
            // empty soError and a jarError of bad. The result is HOT_FIX_FAIL with the text fail：,
            // a newline and bad.
            patcher.notifyResult(soError.toString().isEmpty() && jarError.toString().isEmpty() ?
                            HotFixEventCode.HOT_FIX_SUCCESS : HotFixEventCode.HOT_FIX_FAIL,
                    soError.toString().isEmpty()
                            && jarError.toString().isEmpty() ?
                            "success" : "fail：" + soError + "\n" + jarError);
        }

    }

    /**
     *
     * @param error 加载失败时追加错误信息
     */
    private void loadClassFromJar(StringBuilder error) {
        // Passes the jar path, the private app_sdkPatch folder from getDir (created if absent) and
        // the class name com.sq.libhotfix.FixInfo to SdkUtils.loadClass.
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"loadClassFromJar"});

        try {
            File jarFile = new File(baseDir + "/sdkPatch" + "/"
                    + com.sq.libhotfix.consts.HotfixConsts.patchDexJarName);

            File cacheDir = application.getDir("sdkPatch", 0);

            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error(jarFile.getAbsolutePath());
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.loadClass(application,
                    jarFile.getAbsolutePath(), cacheDir, null, "com.sq.libhotfix.FixInfo");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"cp-sqHotfix",
                    "HotFix try patch, throw RuntimeException " + throwable.getMessage()});
            // Any Throwable, errors included, lands here. A null message appends the text null, so
            // jarError still becomes non-empty and applyPatch reports HOT_FIX_FAIL.
            error.append(throwable.getMessage());
        }


    }

    /**
     * For each name, copies the patch library into app_sdkPatch as lib<name>.so, loads that copy
     * with System.load, and collects error messages into the returned buffer. applyPatch treats
     * any non-empty buffer as failure.
     */
    private StringBuilder loadFilesSo(){
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"loadFilesSo "
                + Arrays.toString(com.sq.libhotfix.consts.HotfixConsts.patchFileNames)});

        File cacheDir = application.getDir("sdkPatch", 0);
        StringBuilder error = new StringBuilder("");
        for (String libName : com.sq.libhotfix.consts.HotfixConsts.patchFileNames) {
            File soFile = new File(baseDir + "/sdkPatch/jni/" + cpuType + "/" + "lib" + libName + ".so");

            // 复制到/data/user/0/pkg/app_sdkPatch目录
            File to = new File(cacheDir, "lib" + libName + ".so");
            // An old copy is deleted first so that FileOutputStream writes a fresh file; the
            // delete result is only logged.
            if (to.exists()) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"prepareToInternalStorage delete "
                        + to.delete()});
            }

            BufferedInputStream in = null;
            OutputStream out = null;
            try {
                in = new BufferedInputStream(new FileInputStream(soFile));
                out = new BufferedOutputStream(new FileOutputStream(to));
                byte[] buffer = new byte[2048];
                int count;

                // read returns -1 at end of file, which ends the loop; with a non-zero length it
                // never returns 0.
                while ((count = in.read(buffer, 0, buffer.length)) > 0) {
                    out.write(buffer, 0, count);
                }
                // Streams are closed and set to null here, so the finally block only closes what
                // an exception left open.
                out.close();
                out = null;
                in.close();
                in = null;
            } catch (IOException e) {
                // 复制失败时下面关闭流，再按文件是否存在处理
                e.printStackTrace();
                // A missing source throws before the output file is created, so the exists check
                // below fails and the bundled library is loaded. A failure after the output was
                // opened leaves that file in place, and it still goes to System.load.
                error.append(e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (to.exists()) {
                try {
                    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"loadFilesSo "
                            + to.getAbsolutePath()});
                    System.load(to.getAbsolutePath());
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    // If the copy cannot be linked, both the copy and the source under jni are
                    // deleted, so the next run finds no source for this name. The bundled library
                    // of the same name is then loaded.
                    to.delete();
                    soFile.delete();
                    // 回退主包的so库
                    loadLibsByName(libName);
                    e.printStackTrace();
                    error.append(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    error.append(e.getMessage());
                }
            } else {
                // No copy exists, for example because the source was missing, so the bundled
                // library is loaded by name.
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"File not found " + libName});
                loadLibsByName(libName);
            }
        }
        return error;
    }

    /**
     * System.loadLibrary maps fix to libfix.so in the app's native library folder. Failures are
     * only printed, so callers cannot tell whether the fallback worked.
     */
    public final void loadLibsByName(String libName) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"loadLibsSo by name " + libName});

        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every name in patchFileNames from the bundled libraries; one failing name does not
     * stop the rest.
     */
    public final void loadLibs(){
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"loadLibsSo"
                + Arrays.toString(com.sq.libhotfix.consts.HotfixConsts.patchFileNames)});
        for (String s : com.sq.libhotfix.consts.HotfixConsts.patchFileNames) {
            try {
                System.loadLibrary(s);
            } catch (UnsatisfiedLinkError | Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载皮肤
     * @param listener 皮肤加载结果回调
     */
    public final void loadSkin(com.sq.libhotfix.skin.listener.SkinChangeListener listener) {
        // 初始化皮肤框架
        com.sq.libhotfix.skin.SkinManager skinManager = com.sq.libhotfix.skin.SkinManager.getInstance();
        // Without an application, no lifecycle handler is installed and the skin manager keeps its
        // earlier context. The load below then stops with "context is null" unless a context was
        // set before.
        if (application == null) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn(new Object[]{"application is null"});
        } else {
            skinManager.context = application;
            com.sq.libhotfix.skin.config.SkinConfig.SUnionSdkQQ = false;
            // A handler from an earlier call is unregistered and removed from the observers, so
            // repeated loadSkin calls leave one handler registered rather than one per call.
            com.sq.libhotfix.skin.SkinLifecycleHandler previous = skinManager.lifecycleHandler;
            if (previous != null) {
                if (previous.application != null) {
                    previous.application.unregisterActivityLifecycleCallbacks(previous.lifecycleCallbacks);
                }
                if (skinManager.observers != null) {
                    skinManager.observers.remove(previous);
                }
            }
            com.sq.libhotfix.skin.SkinLifecycleHandler lifecycle = new com.sq.libhotfix.skin.SkinLifecycleHandler();
            skinManager.lifecycleHandler = lifecycle;
            lifecycle.application = application;
            // The new handler's callbacks are registered on the application, and it joins the
            // observer list (created on first use), so it receives applySkin when a skin loads.
            application.registerActivityLifecycleCallbacks(lifecycle.lifecycleCallbacks);
            com.sq.libhotfix.skin.SkinManager observerHolder = com.sq.libhotfix.skin.SkinManager.getInstance();
            if (observerHolder.observers == null) {
                observerHolder.observers = new ArrayList<>();
            }
            if (!observerHolder.observers.contains(lifecycle)) {
                observerHolder.observers.add(lifecycle);
            }
        }
        // 皮肤包的路径
        String skinPath = baseDir + "/sdkPatch/" + "/" + com.sq.libhotfix.consts.HotfixConsts.skinFileName;
        // Without a skin file, the caller's listener only gets onPathChanged, nothing below runs,
        // and the resources stay as they were.
        if (!hasSkinFile()) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"There are no skin pack " + skinPath});
            if (listener != null) {
                listener.onPathChanged("There are no skin pack ");
            }
        } else {
            // 存在皮肤包
            com.sq.libhotfix.skin.SkinManager loader = com.sq.libhotfix.skin.SkinManager.getInstance();
            // Wraps the caller's listener. Success passes straight through, and each failure
            // message gets the prefix "Failed to load skin pack", so "The skin package is
            // incomplete" becomes "Failed to load skin pack The skin package is incomplete".
            com.sq.libhotfix.skin.listener.SkinChangeListener skinCallback = new com.sq.libhotfix.skin.listener.SkinChangeListener() {
                @Override
                public void onResourcesChanged(Resources newResources) {
                    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Skin pack loaded successfully"});
                    if (listener != null) {
                        listener.onResourcesChanged(newResources);
                    }
                }

                @Override
                public void onPathChanged(String message) {
                    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Failed to load skin pack " + message});
                    if (listener != null) {
                        listener.onPathChanged("Failed to load skin pack " + message);
                    }
                }


            };
            try {
                // These early returns leave skinResources and isDefaultSkin untouched.
                if (loader.context == null) {
                    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn(new Object[]{"context is null"});
                    skinCallback.onPathChanged("context is null, skin is not init!");
                    return;
                }
                if (!new File(skinPath).exists()) {
                    skinCallback.onPathChanged("There are no skin pack");
                    return;
                }
                // getPackageArchiveInfo returns null when the file cannot be parsed as a package;
                // the package name it reads becomes skinPackageName.
                PackageInfo packageArchiveInfo = loader.context.getPackageManager().getPackageArchiveInfo(skinPath, 1);
                if (packageArchiveInfo == null) {
                    skinCallback.onPathChanged("Failed to obtain skin bag name");
                    return;
                }
                loader.skinPackageName = packageArchiveInfo.packageName;
                // 通过反射把皮肤包加入新的AssetManager
                AssetManager assetManager = AssetManager.class.newInstance();
                // addAssetPath is called by reflection on the new AssetManager. The Resources
                // built on it reuse the app's display metrics and configuration, so density and
                // locale qualifiers resolve as they do for the app.
                assetManager.getClass().getMethod("addAssetPath", String.class).invoke(assetManager, skinPath);
                Resources appResources = loader.context.getResources();
                Resources skinResources = new Resources(assetManager, appResources.getDisplayMetrics(),
                        appResources.getConfiguration());
                // The skin is made active before the check so that readAsset reads
                // patchConfig.json from the skin. When that read returns null, the manager goes
                // back to the app's resources and the default skin.
                loader.isDefaultSkin = false;
                loader.skinResources = skinResources;
                if (SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.readAsset(skinResources, "patchConfig.json") == null) {
                    loader.isDefaultSkin = true;
                    loader.skinResources = loader.context.getResources();
                    skinCallback.onPathChanged("The skin package is incomplete");
                    return;
                }
                // On success the listener is told first; then every observer, including the
                // handler added above, gets applySkin.
                skinCallback.onResourcesChanged(loader.skinResources);
                List<com.sq.libhotfix.skin.listener.SkinObserver> observers = loader.observers;
                if (observers != null) {
                    for (com.sq.libhotfix.skin.listener.SkinObserver observer : observers) {
                        observer.applySkin();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a reflection error, marks the default skin, while
                // skinResources keeps whatever was assigned before the exception.
                loader.isDefaultSkin = true;
                skinCallback.onPathChanged(e.getMessage());
            }
        }

    }

    /**
     * 通知回调结果
     * @param code 结果码
     * @param msg 结果信息
     */
    public void notifyResult(HotFixEventCode code, String msg) {
        // Takes the class lock, which getInstance also uses, and calls the listener on the
        // caller's thread; with no listener the result is dropped.
        synchronized (HotFixLoader.class) {
            HotFixResultListener resultListener = this.listener;
            if (resultListener != null) {
                resultListener.onResult(code, msg);
            }
        }

    }

}
