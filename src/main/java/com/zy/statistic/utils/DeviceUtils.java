/*
 * Collects device facts for the statistic SDK from TimeZone, Build and TelephonyManager. The
 * identifier methods swallow exceptions and return empty values instead, so callers get "" or an
 * empty map when a permission or service is missing.
 */
package com.zy.statistic.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Device facts for the statistic SDK. IMEI/MEID are only readable by privileged apps since
 * Android 10, so they are empty unless the system hands them out.
 */
public class DeviceUtils {

    public static String getCurrentTimeZone() {
        // This is the zone id, such as "Asia/Shanghai", not an offset.
        return TimeZone.getDefault().getID();
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getIMEI(Context context) {
        String imei = getImeiAndMeid(context).get("imei1");
        return imei == null ? "" : imei;
    }

    @SuppressWarnings("MissingPermission")
    public static Map<String, String> getImeiAndMeid(Context context) {
        Map<String, String> map = new HashMap<>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei and getMeid exist from API 26, so older systems get an empty map.
            if (tm != null && Build.VERSION.SDK_INT >= 26) {
                // A null answer leaves its key out of the map, so callers must expect missing
                // keys.
                String imei1 = tm.getImei(0);
                String imei2 = tm.getImei(1);
                String meid = tm.getMeid();
                if (imei1 != null) map.put("imei1", imei1);
                if (imei2 != null) map.put("imei2", imei2);
                if (meid != null) map.put("meid", meid);
            }
        } catch (Exception ignore) {
            // no READ_PHONE_STATE / not a privileged app
        }
        return map;
    }

    public static String getProvidersName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // This is the SIM operator's name; a missing telephony service or a null answer gives
            // "".
            String name = tm == null ? null : tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isEmulator(Context context) {
        // A heuristic over Build fields that emulator images commonly set; one match is enough.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
