package com.zenvono.lib.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device description sent with the app's init and logs.
 */
public class DeviceUtils {
    /**
     * A JSON text with brand, model, Android version and screen size, e.g.
     * {"brand":"google","model":"Pixel","os_version":"14","sdk_int":34,"screen":"1080x2400"}.
     */
    public static String getDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            if (context != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
                info.put("density", dm.density);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
