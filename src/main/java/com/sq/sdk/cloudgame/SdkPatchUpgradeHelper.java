/*
 * Checks a server for an SDK hot-fix patch and decides whether to download one, roll back to the
 * base build, or skip, reporting outcomes through TraceHelper. checkSdkHotFixUpdate first calls
 * uploadTraceLog. That call flushes a local trace file, replays install results from it through
 * reportInstallResult and stamps lastUploadTime. Later traces from the server callback go through
 * traceHotFix, which uses that stamp to keep them about five seconds after the upload. Delayed
 * work is posted to one lazily created main-thread Handler shared by all the static methods.
 */
package com.sq.sdk.cloudgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.os.HandlerCompat;

import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.api.IRequestListener;
import com.zallevan.client.config.SdkInitConfig;
import com.zallevan.client.trace.TraceType;
import com.sq.api.HttpResult;
import com.sq.base.pub.GsonUtil;
import com.sq.libhotfix.bean.GetPatchParam;
import com.sq.libhotfix.bean.LastFixBean;
import com.blankj.utilcode.util.FileUtils;
import com.sq.sdk.cloudgame.handler.HotFixHandler;
import com.sq.sdk.cloudgame.trace.TraceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state; the static fields lastUploadTime and handler are shared by every call.
 */
public class SdkPatchUpgradeHelper {

    /**
     * Sends a HOTFIX trace with the code stored in resultBundle, or 0 if it is absent. If
     * uploadTraceLog ran less than five seconds ago, the trace waits until that five-second mark:
     * a delta of 2000 ms gives a 3000 ms delay. While lastUploadTime is still 0 the delta is huge,
     * so it traces at once. The deferred lambda holds the same Bundle, so keys added before it
     * runs are included.
     */
    public static void traceHotFix(Bundle resultBundle, String source, String userId) {
        long deltaTime = System.currentTimeMillis() - lastUploadTime;
        if (deltaTime > 5000) {
            TraceHelper.traceLog(TraceType.HOTFIX, "PatchManager", resultBundle.getInt("code", 0), source, userId, resultBundle);
        } else {
            postDelayed(() -> {
                TraceHelper.traceLog(TraceType.HOTFIX, "PatchManager", resultBundle.getInt("code", 0), source, userId, resultBundle);
            }, 5000 - deltaTime);
        }
    }


    /**
     * Entry point for the patch check. The persisted error state is read after
     * autoCleanHotFixError, so the decision uses whatever survives that cleanup. Nothing happens
     * on API levels above 33. All exceptions, including those thrown while starting the request,
     * are caught and printed, so the caller never sees a failure.
     */
    public static void checkSdkHotFixUpdate(Context context, String channel, String userId, String accessToken) {
        try {
            HotFixHandler.autoCleanHotFixError();
            boolean isHotFixError = HotFixHandler.getSpIsHotFixError();
            String errorSdkFixVersion = HotFixHandler.getSpHotFixErrorVersion();
            int errorSdkFixVersionCode = HotFixHandler.getSpHotFixErrorVersionCode();
            if (Build.VERSION.SDK_INT > 33) {
                Log.e("cp-sqHotfix", "Android 14 and above do not support hot fix");
                return;
            }
            Bundle bundle = new Bundle();
            String sdkFixVersion = HotFixHandler.getSdkFixVersion();
            long sdkFixVersionCode = HotFixHandler.getSdkFixVersionCode();
            String sdkVersion = HotFixHandler.getSdkVersion();
            long sdkVersionCode = HotFixHandler.getSdkVersionCode();
            // The query channel is a fixed prefix plus an optional suffix: channel abc gives
            // zhangyoucpcapp_abc, and a null or empty channel keeps the prefix alone. The server's
            // channel must equal this string unless the server sets the global push flag.
            String query_channel = "zhangyoucpcapp";
            if (!TextUtils.isEmpty(channel)) {
                query_channel += "_" + channel;
            }
            bundle.putString("sdkFixVersion", sdkFixVersion);
            bundle.putLong("sdkFixVersionCode", sdkFixVersionCode);
            bundle.putString("sdkVersion", sdkVersion);
            bundle.putLong("sdkVersionCode", sdkVersionCode);
            bundle.putString("channel", query_channel);
            // resultBundle keeps the version fields and later collects fixApiData, isHotFixError
            // or result for the traces of this check. uploadTraceLog gets a copy, so its traceLog
            // entry does not leak into resultBundle.
            Bundle resultBundle = bundle;
            uploadTraceLog(context, new Bundle(bundle));

            // A fresh Bundle becomes the request body: it adds credentials, only when non-empty,
            // and device details to the same version fields.
            bundle = new Bundle();

            String release = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(accessToken)) {
                bundle.putString("accessToken", accessToken);
            }
            if (!TextUtils.isEmpty(userId)) {
                bundle.putString("userId", userId);
            }
            bundle.putString("sdkFixVersion", sdkFixVersion);
            bundle.putLong("sdkFixVersionCode", sdkFixVersionCode);
            bundle.putString("sdkVersion", sdkVersion);
            bundle.putLong("sdkVersionCode", sdkVersionCode);
            bundle.putString("channel", query_channel);
            bundle.putString("hotFixVersion", HotFixHandler.getVersion());
            bundle.putString("androidApi", String.valueOf(Build.VERSION.SDK_INT));
            bundle.putString("androidVersion", release);
            bundle.putString("manufacturer", Build.MANUFACTURER);
            bundle.putString("model", Build.MODEL);
            bundle.putString("clientCode", Utils.getClientCode(context));
            Log.d("cp-sqHotfix", "checkSdkHotFixUpdate bundle: " + bundle);

            final Bundle bundleFinal = bundle;
            final String finalUserId = userId;
            final String finalQuery_channel = query_channel;
            CloudAppClient.requestSdkLatestFixVersion(bundleFinal, new IRequestListener() {
                @Override
                public void onSuccess(String data) {
                    try {
                        // Stored first so any later trace from this callback carries the raw
                        // response.
                        resultBundle.putString("fixApiData", data);
                        Type type = GsonUtil.parameterized(HttpResult.class, LastFixBean.class);
                        HttpResult<LastFixBean> httpResult;
                        // A parse failure is logged and treated like a null result: the callback
                        // returns without tracing.
                        try {
                            httpResult = GsonUtil.gson.fromJson(data, type);
                        } catch (Exception e) {
                            com.sq.base.pub.Log.error("JsonUtil", e.getMessage());
                            httpResult = null;
                        }
                        if (httpResult == null) {
                            Log.d("cp-sqHotfix", "checkSdkHotFixUpdate fail bean " + data);
                            return;
                        }
                        LastFixBean bean = httpResult.getData();
                        if (bean == null) {
                            Log.d("cp-sqHotfix", "checkSdkHotFixUpdate fail bean " + data);
                            return;
                        }
                        // A global push skips the channel check; otherwise a channel mismatch ends
                        // the check.
                        if (bean.isGlobalPushFlag()) {
                            Log.d("cp-sqHotfix", "checkSdkHotFixUpdate isGlobalPushFlag = true, global update.");
                        } else if (!finalQuery_channel.equals(bean.getChannel())) {
                            Log.d("cp-sqHotfix", "checkSdkHotFixUpdate ignore, channel is diff. this:" + finalQuery_channel + ", server:" + bean.getChannel());
                            return;
                        }
                        // Patches apply only to the exact base build, so both the base version
                        // code and the base version name must match the server's.
                        if (sdkVersionCode != bean.getSdkVersionCode() || !sdkVersion.equals(bean.getSdkVersion())) {
                            Log.d("cp-sqHotfix", "checkSdkHotFixUpdate ignore, base sdk version is diff. sdkVersionCode: " + sdkVersionCode + " sdkVersion: " + sdkVersion);
                            return;
                        }
                        SdkInitConfig.ConfigItem configItem = SdkInitConfig.getConfigItem();
                        // Rollback mode allows moving to any server fix version, lower ones
                        // included. A server target code of 0 while a patch is installed clears
                        // the patch, and an identical target name and code is skipped. Anything
                        // else is downloaded, subject to the error check below.
                        if (bean.isRollbackFixVersion()) {
                            if(bean.getNewSdkFixVersionCode() == 0 && sdkFixVersionCode != 0){
                                HotFixHandler.clearUpdate();
                                Log.d("cp-sqHotfix", "checkSdkHotFixUpdate, rollback to base version apk.");
                                traceHotFix(resultBundle, "clear patch, and rollback to base apk", finalUserId);
                            }else if (sdkFixVersionCode == bean.getNewSdkFixVersionCode() && sdkFixVersion.equals(bean.getNewSdkFixVersion())) {
                                String tips = "checkSdkHotFixUpdate ignore, rollbackFixVersion is true. fixVersion is same with server：" + sdkFixVersion + "  " + sdkFixVersionCode;
                                Log.d("cp-sqHotfix", tips);
                            } else {
                                // A target that failed before is not retried. If the recorded
                                // failing name and code equal the server's target, the check stops
                                // and traces with isHotFixError set. A different target clears the
                                // error record and the download proceeds.
                                if (isHotFixError) {
                                    if (errorSdkFixVersion.equals(bean.getNewSdkFixVersion()) && errorSdkFixVersionCode == bean.getNewSdkFixVersionCode()) {
                                        String log = "checkSdkHotFixUpdate ignore, isHotFixError is true. fixVersion is same with server：" + bean.getNewSdkFixVersion() + "  " + bean.getNewSdkFixVersionCode();
                                        Log.d("cp-sqHotfix", log);
                                        resultBundle.putString("isHotFixError", "true");
                                        traceHotFix(resultBundle, log, finalUserId);
                                        return;
                                    }
                                    HotFixHandler.cleanHotFixErrorSp();
                                    Log.d("cp-sqHotfix", "checkSdkHotFixUpdate isHotFixError is true , error fixVersion " + errorSdkFixVersion + "  " + errorSdkFixVersionCode + " . fixVersion is diff with server：" + bean.getNewSdkFixVersion() + "  " + bean.getNewSdkFixVersionCode());
                                }
                                Log.d("cp-sqHotfix", "checkSdkHotFixUpdate start download patch, rollbackFixVersion is true");
                                // The download's retry count and interval come from SdkInitConfig;
                                // PatchDownloadCallback receives resultBundle and the user id.
                                HotFixHandler.startUpdate(new GetPatchParam(bean, configItem.httpApiHotFixFailRetryMaxCount, configItem.httpApiHotFixFailRetryInterval), new PatchDownloadCallback(resultBundle, finalUserId));
                            }
                        } else {
                            // Without rollback only a strictly newer code is downloaded: local 3
                            // against server 3 is skipped, while server 4 proceeds. Names are not
                            // compared here.
                            if (sdkFixVersionCode >= bean.getNewSdkFixVersionCode()) {
                                Log.d("cp-sqHotfix", "checkSdkHotFixUpdate ignore, sdkFixVersionCode >= server newSdkFixVersionCode. this:" + sdkFixVersionCode + ", server:" + bean.getNewSdkFixVersionCode());
                                return;
                            }
                            // Same failed-target guard as in the rollback branch.
                            if (isHotFixError) {
                                if (errorSdkFixVersion.equals(bean.getNewSdkFixVersion()) && errorSdkFixVersionCode == bean.getNewSdkFixVersionCode()) {
                                    String log = "checkSdkHotFixUpdate ignore, isHotFixError is true. fixVersion is same with server：" + bean.getNewSdkFixVersion() + "  " + bean.getNewSdkFixVersionCode();
                                    Log.d("cp-sqHotfix", log);
                                    resultBundle.putString("isHotFixError", "true");
                                    traceHotFix(resultBundle, log, finalUserId);
                                    return;
                                }
                                HotFixHandler.cleanHotFixErrorSp();
                                Log.d("cp-sqHotfix", "checkSdkHotFixUpdate isHotFixError is true , error fixVersion " + errorSdkFixVersion + "  " + errorSdkFixVersionCode + " . fixVersion is diff with server：" + bean.getNewSdkFixVersion() + "  " + bean.getNewSdkFixVersionCode());
                            }
                            Log.d("cp-sqHotfix", "checkSdkHotFixUpdate start download patch, rollbackFixVersion is false");
                            HotFixHandler.startUpdate(new GetPatchParam(bean, configItem.httpApiHotFixFailRetryMaxCount, configItem.httpApiHotFixFailRetryInterval), new PatchDownloadCallback(resultBundle, finalUserId));
                        }
                    } catch (Exception e) {
                        // Exceptions inside the callback are caught here, so they do not propagate
                        // back into CloudAppClient.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    // A request failure is recorded under result and traced, possibly after a
                    // delay set by traceHotFix.
                    Log.e("cp-sqHotfix", "get sdk fix version onError " + error);
                    resultBundle.putString("result", "server api error: " + error);
                    traceHotFix(resultBundle, "server api error: " + error, finalUserId);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wall-clock milliseconds when uploadTraceLog last got past its early returns; it stays 0
     * until then.
     */
    public static long lastUploadTime;

    /**
     * Flushes the trace file under filesDir/sdkPatch. It reads the whole file, replays each JSON
     * line as an install report, sends one HOTFIX trace with the full text, then deletes the file.
     * A missing file, an empty file or a read failure returns early and leaves both the file and
     * lastUploadTime unchanged. Other exceptions are printed and still reach the delete.
     */
    public static void uploadTraceLog(Context context, Bundle resultBundle) {
        File dir = new File(context.getFilesDir().getAbsolutePath() + "/sdkPatch/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, CloudSdkSuper.sHotFixTraceLog);
        try {
            if (!file.exists()) {
                Log.d("cp-sqHotfix", "uploadInitFileTempTraceLog file not exist");
                return;
            }
            InputStream inputStream = new FileInputStream(file);
            String content = null;
            byte[] bytes;
            try {
                // Reads in 8 KB chunks so a file of any length is loaded fully. An IOException
                // leaves bytes null, which the empty check below turns into an early return.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                inputStream.close();
                bytes = byteArrayOutputStream.toByteArray();
            } catch (IOException ioException) {
                bytes = null;
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (bytes != null) {
                // Decoded with the platform default charset.
                content = new String(bytes);
            }
            if (TextUtils.isEmpty(content)) {
                Log.d("cp-sqHotfix", "uploadInitFileTempTraceLog file is empty");
                return;
            }
            // Each line should hold one JSON object. Blank lines, and lines that do not start with
            // { and end with } after trimming, are skipped.
            String[] logLines = content.split("\n");
            String logMessage = "";
            String userId = "";
            int errorCode = 0;
            if (logLines.length > 0) {
                String lastJsonBean = "{}";
                for (int i = 0; i < logLines.length; i++) {
                    String logLine = logLines[i];
                    if (TextUtils.isEmpty(logLine)) {
                        continue;
                    }
                    logLine = logLine.trim();
                    if (!logLine.startsWith("{") || !logLine.endsWith("}")) {
                        continue;
                    }
                    String finalLogLine = logLine;
                    // spread the install reports 3 seconds apart
                    if (i > 0) {
                        postDelayed(() -> {
                            reportInstallResult(context, finalLogLine);
                        }, i * 3000L);
                    } else {
                        reportInstallResult(context, finalLogLine);
                    }
                    // Only the last valid line supplies message, userId and code for the summary
                    // trace.
                    lastJsonBean = logLine;
                }
                try {
                    // If no line qualified, lastJsonBean stays {} and the trace uses code 0 with
                    // empty message and user id.
                    JSONObject jsonObject = new JSONObject(lastJsonBean);
                    logMessage = jsonObject.optString("message");
                    userId = jsonObject.optString("userId");
                    errorCode = jsonObject.optInt("code", 0);
                } catch (JSONException e) {
                    // malformed last line: trace with empty message and user id
                }
            }
            // The whole file text, skipped lines included, is attached to the trace.
            resultBundle.putString("traceLog", content);
            TraceHelper.traceLog(TraceType.HOTFIX, "SdkApi", errorCode, logMessage, userId, resultBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deleting the file here means each logged line is uploaded once. Delayed reports already
        // captured their line, so they still run after the deletion.
        FileUtils.delete(file);
        lastUploadTime = System.currentTimeMillis();
    }

    /**
     * Sends one install result from a trace line. Lines without a non-empty reportSdkInstallResult
     * object are ignored, and invalid JSON is printed and dropped.
     */
    public static void reportInstallResult(Context context, String logLine) {
        if (TextUtils.isEmpty(logLine)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(logLine);
            JSONObject reportSdkInstallResult = jsonObject.optJSONObject("reportSdkInstallResult");
            if (reportSdkInstallResult == null || reportSdkInstallResult.length() == 0) {
                return;
            }
            String recordId = reportSdkInstallResult.optString("recordId");
            // Records already reported are skipped. A record is marked only after the server
            // reports success, so a failed request leaves it unmarked.
            boolean isReport = SpConst.isRecordReported(context, recordId);
            if (isReport) {
                return;
            }
            Bundle bundle = new Bundle();
            // Copies each field into the Bundle by the runtime type org.json produced for it:
            // Integer, Long, Double, String or Boolean, with Serializable as the last resort.
            // Values matching none of these types are dropped.
            Iterator<String> keys = reportSdkInstallResult.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object object = reportSdkInstallResult.opt(key);
                if (object instanceof Long) {
                    bundle.putLong(key, (Long) object);
                } else if (object instanceof Integer) {
                    bundle.putInt(key, (Integer) object);
                } else if (object instanceof String) {
                    bundle.putString(key, (String) object);
                } else if (object instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) object);
                } else if (object instanceof Double) {
                    bundle.putDouble(key, (Double) object);
                } else if (object instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) object);
                }
            }
            CloudAppClient.requestReportSdkInstallFixResult(bundle, new IRequestListener() {
                @Override
                public void onError(String ex) {
                    Log.d("cp-sqHotfix", "reportSdkInstallResult onError：" + ex);
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        // Adds recordId to the stored set. The set returned by getStringSet is
                        // copied before it is changed, because SharedPreferences does not allow
                        // editing that returned instance in place.
                        SharedPreferences sharedPreferences = SpConst.getPreferences(context);
                        Set<String> old = sharedPreferences.getStringSet("sq_sdk_install_fix_report_records", null);

                        Set<String> reportRecords;
                        if (old == null) {
                            reportRecords = new HashSet<>();
                        } else {
                            reportRecords = new HashSet<>(old);
                        }
                        reportRecords.add(recordId);
                        sharedPreferences.edit()
                                .putStringSet("sq_sdk_install_fix_report_records", reportRecords)
                                .apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("cp-sqHotfix", "reportSdkInstallResult：" + reportSdkInstallResult);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on first use by postDelayed, bound to the main looper and reused afterwards.
     */
    public static Handler handler;

    /**
     * Queues runnable on the main looper after time milliseconds and ignores a null runnable.
     * createAsync gives a handler whose messages are not held back by synchronization barriers. If
     * createAsync throws, a plain main-looper Handler is used instead.
     */
    public static void postDelayed(Runnable runnable, long time) {
        if (runnable == null) {
            return;
        }
        if (handler == null) {
            try {
                handler = HandlerCompat.createAsync(Looper.getMainLooper());
            } catch (Exception e) {
                e.printStackTrace();
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.postDelayed(runnable, time);
    }
}
