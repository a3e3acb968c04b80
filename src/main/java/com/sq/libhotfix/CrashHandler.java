/*
 * Installs itself as the process-wide default handler for uncaught exceptions. For a non-null
 * throwable it writes a crash report into a time-stamped log under the app's external files
 * "Crash" folder, and it checks whether the crash came from hot-fix code. init must run first: it
 * records the earlier handler, installs this one, and starts a background task that loads the
 * clean flag and the SDK package list from shared preferences. A crash before that task finishes
 * sees the defaults. uncaughtException classifies the crash with isHotFixError, sets or clears the
 * hot-fix keys in preferences, may clear patch files, notifies the listeners, then passes the
 * crash on to the earlier handler.
 */
package com.sq.libhotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Context context;
    public Thread.UncaughtExceptionHandler previousHandler;
    /**
     * The format has one-second resolution, so two crashes within the same second share one log
     * file name.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Stays false until init's background task reads it. When true, a hot-fix crash also clears
     * the patch files.
     */
    public boolean isHotFixErrorClean = false;
    /**
     * Dotted package prefixes read from preferences; null until loaded or when the key is absent.
     */
    public String[] sdkPackageList;
    /**
     * Null until init's background task runs, and uncaughtException checks for null before every
     * write.
     */
    public SharedPreferences preferences;

    // 单例模式，volatile 保证多线程之间立即可见
    public volatile static CrashHandler sInstance;
    /**
     * Each listener is called on the crashing thread, in insertion order, after the report is
     * written.
     */
    public final ArrayList<CrashListener> listeners = new ArrayList<>();
    /**
     * Has a single worker thread, so init tasks run one at a time in the order they were
     * submitted.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public interface CrashListener {
        void onCrash(Throwable e);
    }

    /**
     * 获取单例
     */
    public static CrashHandler getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check skip the lock
        // once the instance exists.
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化方法
     */
    public void init(Context context) {
        // Kept for getCrashDir and the package-info lookup done at crash time.
        this.context = context;
        // Captured before replacing it; a second init keeps the first predecessor (the app starts
        // the SDK on every splash), so the handler never chains to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 捕获所有线程的非捕获异常
        Thread.setDefaultUncaughtExceptionHandler(this);

        // 初始化 isHotFixErrorClean
        executor.execute(() -> {
            try {
                preferences = context.getSharedPreferences("sq_crash_config", Context.MODE_PRIVATE);
                isHotFixErrorClean = preferences.getBoolean("isHotFixErrorClean", false);
                String sdkPackageList = preferences.getString("sdkPackageList", null);
                if (sdkPackageList != null) {
                    // The list is split on commas with no trimming, so "com.a,com.b" gives two
                    // entries and any spaces stay part of an entry.
                    this.sdkPackageList = sdkPackageList.split(",");
                }

                SQLog.d("isHotFixErrorClean = " + isHotFixErrorClean);
                SQLog.d("mSdkPackageList = " + Arrays.toString(this.sdkPackageList));
            } catch (Exception e) {
                SQLog.w("init error" + e.getMessage());
            }
        });
    }

    /**
     * 全局非捕获异常处理
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (null == e) {
            SQLog.e("CrashHandlerhandleException--- ex==null");
        } else {
            // The && short-circuits, so with a fix version code of 0 or below the classifier is
            // never called and no hot-fix handling happens.
            boolean isHotFixError = FixInfo.getSdkFixVersionCode() > 0 && this.isHotFixError(e, 0);
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                Throwable cause = e.getCause();
                // printStackTrace already includes the "Caused by" sections, so this loop adds
                // each cause's full trace again after them.
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                String stringStackTrace = sw.toString();
                pw.close();
                // 导出log
                StringBuilder sb = new StringBuilder();
                String crashTime = dateFormat.format(new Date());
                // getCrashDir ends in "/", so the file is the Crash folder plus the formatted time
                // plus ".log".
                File crashFile = new File(this.getCrashDir(context) + crashTime + ".log");
                // The header is written only when the file is new; a second crash in the same
                // second appends just its own trace.
                if (!crashFile.exists()) {
                    PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    crashFile.createNewFile();
                    sb.append("APPLICATION_ID:")
                            .append(context.getPackageName());
                    sb.append("\nVERSION_CODE:").append(pi.versionCode);
                    sb.append("\nVERSION_NAME:").append(pi.versionName);
                    sb.append("\nsdkVersion:").append(FixInfo.getSdkVersion());
                    sb.append("\nsdkVersionCode:").append(FixInfo.getSdkVersionCode());
                    sb.append("\nsdkFixVersion:").append(FixInfo.getSdkFixVersion());
                    sb.append("\nsdkFixVersionCode:").append(FixInfo.getSdkFixVersionCode());
                    sb.append("\nsdkFixJniLibs:").append(Arrays.toString(FixInfo.getSdkFixJniLibs()));
                    sb.append("\nsdkFixJar:").append(FixInfo.getSdkFixJar());
                    sb.append("\nsdkSkinActivityList:").append(Arrays.toString(FixInfo.getSdkSkinActivityList()));
                    sb.append("\nisHotFixError:").append(isHotFixError);
                    sb.append("\n");
                    sb.append("\nMODEL:").append(Build.MODEL);
                    sb.append("\nMANUFACTURER:").append(Build.MANUFACTURER);
                    sb.append("\nRELEASE:").append(Build.VERSION.RELEASE);
                    sb.append("\nSDK:").append(Build.VERSION.SDK_INT);
                    sb.append("\n");
                }
                sb.append("\nTIME:").append(crashTime);
                sb.append("\nEXCEPTION:").append(Log.getStackTraceString(e));
                sb.append("\nSTACK_TRACE:").append(stringStackTrace);
                sb.append("\n");
                // Append mode keeps earlier reports that share this file name.
                this.writeToFile(crashFile.getAbsolutePath(), sb.toString(), true);
                if (isHotFixError) {
                    // Overwrites rather than appends, so hotFixCrash.log holds only the latest
                    // hot-fix report.
                    this.writeToFile(this.getCrashDir(context) + "hotFixCrash.log", sb.toString(), false);
                    if (FixInfo.getSdkFixVersionCode() > 0 && preferences != null) {
                        // commit is synchronous, so the keys are stored before control passes to
                        // the earlier handler, which may end the process.
                        preferences.edit().putBoolean("isHotFixError", true)
                                .putString("hotFixErrorVersion", FixInfo.getSdkFixVersion())
                                .putInt("hotFixErrorVersionCode", FixInfo.getSdkFixVersionCode())
                                .commit();
                    }
                } else {
                    if (preferences != null) {
                        // A crash that is not hot-fix related removes the keys, so only the most
                        // recent crash decides whether they are set.
                        preferences.edit().remove("isHotFixError")
                                .remove("hotFixErrorVersion")
                                .remove("hotFixErrorVersionCode")
                                .commit();
                    }
                }
            } catch (Exception e2) {
                SQLog.w("saveCrashInfoToFile error" + e2.getMessage());
            }

            if (isHotFixError) {
                SQLog.w("CrashHandlerhandleException --- isHotFixError isHotFixErrorClean = " + isHotFixErrorClean);
                // Patches are cleared only when the stored configuration turned this on.
                if (isHotFixErrorClean) {
                    SQLog.w("CrashHandlerhandleException --- isHotFixError");
                    HotFixLoader.getInstance().clearPatchFiles();
                }
            }
            for (CrashListener crashListener : listeners) {
                crashListener.onCrash(e);
            }
        }

        // 交给之前的异常处理器继续处理
        if (previousHandler != null) {
            // Reached even for a null throwable, so the earlier handler always gets the crash.
            previousHandler.uncaughtException(t, e);
        }
    }

    // 判断崩溃是否由热修复引起，没有匹配时沿 cause 链向下检查
    public final boolean isHotFixError(Throwable e, int plies) {
        try {
            String className = e.getClass().getName();
            String errorMessage = e.getMessage();
            SQLog.i("isHotFixError --- errorMessage: " + className + " : " + errorMessage);
            // Only these three error types, and only with a message, are classified here. Any
            // other throwable goes on to the cause check below.
            if (errorMessage != null &&
                    (e instanceof NoSuchMethodError || e instanceof NoClassDefFoundError || e instanceof InternalError)) {
                SQLog.d("mSdkPackageList = " + Arrays.toString(sdkPackageList));
                if (sdkPackageList != null && sdkPackageList.length != 0) {
                    if (className.contains("java.lang.NoSuchMethodError")) {
                        SQLog.d("isHotFixError --- NoSuchMethodError");
                        if (!errorMessage.contains("in class")) {
                            SQLog.d("isHotFixError --- NoSuchMethodError, but not contains in class");
                            // Returns false at once, without looking at the cause chain.
                            return false;
                        } else {
                            // Takes the text from "in class" up to the first ';'. For example,
                            // "... in class Lcom/x/Y; or its super classes" gives "in class
                            // Lcom/x/Y".
                            String errorClassStr = errorMessage.substring(errorMessage.indexOf("in class"));
                            int endIndex = errorClassStr.indexOf(";");
                            // indexOf gives -1 when there is no ';', and 0 would give an empty
                            // string, so both cases use the whole rest of the message.
                            if (endIndex <= 0) {
                                endIndex = errorClassStr.length();
                            }

                            errorClassStr = errorClassStr.substring(0, endIndex);
                            SQLog.d("isHotFixError --- NoSuchMethodError, className:" + errorClassStr);
                            for (String sdkPackage : sdkPackageList) {
                                // "com.x" becomes "Lcom/x" and is matched as a substring, so it
                                // also matches "Lcom/xyz".
                                if (errorClassStr.contains("L" + sdkPackage.replace(".", "/"))) {
                                    SQLog.d("isHotFixError --- NoSuchMethodError, contains in class:" + errorClassStr);
                                    return true;
                                }
                            }
                        }
                    }

                    if (className.contains("java.lang.NoClassDefFoundError")) {
                        SQLog.d("isHotFixError --- NoClassDefFoundError");
                        if (!errorMessage.contains("Failed resolution of:")) {
                            SQLog.d("isHotFixError --- NoClassDefFoundError, but not contains Failed resolution of:");
                            return false;
                        } else {
                            // Cut out the same way as above, starting at "Failed resolution of:".
                            String errorClassStr = errorMessage.substring(errorMessage.indexOf("Failed resolution of:"));
                            int endIndex = errorClassStr.indexOf(";");
                            if (endIndex <= 0) {
                                endIndex = errorClassStr.length();
                            }

                            errorClassStr = errorClassStr.substring(0, endIndex);
                            SQLog.d("isHotFixError --- NoClassDefFoundError, className:" + errorClassStr);
                            for (String pkg : sdkPackageList) {
                                if (errorClassStr.contains("L" + pkg.replace(".", "/"))) {
                                    SQLog.d("isHotFixError --- NoClassDefFoundError, contains in class:" + errorClassStr);
                                    return true;
                                }
                            }
                        }
                    }

                    if (className.contains("java.lang.InternalError")) {
                        SQLog.d("isHotFixError --- InternalError");
                        String jarName;
                        // With no fix jar name configured, the InternalError message is checked
                        // for "libUnionCloud" instead.
                        if (TextUtils.isEmpty(FixInfo.getSdkFixJar())) {
                            jarName = "libUnionCloud";
                        } else {
                            jarName = FixInfo.getSdkFixJar();
                        }

                        if (errorMessage.contains(jarName)) {
                            SQLog.d("isHotFixError --- InternalError, jarName:" + jarName);
                            return true;
                        }

                        return false;
                    }

                    // Reached when a NoSuchMethodError or NoClassDefFoundError names no listed
                    // package.
                    return false;
                }

                // Reached only when no package list is loaded. With no package list loaded, any
                // NoSuchMethodError, NoClassDefFoundError or InternalError that has a message
                // counts as a hot-fix error.
                return true;
            }

            // Only reached for throwables that are not one of the three error types checked above.
            Throwable cause = e.getCause();
            if (cause != null) {
                SQLog.i("isHotFixError --- plies:" + (++plies) + " cause:" + cause.getClass().getName() + " : " + cause.getMessage());
                // plies is incremented before the test. Starting from 0, the original throwable
                // and its first two causes are examined, and a third cause returns false.
                if (plies < 3) {
                    return this.isHotFixError(cause, plies);
                }

                return false;
            } else {
                // At the end of the chain, the crash counts as hot-fix related only if the
                // throwable's own class name contains "com.sq.libhotfix".
                return className.contains("com.sq.libhotfix");
            }
        } catch (Exception e2) {
            // Any failure while classifying is treated as not hot-fix related.
            SQLog.w("isHotFixError Exception " + e2.getMessage());
            return false;
        }
    }

    public String getCrashDir(Context context) {
        String crashDir = context.getExternalFilesDir(null) + "/Crash/";
        File folderFile = new File(crashDir);
        // The folder is created on demand each time the path is requested.
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }

        return crashDir;
    }

    public final void writeToFile(String crashFileName, String sb, boolean append) {
        try {
            File file = new File(crashFileName);
            // try-with-resources closes the writer. Write errors are printed and swallowed so that
            // crash handling carries on.
            try (FileWriter fw = new FileWriter(file.getAbsolutePath(), append)) {
                fw.write(sb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
