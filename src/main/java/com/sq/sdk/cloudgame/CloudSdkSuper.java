/*
 * Starts the SDK from Application.onCreate: it enables logging, loads the vfs native library,
 * unpacks three bundled libraries through VFS and then starts the hot-fix engine. If the VFS step
 * throws, extractLibs copies the app's native libraries into a private directory, points the class
 * loader's matching native directory entry at it by reflection and has VFS pick the libraries into
 * it. The hot-fix callback sets isInited and appends a JSON line to sdkPatch/hotFixTraceLog.log,
 * adding an install report from patchApiInfo.dat on success or failure.
 */
package com.sq.sdk.cloudgame;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cylara.acsdk.vfs.VFS;
import com.cylara.utils.BSLog;
import com.sq.libhotfix.HotFixApi;
import com.sq.libhotfix.utils.log.Logger;

import dalvik.system.PathClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

import sdk.cloud.util.CloudUtils;

public final class CloudSdkSuper {

    /**
     * Set true when the hot-fix callback runs and back to false on HOT_FIX_FAIL; false until the
     * callback arrives.
     */
    public static boolean isInited = false;
    public static boolean isInitOnAppCreate;

    /**
     * Throws IllegalStateException off the main thread before any state changes. isTestApi only
     * lowers the shared Logger's minimum to VERBOSE (2), the lowest level, so calls of every level
     * pass.
     */
    public static void onAppCreate(Application application, boolean isTestApi) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("CloudSdkSuper.onAppCreate() must be called on main thread");
        }
        isInitOnAppCreate = true;
        CloudSdk.setAppContext(application);
        if (isTestApi) {
            Logger.Holder.INSTANCE.minLevel = Log.VERBOSE;
        }
        // The shared Logger starts disabled, so this switch is what lets its output through.
        Logger.Holder.INSTANCE.enabled = true;
        BSLog.setup();

        ApplicationInfo applicationInfo = application.getApplicationInfo();
        // This directory, not applicationInfo.nativeLibraryDir, is the base for the VFS data and
        // the three library paths below.
        String nativeLibraryDir = CloudUtils.getLibCpuAbi(application);
        CloudUtils.logInfo(new Object[]{"nativeLibraryDir=" + applicationInfo.nativeLibraryDir});
        CloudUtils.logInfo(new Object[]{"CPU_ABI=" + Build.CPU_ABI + "," + Build.VERSION.SDK_INT + "; getLibCpuAbi=" + nativeLibraryDir});

        System.loadLibrary("vfs");

        // Any Throwable, native link errors included, leads to extractLibs; an exception thrown by
        // extractLibs itself escapes onAppCreate and the hot-fix start is skipped.
        try {
            VFS unpick = new VFS(application, nativeLibraryDir, VFS.VFS_DAT);
            unpick.load(getLibFiles(nativeLibraryDir));
            unpick.clear();
        } catch (Throwable t) {
            CloudUtils.logError(new Object[]{"cp-sqHotfix", t.toString()});
            t.printStackTrace();
            // 解压 so 文件
            extractLibs(application, nativeLibraryDir);
        }

        HotFixApi.onCreate(application, (code, msg) -> {
            CloudUtils.logDebug(new Object[]{"Hot fix init " + code});
            isInited = true;

            BSLog.setLevel(4);
            String logStr = "";
            String resultStr = null;
            // Only these three codes set resultStr; any other code logs an empty string and writes
            // no trace line.
            switch (code) {
                case HOT_FIX_SUCCESS:
                    logStr = "HOT_FIX_SUCCESS msg: " + msg;
                    resultStr = "success";
                    break;
                case HOT_FIX_FAIL:
                    logStr = "HOT_FIX_FAIL msg: " + msg;
                    resultStr = "fail";
                    isInited = false;
                    HotFixApi.clearUpdate();
                    break;
                case NO_UPDATE:
                    logStr = "NO_UPDATE msg: " + msg;
                    resultStr = "noUpdate";
                    break;
            }
            CloudUtils.logDebug(new Object[]{logStr});

            if (resultStr != null) {
                saveTraceLog(application, resultStr, logStr);
            }
        });
    }


    public static String sHotFixTraceLog = "hotFixTraceLog.log";
    /**
     * Appends one JSON object plus a newline per call, so the file holds one record per line. For
     * "success" and "fail" it adds reportSdkInstallResult; when the report is null, JSONObject.put
     * removes the key, so the field is just absent. Errors are printed, not thrown.
     */
    public static void saveTraceLog(Context context, String result, String message) {
        try {
            JSONObject main = new JSONObject();
            try {
                //组装json
                main.put("result", result);
                main.put("type", "sdk_hotfix");
                main.put("classify", "SdkApi");
                main.put("code", 0);
                main.put("classify", "SdkApi");
                main.put("message", message);
                main.put("userId", "");
                File basePath = new File(context.getFilesDir().getAbsolutePath() + "/sdkPatch/");
                //安装成功或失败时，附带已安装 patch 信息
                if (!"noUpdate".equals(result)) {
                    boolean isInstallSuccess = "success".equals(result);
                    JSONObject report = buildSdkInstallReport(context, basePath, isInstallSuccess);
                    main.put("reportSdkInstallResult", report);
                }
                String content = main.toString() + "\n";
                if (!basePath.exists()) {
                    basePath.mkdirs();
                }
                File file = new File(basePath, sHotFixTraceLog);
                FileOutputStream fileOutputStream = null;
                try {
                    // true opens the file in append mode; the stream is closed in finally even if
                    // write fails.
                    fileOutputStream = new FileOutputStream(file, true);
                    fileOutputStream.write(content.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            // 关闭文件输出流
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable $ex) {
            throw $ex;
        }
    }

    /**
     * Reads patchApiInfo.dat in 8 KiB chunks and parses it as JSON. Returns null when the file is
     * missing, empty or not valid JSON, lacks sdkId, or its recordId is already known to SpConst;
     * this method only checks for the record and adds none.
     */
    public static JSONObject buildSdkInstallReport(Context context, File filePath, boolean isInstallSuccess) {
        String patchApiInfoFileNake = "patchApiInfo.dat";
        File apiInfoFile = new File(filePath, patchApiInfoFileNake);
        JSONObject jObject = null;
        if (!apiInfoFile.exists()) {
            CloudUtils.logDebug(new Object[]{"readPatchApiInfo file not found"});
        } else {
            try (InputStream in = new FileInputStream(apiInfoFile)) {
                byte[] buff = new byte[1024 * 8];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int count;
                while ((count = in.read(buff, 0, buff.length)) != -1) {
                    baos.write(buff, 0, count);
                }
                String data = baos.toString();
                if (!TextUtils.isEmpty(data)) {
                    jObject = new JSONObject(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (jObject == null || jObject.opt("sdkId") == null) {
            return null;
        }

        try {
            String md5 = jObject.optString("packageMd5", "");
            String version = jObject.optString("newSdkFixVersion", "");
            String versionCode = jObject.optString("newSdkFixVersionCode", "");

            // Missing keys become empty strings: md5 "ab", version "1.0" and code "7" give
            // "ab_1.0_7"; all three missing give "__".
            String recordId = md5 + "_" + version + "_" + versionCode;
            if (SpConst.hasRecord(context, recordId)) {
                return null;
            }
            Map params = new HashMap();
            params.put("recordId", recordId);
            params.put("androidApiVersion", String.valueOf(Build.VERSION.SDK_INT));
            params.put("androidVersion", Build.VERSION.RELEASE);
            params.put("manufacturer", Build.MANUFACTURER);
            params.put("phoneModel", Build.MODEL);
            params.put("success", isInstallSuccess);

            // A Long is kept as is; anything else is parsed from its text, so Integer 42 or "42"
            // becomes 42L, while "x1" is logged and sdkId is left out.
            Object sdkId = jObject.opt("sdkId");
            if (sdkId != null) {
                if (sdkId instanceof Long) {
                    params.put("sdkId", sdkId);
                } else {
                    try {
                        params.put("sdkId", Long.parseLong(sdkId + ""));
                    } catch (NumberFormatException e) {
                        CloudUtils.logDebug(new Object[]{"sdkId parseLong error, " + sdkId});
                    }
                }
            }
            params.put("clientCode", Utils.getClientCode(context));
            params.put("patchApiInfo", jObject);

            return new JSONObject(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same three paths, in this order, go to VFS.load in onAppCreate and VFS.pick in
     * extractLibs.
     */
    public static String[] getLibFiles(String nativeLibraryDir) {
        return new String[]{
                nativeLibraryDir + "/libyuv.so",
                nativeLibraryDir + "/libopenssl.so",
                nativeLibraryDir + "/libopus.so"
        };
    }

    /**
     * SneakyThrows lets checked exceptions from the VFS calls leave without a throws clause. The
     * class loader entry is switched to the private lib directory first, then each regular file in
     * the app's native library directory is copied there, replacing same-named files, and VFS
     * picks the three libraries last. A failed copy is printed and the loop goes on.
     */
    @SneakyThrows
    public static void extractLibs(Context context, String nativeLibraryDir) {
        File libFileDir = context.getDir("lib", Context.MODE_PRIVATE);
        replaceNativeDir(libFileDir, context);

        ApplicationInfo appInfo = context.getApplicationInfo();
        String[] splits = new File(appInfo.nativeLibraryDir).list();
        if (splits != null) {
            for (String so : splits) {
                File file = new File(appInfo.nativeLibraryDir, so);
                if (file.isDirectory() || !file.exists()) {
                    continue;
                }

                FileChannel fis = null, fos = null;
                try {
                    if (libFileDir.exists() || libFileDir.mkdirs()) {
                        File destination = new File(libFileDir, file.getName());
                        fis = new FileInputStream(file).getChannel();
                        fos = new FileOutputStream(destination).getChannel();
                        fos.transferFrom(fis, 0, fis.size());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(fis);
                    closeQuietly(fos);
                }
            }
        }

        VFS pick = new VFS(context, nativeLibraryDir, VFS.VFS_DAT);
        pick.pick(getLibFiles(nativeLibraryDir), libFileDir);
        pick.clear();
    }

    /**
     * Reads pathList from the app's PathClassLoader, then its nativeLibraryDirectories, which may
     * be a List<File> or a File[]. Only the first entry whose absolute path equals
     * appInfo.nativeLibraryDir is replaced; with no match nothing changes. The collection is
     * changed in place and written back, and any failure, such as a class loader that is not a
     * PathClassLoader, is logged and ignored.
     */
    private static void replaceNativeDir(File nativeLibFileDir, Context context) {
        try {
            // 得到PathClassLoader然后反射获取 宿主的PathList，再反射获取pathList的nativeLibraryDirectories
            Object dexPathList = getField((PathClassLoader) context.getClassLoader(), "pathList");
            Object nativeLibraryDirectories = getField(dexPathList, "nativeLibraryDirectories");
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (nativeLibraryDirectories instanceof List) {
                @SuppressWarnings("unchecked") List<File> nativeLibFileDirs = (List<File>) nativeLibraryDirectories;
                // 替换与 nativeLibraryDir 相同的目录
                for (int i = 0; i < nativeLibFileDirs.size(); i++) {
                    File file = nativeLibFileDirs.get(i);
                    if (file.getAbsolutePath().equals(appInfo.nativeLibraryDir)) {
                        nativeLibFileDirs.set(i, nativeLibFileDir);
                        break;
                    }
                }
            } else if (nativeLibraryDirectories instanceof File[]) {
                File[] nativeLibFileDirs = (File[]) nativeLibraryDirectories;
                for (int i = 0; i < nativeLibFileDirs.length; i++) {
                    if (nativeLibFileDirs[i].getAbsolutePath().equals(appInfo.nativeLibraryDir)) {
                        nativeLibFileDirs[i] = nativeLibFileDir;
                        break;
                    }
                }
            }
            setField(dexPathList, "nativeLibraryDirectories", nativeLibraryDirectories);
        } catch (Throwable e) {
            CloudUtils.logError(new Object[]{"replaceNativeDir 异常" + e.toString()});
            e.printStackTrace();
        }

    }

    /**
     * Finds an instance field on the object's class or a superclass, throwing NoSuchFieldException
     * if none; access is opened only for the read and reset afterwards. The cast to T is
     * unchecked, so a wrong type fails at the caller's assignment.
     */
    @SneakyThrows
    public static <T> T getField(Object source, String fieldName) {
        Field f = findField(source.getClass(), fieldName, false);
        if (f == null) {
            throw new NoSuchFieldException(fieldName);
        }
        boolean oldAccessible = f.isAccessible();

        try {
            if (!oldAccessible) {
                f.setAccessible(true);
            }

            Object value = f.get(source);
            return (T) value;
        } finally {
            if (!oldAccessible) {
                f.setAccessible(oldAccessible);
            }
        }
    }

    /**
     * Same lookup and access handling as getField, but stores value.
     */
    @SneakyThrows
    public static void setField(Object source, String fieldName, Object value) {
        Field f = findField(source.getClass(), fieldName, false);
        if (f == null) {
            throw new NoSuchFieldException(fieldName);
        } else {
            boolean oldAccessible = f.isAccessible();

            try {
                if (!oldAccessible) {
                    f.setAccessible(true);
                }

                f.set(source, value);
            } finally {
                if (!oldAccessible) {
                    f.setAccessible(oldAccessible);
                }

            }

        }
    }

    /**
     * Walks from the most-derived class upward and returns the first field with this name whose
     * static modifier matches isStatic, or null; a subclass field hides a superclass field of the
     * same name.
     */
    public static Field findField(Class<?> sourceClass, String fieldName, boolean isStatic) {
        for (Class c = sourceClass; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                boolean modifier = Modifier.isStatic(f.getModifiers());
                if (f.getName().equals(fieldName) && (isStatic && modifier || !isStatic && !modifier)) {
                    return f;
                }
            }
        }

        return null;
    }

    /**
     * Skips null and prints an IOException instead of throwing, so the second channel in
     * extractLibs is still closed if the first fails.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
