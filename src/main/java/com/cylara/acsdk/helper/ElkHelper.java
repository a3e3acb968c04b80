/*
 * Sends diagnostic trace reports as JSON documents to an HTTP stats endpoint. init stores the
 * product name in shared preferences and installs upload as the TraceLog uploader, or removes both
 * when the product is empty. upload reads that stored name back, so nothing is sent until init has
 * saved a non-empty product. upload builds the document with buildDoc, which gathers session slot,
 * profile, network config and device fields, then posts it to a per-day path under elkStatsUrl.
 */
package com.cylara.acsdk.helper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cylara.acsdk.adapter.AcsConfigEx;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.core.Slot;
import com.cylara.utils.Log;
import com.cylara.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ElkHelper {
    /**
     * Base URL that upload appends the per-day path to; only init sets it, so it stays null until
     * init runs.
     */
    public static String elkStatsUrl;
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    public static void init(String product, String url) {
        Log.info(ElkHelper.class.getSimpleName(),"elk_product=" + product + ", statsUrl=" + url);
        // An empty or null url falls back to the string StringUtils.decode returns for the
        // built-in byte table.
        elkStatsUrl = TextUtils.isEmpty(url) ? StringUtils.decode(new byte[]{
                80, 84, 92, 80, 91, 26, 23, 15, 80, 72, 75, 13, 91, 69, 90, 86, 77,
                82, 25, 14, 80, 85, 87, 72, 93, 67, 84, 79, 93, 68, 22, 67, 87, 77, 23, 76, 87, 71, 91, 15, 73, 78, 76,
                82, 87, 73, 76, 15
        }) : url;
        // commit writes synchronously, so the preference that upload reads is in place before the
        // uploader is swapped below.
        SharedPreferences.Editor editor = com.cylara.acsdk.AcsEnv.getPreferences().edit();
        if (TextUtils.isEmpty(product)) {
            editor.remove("elk_product").commit();
            // With no product, clearing the uploader stops TraceLog from calling upload at all.
            TraceLog.getInstance().setUploader(null);
        } else {
            editor.putString("elk_product", product).commit();
            TraceLog.getInstance().setUploader(ElkHelper::upload);
        }
    }

    /**
     * Returns null when any step throws, for example a null logs list or no current session;
     * upload then sends nothing.
     */
    public static JSONObject buildDoc(String product, int code, List<String> logs) {
        try {
            StringBuilder traceLogs = new StringBuilder();
            // Each line gets a trailing newline, so logs "a" and "b" become "a\nb\n".
            for (String log : logs) {
                traceLogs.append(log).append('\n');
            }
            Slot slot = com.cylara.acsdk.adapter.BaseSession.current().getSlotInfo();
            MediaInfo info = com.cylara.acsdk.adapter.BaseSession.current().readProfile(2);
            JSONObject doc = new JSONObject();
            doc.put("@timestamp", System.currentTimeMillis());
            doc.put("product", product);
            doc.put("version", com.cylara.acsdk.AcsEnv.getVersion());
            doc.put("sdkVersion", slot.version);
            doc.put("boxid", getDeviceId());
            AcsConfigEx.AcsCfgNetwork cfg = AcsConfigEx.readNetwork();
            // Formats as address:audioPort,videoPort; e.g. audio port 5000 and video port 5002
            // give "host:5000,5002".
            doc.put("address", cfg.address + ":" + cfg.audioPort + "," + cfg.videoPort);
            doc.put("userId", slot.userId);
            doc.put("userPhoneId", slot.userPhoneId);
            doc.put("traceId", slot.traceId);
            doc.put("token", slot.token);
            doc.put("networkType", getNetworkType());
            doc.put("devType", slot.devType);
            doc.put("userAgent", com.cylara.acsdk.adapter.AcsSessionConfig.getExtraUserAgent());
            doc.put("codec", info.codec);
            // Concatenation starts from a String, so the '_' chars are appended as text: bitrate
            // 4000, 1280x720 and 30 fps give "4000_1280_720_30".
            doc.put("profile", info.bitrate + "_" + info.width + '_' + info.height + '_' + info.fps);
            doc.put("vencType", com.cylara.acsdk.adapter.AcsSessionConfig.getVencType());
            doc.put("result", code);
            doc.put("traceLog", traceLogs.toString());
            return doc;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void upload(int code, List<String> logs) {
        String product = com.cylara.acsdk.AcsEnv.getPreferences().getString("elk_product", "");
        // An empty stored product means init disabled reporting.
        if (!product.isEmpty()) {
            JSONObject doc = buildDoc(product, code, logs);
            if (doc != null) {
                // The path is elkStatsUrl, then product_cloudphone_, then the send date as
                // yyyyMMdd, then /_doc, so each day's documents go under a new name.
                String url = elkStatsUrl + "product_cloudphone_" + DATE_FORMAT.format(new Date()) + "/_doc";
                // The post runs through HttpUtils.execute; its result is not checked here.
                com.cylara.https.HttpUtils.execute(() -> com.cylara.https.HttpUtils.postJson(url, null, doc));
            }
        }
    }

    public static String getDeviceId() {
        String deviceId = com.cylara.acsdk.adapter.AcsSessionConfig.getBoxId();
        // Prefers the session box id and falls back to the stored deviceId preference, or "" when
        // neither is set.
        return TextUtils.isEmpty(deviceId)
                ? com.cylara.acsdk.AcsEnv.getPreferences().getString("deviceId", "") : deviceId;
    }

    public static String getNetworkType() {
        // PlayerHelper.reportDeviceInfo passes 1 for Wi-Fi and 0 for other networks to
        // AcsSessionConfig.setNetworkType; this mapping labels those codes "wifi" and "4G".
        switch (com.cylara.acsdk.adapter.AcsSessionConfig.getNetworkType()) {
            case 1:
                return "wifi";
            case 2:
                return "wired";
            case 0:
                return "4G";
            default:
                return "unknown";
        }
    }
}
