/*
 * A static facade over the hot-fix library. Most methods forward directly to HotFixApi or FixInfo
 * for patch updates, skinned resources, version data and crash records. Calls that a library build
 * may not support are wrapped to catch Throwable, log a warning and return a neutral value ("", 0,
 * false). It also packs pending crash logs into timestamped zips under filesDir/Crash, which
 * getCrashZipFiles lists for CrashHandler. uploadHotFixError records a failed patch, marks the
 * error in the library and clears the update.
 */
package com.sq.sdk.cloudgame.handler;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sq.libhotfix.FixInfo;
import com.sq.libhotfix.HotFixApi;
import com.sq.libhotfix.CrashHandler.CrashListener;
import com.sq.libhotfix.HotFixManager;
import com.sq.libhotfix.bean.GetPatchParam;
import com.sq.libhotfix.skin.SkinManager;
import com.sq.libhotfix.skin.entity.DynamicAttr;
import com.sq.sdk.cloudgame.CloudSdkSuper;
import com.sq.sdk.cloudgame.Log;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HotFixHandler {

    /**
     * Package names passed to HotFixApi.setSdkPackageList by autoCleanHotFixError; how the entries
     * are matched is decided by the library.
     */
    public static final String[] SDK_PACKAGE_LIST = new String[]{
            "com.sq.sdk.cloudgame",
            "com.zallevan.client",
            "com.sq.",
            "com.cylara.acsdk",
            "com.cylara.utils",
            "com.cylara.https",
            "com.cylara.lfts",
    };

    /**
     * Any Throwable from the library, including a missing method, is only logged, so registration
     * failure never stops startup.
     */
    public static void addCrashHandlerListener(CrashListener hotFixCrashListener){
        try {
            HotFixApi.addCrashHandlerListener(hotFixCrashListener);
        }catch (Throwable throwable){
            Log.w("HotFixHandler","addCrashHandlerListener error "+throwable.getMessage());
        }
    }
    /**
     * setHotFixErrorClean and setSdkPackageList each catch Throwable themselves. An unsupported
     * library therefore normally shows up as their warnings rather than as the log in this catch
     * block.
     */
    public static void autoCleanHotFixError(){
        try {
            setHotFixErrorClean(true);
            setSdkPackageList(HotFixHandler.SDK_PACKAGE_LIST);
        }catch (Throwable throwable){
            Log.w("HotFixHandler","autoCleanHotFixError error "+throwable.getMessage());
            Log.i("HotFixHandler","This version not supported autoCleanHotFixError , fix version is "+getSdkFixVersion());
        }
    }

    /**
     * Returns true only when the sign stored in FixInfo and the HotFixSign constant are both
     * non-empty and equal. An empty value on either side fails the check instead of matching.
     */
    public static boolean checkHotFixSign(){
        String fixInfoSign = FixInfo.getHotFixSign();
        String sign = HotFixSign.getHotFixSign();
        Log.i("HotFixHandler","checkHotFixSign fixInfoSign:"+fixInfoSign+" sign:"+sign);
        if(TextUtils.isEmpty(fixInfoSign) || TextUtils.isEmpty(sign)){
            return false;
        }
        return fixInfoSign.equals(sign);
    }

    public static void cleanHotFixErrorSp(){
        try {
            HotFixApi.cleanHotFixErrorSp();
        }catch (Throwable throwable){
            Log.w("HotFixHandler","cleanHotFixErrorSp error "+throwable.getMessage());
        }
    }

    /**
     * Unguarded forwarders such as this one let library exceptions reach the caller, unlike the
     * try/catch wrappers.
     */
    public static void clearUpdate() {
        HotFixApi.clearUpdate();
    }

    public static ColorStateList convertToColorStateList(int resId) {
        return HotFixApi.convertToColorStateList(resId);
    }

    public static void dynamicAddView(Activity activity, View view, List<DynamicAttr> params) {
        HotFixApi.dynamicAddView(activity, view, params);
    }

    public static int getColor(int resId) {
        return HotFixApi.getColor(resId);
    }

    public static String[] getCrashReportFiles(Context mContext) {
        return HotFixApi.getCrashReportFiles(mContext);
    }

    /**
     * Returns absolute paths of every .zip in filesDir/Crash, after first zipping pending logs so
     * they are included. It returns null when the directory is missing, holds no zip, or anything
     * throws (a null context, for instance), so callers get either null or a non-empty array.
     */
    public static String[] getCrashZipFiles(Context context) {
        try {
            zipCrashLogs(context);
            File crashDir = new File(context.getFilesDir()+"/Crash/");
            if(crashDir.exists() && crashDir.isDirectory()){
                File[] crashZipFiles = crashDir.listFiles((dir, filename) -> filename.endsWith(".zip"));
                if(crashZipFiles == null || crashZipFiles.length == 0){
                    return null;
                }
                String[] crashZipPaths = new String[crashZipFiles.length];
                for (int i=0;i<crashZipFiles.length;i++){
                    crashZipPaths[i] = crashDir.getAbsolutePath()+"/"+crashZipFiles[i].getName();
                }
                return crashZipPaths;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getDrawable(int resId){
        return HotFixApi.getDrawable(resId);
    }

    public static String getHotFixCrashLog(Context mContext) {
        return HotFixApi.getHotFixCrashLog(mContext);
    }

    public static String getHotFixSign() {
        return FixInfo.getHotFixSign();
    }

    public static View getLayoutView(int resId) {
        return HotFixApi.getLayoutView(resId);
    }

    public static Drawable getMipmap(int resId) {
        return HotFixApi.getMipmap(resId);
    }

    public static String getSdkFixJar(){
        return FixInfo.getSdkFixJar();
    }

    public static String[] getSdkFixJniLibs() {
        return FixInfo.getSdkFixJniLibs();
    }

    public static String getSdkFixVersion() {
        return FixInfo.getSdkFixVersion();
    }

    public static int getSdkFixVersionCode() {
        return FixInfo.getSdkFixVersionCode();
    }

    public static String[] getSdkSkinActivityList(){
        return FixInfo.getSdkSkinActivityList();
    }

    public static String getSdkVersion() {
        return FixInfo.getSdkVersion();
    }

    public static int getSdkVersionCode() {
        return FixInfo.getSdkVersionCode();
    }

    /**
     * The getSp* readers fall back to "", 0 and false on failure, so callers cannot tell an
     * unsupported library from having no stored error.
     */
    public static String getSpHotFixErrorVersion() {
        try {
            return HotFixApi.getSpHotFixErrorVersion();
        }catch (Throwable throwable){
            Log.w("HotFixHandler","getSpHotFixErrorVersion error "+throwable.getMessage());
        }
        return "";
    }

    public static int getSpHotFixErrorVersionCode() {
        try {
            return HotFixApi.getSpHotFixErrorVersionCode();
        }catch (Throwable throwable){
            Log.w("HotFixHandler","getSpHotFixErrorVersionCode error "+throwable.getMessage());
        }
        return 0;
    }

    public static boolean getSpIsHotFixError() {
        try {
            return HotFixApi.getSpIsHotFixError();
        }catch (Throwable throwable){
            Log.w("HotFixHandler","getSpIsHotFixError error "+throwable.getMessage());
        }
        return false;
    }

    public static String getString(int resId) {
        return HotFixApi.getString(resId);
    }

    public static String getVersion() {
        return HotFixApi.getVersion();
    }

    public static void setHotFixErrorClean(boolean autoCleanHotFixError) {
        try {
            HotFixApi.setHotFixErrorClean(autoCleanHotFixError);
            // This log runs only if the library call returned normally, so it confirms that the
            // library accepted the setting.
            Log.i("HotFixHandler","This version supported setHotFixErrorClean , fix version is "+getSdkFixVersion());
        }catch (Throwable throwable){
            Log.w("HotFixHandler","setHotFixErrorClean error "+throwable.getMessage());
        }
    }

    public static void setSdkPackageList(String[] SDK_PACKAGE_LIST) {
        try {
            HotFixApi.setSdkPackageList(SDK_PACKAGE_LIST);
        }catch (Throwable throwable){
            Log.w("HotFixHandler","setSdkPackageList error "+throwable.getMessage());
        }
    }

    public static void startUpdate(GetPatchParam getPatchParam, HotFixManager.TaskListener updateListener) {
        HotFixApi.startUpdate(getPatchParam, updateListener);
    }

    /**
     * Reports a failed patch. It bundles the FixInfo sign, the HotFixSign constant, fix and base
     * SDK versions, the library version and device details, and saves them with the crash log as a
     * "fail" trace. Then it marks the error for the current fix version and calls clearUpdate.
     * Nothing in this method catches exceptions.
     */
    public static void uploadHotFixError(Context context,String hotFixCrashLog) {
        Bundle bundle = new Bundle();
        bundle.putString("fixInfoSign",HotFixHandler.getHotFixSign());
        // Same literal that HotFixSign returns, stored next to fixInfoSign so that the trace shows
        // both values checkHotFixSign compares.
        bundle.putString("SDK_HOT_FIX_SIGN", "a161c6a2d0e4590218edfd53e47e6713-20250121160417");

        bundle.putString("sdkFixVersion",FixInfo.getSdkFixVersion());
        bundle.putInt("sdkFixVersionCode",FixInfo.getSdkFixVersionCode());

        bundle.putString("sdkVersion",FixInfo.getSdkVersion());
        bundle.putInt("sdkVersionCode",FixInfo.getSdkVersionCode());

        bundle.putString("hotFixVersion",HotFixApi.getVersion());

        bundle.putString("androidApi", String.valueOf(Build.VERSION.SDK_INT));
        bundle.putString("androidVersion",Build.VERSION.RELEASE);
        bundle.putString("manufacturer",Build.MANUFACTURER);
        bundle.putString("model",Build.MODEL);

        Log.e("HotFixHandler","uploadHotFixError bundle: "+hotFixCrashLog+"\n"+bundle);
        CloudSdkSuper.saveTraceLog(context, "fail",hotFixCrashLog+"\n"+bundle);

        // Called only after the trace is saved, so the failure record exists even if this
        // unguarded call throws.
        HotFixApi.setHotFixError(true,FixInfo.getSdkFixVersion(),FixInfo.getSdkFixVersionCode());
        HotFixHandler.clearUpdate();
    }

    /**
     * Gathers the hot-fix crash log and every non-zip crash report into one zip named
     * squnion_crash_ plus a 14-digit local-time stamp. A null context or an empty collection
     * creates nothing.
     */
    public static void zipCrashLogs(Context context) {
        if(context == null){
            Log.e("HotFixHandler","zipCrashLogs error context = null");
            return;
        }
        ArrayList<String> crashFiles = new ArrayList<>();
        String hotFixCrashLog = HotFixHandler.getHotFixCrashLog(context);
        if(!TextUtils.isEmpty(hotFixCrashLog)){
            crashFiles.add(hotFixCrashLog);
        }
        String[] crashReportFiles = HotFixHandler.getCrashReportFiles(context);
        if(crashReportFiles != null){
            for (String crashReportFile : crashReportFiles) {
                // Reports already ending in .zip are skipped, so earlier archives are not packed
                // into new ones.
                if(!TextUtils.isEmpty(crashReportFile) && !crashReportFile.endsWith(".zip") )
                    crashFiles.add(crashReportFile);
            }
        }
        if(!crashFiles.isEmpty()){
            try {
                File crashDir = new File(context.getFilesDir().toString()+"/Crash/");
                if(!crashDir.exists()){
                    crashDir.mkdirs();
                }
                // Names have one-second resolution, so two runs within the same second target the
                // same zip path.
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String outTime = outFormat.format(new Date());
                String zipFileName = context.getFilesDir().toString()+"/Crash/" + "squnion_crash_" + outTime + ".zip";
                boolean zipResult = ZipUtils.zipFiles(crashFiles, zipFileName);
                // Source files are deleted only after a successful zip, so a failed zip leaves
                // them in place for the next attempt.
                if (!zipResult) {
                    Log.e("HotFixHandler","zipCrashLogs zip fail "+zipFileName);
                }else{
                    Log.d("HotFixHandler","zipCrashLogs zip success "+zipFileName);
                    for (String crashFile : crashFiles) {
                        // Only existing regular files are deleted, and the result of delete is not
                        // checked.
                        File file = TextUtils.isEmpty(crashFile)?null:new File(crashFile);
                        if(file != null && file.exists() && file.isFile()){
                            file.delete();
                        }
                    }
                }
            }catch (Exception e){
                Log.e("HotFixHandler","zipCrashLogs error "+e.getMessage());
            }
        }
    }

    /**
     * Single-attribute overload of dynamicAddView; both overloads forward to the library
     * unchanged.
     */
    public static void dynamicAddView(Activity activity, View view, DynamicAttr attr) {
        HotFixApi.dynamicAddView(activity, view, attr);
    }

    /**
     * Looks up a mipmap id by name in the app's own package. If a skin is loaded, it returns the
     * id for that name from the skin resources under package com.sq.sdk.cloudgame instead.
     * getIdentifier yields 0 for an unknown name, and any Throwable also yields 0.
     */
    public static int getMipmap(Context context, String supportMobileFillScreen) {
        try {
            int mipmap = context.getResources().getIdentifier(supportMobileFillScreen,"mipmap",context.getPackageName());
            Resources skinResources = SkinManager.getInstance().skinResources;
            return skinResources != null ? skinResources.getIdentifier(supportMobileFillScreen,"mipmap","com.sq.sdk.cloudgame"):mipmap;
        }catch (Throwable throwable){
            Log.w("HotFixHandler","getMipmap error "+throwable.getMessage());
        }
        return 0;
    }
}
