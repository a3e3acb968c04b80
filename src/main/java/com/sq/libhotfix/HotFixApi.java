/*
 * Exposes the hot-fix library as static calls that drive shared singletons: HotFixLoader,
 * HotFixManager, CrashHandler and SkinManager. onCreate must run first, because it stores the
 * application, the result listener and the base directory on the HotFixLoader singleton.
 * startUpdate and clearUpdate later read that stored state. The crash methods read and write
 * CrashHandler's preferences and crash directory, and fall back to false, "", 0 or null when
 * either is missing or fails. The skin methods delegate to SkinManager, and getLayoutView falls
 * back to the host layout whenever no skin layout can be used.
 */
package com.sq.libhotfix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.sq.libhotfix.bean.GetPatchParam;
import com.sq.libhotfix.consts.HotFixEventCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.weishu.reflection.BootstrapClass;
import me.weishu.reflection.Reflection;

/**
 * 热修复
 */
public class HotFixApi {

    /**
     * 获取版本
     *
     * @return
     */
    public static String getVersion() {
        // Fixed string returned without touching any loader or patch state.
        return "1.0";
    }

    /**
     * 发起热修复
     *
     * @param app
     * @param hotFixListener 热修复事件监听
     */
    public static void onCreate(Application app, HotFixResultListener hotFixListener) {
        // The fields assigned below live on the singleton, so a later startUpdate or clearUpdate
        // sees the values stored by the most recent onCreate.
        HotFixLoader hotFix = HotFixLoader.getInstance();
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"onCreate"});
        try {
            hotFix.application = app;
            hotFix.listener = hotFixListener;
            hotFix.baseDir = app.getFilesDir().getAbsolutePath();
            // These names are assigned into static HotfixConsts before either loading branch runs,
            // so both the skin path and the library path run with them set.
            com.sq.libhotfix.consts.HotfixConsts.patchDexJarName = "libUnionCloud_patch_dex.jar";
            com.sq.libhotfix.consts.HotfixConsts.skinFileName = "libUnionCloud.skin";
            // Runs before the hidden-API check, so the crash handler is initialised on both the
            // success and the failure branch.
            CrashHandler.getInstance().init(hotFix.application);
            hotFix.cpuType = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.libCpuAbi(app);
            // 从 Android P (28) 起需要先解除隐藏 API 限制
            if (Build.VERSION.SDK_INT < 28 || BootstrapClass.exemptAll() || Reflection.unseal(app)) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Apply for hidden api success"});
                // On success, onCreate itself reports nothing; the early return skips the failure
                // branch, and any result reporting happens outside this method.
                hotFix.loadSkin(new HotFixSkinListener(hotFix));
                return;
            }
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"Apply for hidden api fail"});
            // The failure branch takes the patch file list from FixInfo, built from the app
            // resources, and stores it in HotfixConsts.patchFileNames before the files are
            // cleared.
            FixInfo.init(hotFix.application.getResources());
            com.sq.libhotfix.consts.HotfixConsts.patchFileNames = FixInfo.getSdkFixJniLibs();
            // This is the same call clearUpdate() makes, run before loadLibs() on the failure
            // path.
            hotFix.clearPatchFiles();
            try {
                hotFix.loadLibs();
                // HOT_FIX_FAIL is reported even when loadLibs() completes, because the hidden
                // API exemption has already failed. An exception from loadLibs() reports its
                // own message instead.
                hotFix.notifyResult(HotFixEventCode.HOT_FIX_FAIL, "fail\uff1aApply for hidden api fail");
            } catch (Throwable e) {
                e.printStackTrace();
                hotFix.notifyResult(HotFixEventCode.HOT_FIX_FAIL, "fail\uff1a" + e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            hotFix.notifyResult(HotFixEventCode.HOT_FIX_FAIL, "fail\uff1a" + e.getMessage());
        }
    }

    /**
     * 开始热修复
     * @param getPatchParam  补丁信息
     * @param iUpdateTaskListener 下载监听
     */
    public static void startUpdate(GetPatchParam getPatchParam, HotFixManager.TaskListener iUpdateTaskListener) {
        HotFixLoader hotFix = HotFixLoader.getInstance();
        // A null parameter returns silently, with no log line and no listener callback.
        if (getPatchParam == null) {
            return;
        }
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"getPatchTask start"});
        HotFixManager patchTask = HotFixManager.getInstance();
        Application application = hotFix.application;
        // The application passed here is the one stored by onCreate. The caller's listener is
        // wrapped in LogTaskListener before being handed to HotFixManager.fix.
        patchTask.fix(application, getPatchParam, new HotFixManager.LogTaskListener(iUpdateTaskListener));
    }

    /**
     * 清除热修复更新
     */
    public static void clearUpdate() {
        // Same cleanup that onCreate runs on its hidden-API failure branch before loadLibs.
        HotFixLoader.getInstance().clearPatchFiles();
    }

    /**
     * 添加异常事件监听，已添加过的监听不会重复添加
     * @param listener 异常事件监听
     */
    public static void addCrashHandlerListener(CrashHandler.CrashListener listener) {
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Duplicates are detected with contains, so a listener equal to one already registered is
        // skipped. The check-then-add pair is not atomic.
        if (!crashHandler.listeners.contains(listener)) {
            crashHandler.listeners.add(listener);
        }
    }

    /**
     * SDK包名列表，作为异常日志栈信息分类使用，保存时多个包名用逗号分隔
     * @param sdkPackageList
     */
    public static void setSdkPackageList(String[] sdkPackageList) {
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The in-memory array is set even when preferences is null, but is persisted only when
        // preferences exist. For example, {"a.b", "c.d"} becomes "[a.b, c.d]" and then "a.b, c.d"
        // after the brackets are stripped, so the separator is a comma plus a space. A null array
        // is stored as the text "null".
        crashHandler.sdkPackageList = sdkPackageList;
        SharedPreferences preferences = crashHandler.preferences;
        if (preferences != null) {
            preferences.edit().putString("sdkPackageList", Arrays.toString(sdkPackageList).replace("[", "").replace("]", ""))
                    .apply();
        }
    }

    /**
     * 获取日志目录下所有文件的 Absolute Path 数组
     * @param context
     * @return 日志文件绝对路径数组；出错时返回 null
     */
    public static String[] getCrashReportFiles(Context context) {
        CrashHandler crashHandler = CrashHandler.getInstance();
        try {
            // File.list returns null when the directory is missing or not a directory, which
            // yields an empty array. This method returns null only when an exception is thrown.
            File dir = new File(crashHandler.getCrashDir(context));
            String[] names = dir.list();
            int length = names != null ? names.length : 0;
            String[] paths = new String[length];
            for (int index = 0; index < length; index++) {
                // Each path is the directory's absolute path joined with "/", in whatever order
                // File.list returned the names.
                paths[index] = dir.getAbsolutePath() + "/" + names[index];
            }
            return paths;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取热修复补丁异常时的日志文件 Absolute Path；如果 null 无文件
     * @param context
     * @return 日志文件绝对路径
     */
    public static String getHotFixCrashLog(Context context) {
        CrashHandler crashHandler = CrashHandler.getInstance();
        try {
            File dir = new File(crashHandler.getCrashDir(context));
            String[] names = dir.list();
            int length = names != null ? names.length : 0;
            for (int index = 0; index < length; index++) {
                // Exact, case-sensitive match on the name; with no match, or an empty or missing
                // directory, the loop ends and null is returned.
                if (names[index].equals("hotFixCrash.log")) {
                    return dir.getAbsolutePath() + "/" + names[index];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * SharePreferences 记录热修复补丁异常错误
     * @param isHotFixError  是否是热修复Error，发生热修复加载异常时
     * @param hotFixErrorVersion  热修复的版本号
     * @param hotFixErrorVersionCode  热修复的版本号 code
     * @return true 设置成功；false 设置失败
     */
    public static boolean setHotFixError(boolean isHotFixError, String hotFixErrorVersion, int hotFixErrorVersionCode) {
        SharedPreferences preferences = CrashHandler.getInstance().preferences;
        if (preferences != null) {
            // All three keys are written in one editor and saved with the synchronous commit,
            // whose boolean result is returned. A missing preferences object also gives false.
            return preferences.edit().putString("hotFixErrorVersion", hotFixErrorVersion)
                    .putInt("hotFixErrorVersionCode", hotFixErrorVersionCode)
                    .putBoolean("isHotFixError", isHotFixError).commit();
        }
        return false;
    }

    /**
     * 获取热修复的错误标志位
     * @return 是否是热修复Error，发生热修复加载异常时
     */
    public static boolean getSpIsHotFixError() {
        SharedPreferences preferences = CrashHandler.getInstance().preferences;
        if (preferences != null) {
            try {
                // A stored value of another type makes the getter throw, for example
                // ClassCastException; that is logged and mapped to false, the same as a missing
                // key.
                return preferences.getBoolean("isHotFixError", false);
            } catch (Exception e) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn(new Object[]{"getSpIsHotFixError Exception "
                        + e.getMessage()});
                return false;
            }
        }
        return false;
    }

    /**
     * 获取异常热修复的版本号
     * @return 热修复的版本号
     */
    public static String getSpHotFixErrorVersion() {
        SharedPreferences preferences = CrashHandler.getInstance().preferences;
        if (preferences != null) {
            try {
                // A missing key, missing preferences and a read exception all return "", so
                // callers cannot tell these cases apart.
                return preferences.getString("hotFixErrorVersion", "");
            } catch (Exception e) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn(new Object[]{"getSpHotFixErrorVersion Exception "
                        + e.getMessage()});
                return "";
            }
        }
        return "";
    }

    /**
     * 获取异常热修复的版本号 code
     * @return 热修复的版本号 code
     */
    public static int getSpHotFixErrorVersionCode() {
        SharedPreferences preferences = CrashHandler.getInstance().preferences;
        if (preferences != null) {
            try {
                // As above, 0 stands for a missing key, missing preferences or a read failure.
                return preferences.getInt("hotFixErrorVersionCode", 0);
            } catch (Exception e) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn(new Object[]{"getSpHotFixErrorVersionCode Exception "
                        + e.getMessage()});
                return 0;
            }
        }
        return 0;
    }

    /**
     * 清除 SharedPreferences 记录的热修复补丁异常错误数据
     */
    public static void cleanHotFixErrorSp() {
        SharedPreferences preferences = CrashHandler.getInstance().preferences;
        if (preferences != null) {
            // Removes only the three keys written by setHotFixError; isHotFixErrorClean and
            // sdkPackageList stay stored. commit runs synchronously and its result is ignored.
            preferences.edit().remove("isHotFixError").remove("hotFixErrorVersion").remove("hotFixErrorVersionCode")
                    .commit();
        }
    }

    /**
     * 设置是否清除历史的热修复错误记录
     * @param isHotFixErrorClean true 清除历史的热修复错误记录；false 不清除历史的热修复错误记录
     */
    public static void setHotFixErrorClean(boolean isHotFixErrorClean) {
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The in-memory flag is updated even when preferences is null. The persisted copy is
        // written asynchronously with apply.
        crashHandler.isHotFixErrorClean = isHotFixErrorClean;
        SharedPreferences preferences = crashHandler.preferences;
        if (preferences != null) {
            preferences.edit().putBoolean("isHotFixErrorClean", isHotFixErrorClean).apply();
        }
    }

    /*--------------------皮肤相关 --------------------*/

    /**
     * <p>
     * 动态添加一个需要换肤的View<br>
     * 在布局文件中已经定义或者Activity的setContentView中添加的View，不需要通过该方法添加
     * </p>
     *
     * @param view
     *          需要换肤的View
     * @param attrs
     *          需要换肤的属性集合
     */
    public static void dynamicAddView(Activity activity, View view, List<com.sq.libhotfix.skin.entity.DynamicAttr> attrs) {
        com.sq.libhotfix.skin.SkinLifecycleHandler skinFactory = com.sq.libhotfix.skin.SkinManager.getInstance().lifecycleHandler;
        // When no lifecycle handler exists yet, the views are dropped without any log line.
        if (skinFactory != null) {
            skinFactory.registerViews(activity, view, attrs);
        }
    }

    public static void dynamicAddView(Activity activity, View view, com.sq.libhotfix.skin.entity.DynamicAttr attrs) {
        com.sq.libhotfix.skin.SkinManager skinManager = com.sq.libhotfix.skin.SkinManager.getInstance();
        // Without lifecycleHandler the view is not registered, and nothing is reported.
        if (skinManager.lifecycleHandler != null) {
            // Wraps the single attribute in a one-element list so it goes through the same
            // registerViews call as the list overload.
            ArrayList<com.sq.libhotfix.skin.entity.DynamicAttr> list = new ArrayList<>();
            list.add(attrs);
            skinManager.lifecycleHandler.registerViews(activity, view, list);
        }
    }

    /**
     * <p>功能描述：根据资源id获取颜色值</p>
     *
     * @param resId
     *          资源id
     * @return
     */
    public static int getColor(int resId) {
        return com.sq.libhotfix.skin.SkinManager.getInstance().getColor(resId);
    }

    /**
     * <p>功能描述：根据资源id获取字符串值</p>
     *
     * @param resId
     *          资源id
     * @return
     */
    public static String getString(int resId) {
        return com.sq.libhotfix.skin.SkinManager.getInstance().getString(resId);
    }

    /**
     * <p>功能描述：根据资源id获取Drawable对象</p>
     *
     * @param resId
     *          资源id
     * @return
     */
    public static Drawable getDrawable(int resId) {
        // getDrawable and getMipmap differ only in the resource type string, "drawable" or
        // "mipmap", passed to SkinManager.getDrawable.
        return com.sq.libhotfix.skin.SkinManager.getInstance().getDrawable(resId, "drawable");
    }

    /**
     * <p>功能描述：根据资源id获取Mipmap对象</p>
     *
     * @param resId
     *          资源id
     * @return
     */
    public static Drawable getMipmap(int resId) {
        return com.sq.libhotfix.skin.SkinManager.getInstance().getDrawable(resId, "mipmap");
    }

    /**
     * <p>功能描述：根据资源id获取ColorStateList值</p>
     *
     * @param resId
     *          资源id
     * @return
     */
    public static ColorStateList convertToColorStateList(int resId) {
        return com.sq.libhotfix.skin.SkinManager.getInstance().getColorStateList(resId);
    }


    /**
     * <p>功能描述：根据资源id获取已换肤的布局文件</p>
     *
     * @param resId
     *          皮肤资源id
     * @return 皮肤包中的布局；获取或解析失败时返回默认布局，未初始化时返回 null
     */
    public static View getLayoutView(int resId) {
        com.sq.libhotfix.skin.SkinManager skinManager = com.sq.libhotfix.skin.SkinManager.getInstance();
        Context context = skinManager.context;
        // Null is returned only here, when SkinManager has no context; every later branch returns
        // an inflated view.
        if (context == null) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn(new Object[]{"context is null, skin is not init!"});
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout's entry name is read from the host resources and then looked up under
        // skinPackageName. For a layout named main_dialog, this becomes
        // getIdentifier("main_dialog", "layout", skinPackageName). An invalid resId makes
        // getResourceEntryName throw outside any try block.
        String resourceEntryName = skinManager.context.getResources().getResourceEntryName(resId);
        int identifier = skinManager.context.getResources()
                .getIdentifier(resourceEntryName, "layout", skinManager.skinPackageName);
        // With no skin applied, the host layout is inflated directly and the skin lookup is
        // skipped.
        if (!skinManager.isSkinApplied()) {
            return inflater.inflate(resId, null, false);
        }
        try {
            // If this lookup throws, identifier keeps the value found in the host resources. That
            // value is then passed to skinResources.getLayout below.
            identifier = skinManager.skinResources.getIdentifier(resourceEntryName, "layout", skinManager.skinPackageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getIdentifier returns 0 when the name is not found in the skin resources, so the host
        // layout is used instead.
        if (identifier == 0) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn(new Object[]{"Failed to obtain the layout in the skin package. The default layout was loaded"});
            return inflater.inflate(resId, null, false);
        }
        View view = null;
        // try-with-resources closes the parser after inflation. With a null root and attachToRoot
        // false, the view comes back unattached.
        try (XmlResourceParser layout = skinManager.skinResources.getLayout(identifier)) {
            view = inflater.inflate(layout, null, false);
        } catch (Exception e) {
            e.printStackTrace();
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn(new Object[]{"Failed to parse the layout in the skin package. The default layout was loaded"});
        }
        // A parse or inflate failure leaves view null, so the host layout is inflated as a
        // fallback.
        return view == null ? inflater.inflate(resId, null, false) : view;
    }
}
