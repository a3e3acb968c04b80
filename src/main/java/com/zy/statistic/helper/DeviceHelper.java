/*
 * Collects device, app, network and identifier values into one map and hands it to a listener. The
 * map comes back only through the listener, after the OAID lookup either completes, which adds an
 * oaid entry, or fails, which leaves it out. Three identifiers differ in lifetime: device_id is
 * kept in a hidden file, app_uuid in preferences, and session_uuid is new on each call.
 */
package com.zy.statistic.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zenvono.libx.oaid.DeviceID;
import com.zenvono.libx.oaid.IGetter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.zy.statistic.utils.FileUtil;
import com.zy.statistic.utils.MD5Util;
import com.zy.statistic.utils.NetworkUtil;
import com.zy.statistic.utils.PreferencesUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceHelper {

    private Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    public void getDeviceData(OnDeviceDataListener onDeviceDataListener) {
        HashMap<String, Object> deviceDataMap = new HashMap<>();
        deviceDataMap.put("os", 0);
        deviceDataMap.put("os_version", DeviceUtils.getSDKVersionName());
        deviceDataMap.put("app_version", AppUtils.getAppVersionName());
        deviceDataMap.put("sdk_version", AppUtils.getAppVersionName());
        deviceDataMap.put("brand", Build.BRAND);
        deviceDataMap.put("model", Build.MODEL);
        deviceDataMap.put("timezone", com.zy.statistic.utils.DeviceUtils.getCurrentTimeZone());

        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        deviceDataMap.put("screen_height", displayMetrics.heightPixels);
        deviceDataMap.put("screen_width", displayMetrics.widthPixels);

        WifiInfo wifiInfo = NetworkUtil.getWifiInfo(this.context);
        // wifi_name and wifi_address are left out when no Wi-Fi info is returned.
        if (wifiInfo != null) {
            deviceDataMap.put("wifi_name", wifiInfo.getSSID());
            deviceDataMap.put("wifi_address", wifiInfo.getMacAddress());
        }

        deviceDataMap.put("carrier", com.zy.statistic.utils.DeviceUtils.getProvidersName(this.context));
        deviceDataMap.put("network", NetworkUtil.getNetworkState());
        deviceDataMap.put("package", AppUtils.getAppPackageName());
        deviceDataMap.put("device_uuid", com.zy.statistic.utils.DeviceUtils.getIMEI(this.context));

        Map<String, String> imeiAndMeid = com.zy.statistic.utils.DeviceUtils.getImeiAndMeid(this.context);
        // imei and imei2 are added only for the keys present in the returned map.
        if (imeiAndMeid.containsKey("imei1")) {
            deviceDataMap.put("imei", imeiAndMeid.get("imei1"));
        }
        if (imeiAndMeid.containsKey("imei2")) {
            deviceDataMap.put("imei2", imeiAndMeid.get("imei2"));
        }

        String deviceId = getDeviceId(this.context);
        deviceDataMap.put("device_id", deviceId);

        // Generated on first use and then stored, so it stays the same until the app's preferences
        // are cleared.
        String appUuid = PreferencesUtil.getString(this.context, "_app_uuid", null);
        if (appUuid == null) {
            appUuid = makeUUID();
            PreferencesUtil.put(this.context, "_app_uuid", appUuid);
        }
        deviceDataMap.put("app_uuid", appUuid);
        // New on every call, so each init gets a new session id.
        deviceDataMap.put("session_uuid", makeUUID());
        deviceDataMap.put("android_id", Settings.System.getString(this.context.getContentResolver(), Settings.System.ANDROID_ID));
        deviceDataMap.put("simulator", com.zy.statistic.utils.DeviceUtils.isEmulator(this.context) ? 1 : 0);
        deviceDataMap.put("timestamp", System.currentTimeMillis());

        // The listener is called from inside these callbacks, and both paths pass the same map
        // instance.
        DeviceID.getOAID(this.context, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                deviceDataMap.put("oaid", oaid);
                onDeviceDataListener.onResult(deviceDataMap);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                onDeviceDataListener.onResult(deviceDataMap);
            }
        });
    }

    /**
     * Reads or creates a .afuniqueid file, in the external storage root when write permission is
     * granted and in the app's files dir otherwise. The text of an existing non-empty file is
     * returned; a missing file gets a new id written; an existing empty file yields a new id that
     * is not saved.
     */
    private String getDeviceId(Context context) {
        boolean hasPermissionWriteExternalStorage = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        String uniqueId = makeUUID();
        try {
            File saveDir = hasPermissionWriteExternalStorage ? Environment.getExternalStorageDirectory() : context.getFilesDir();
            File afIdFile = new File(saveDir, ".afuniqueid");
            if (!afIdFile.exists()) {
                uniqueId = makeUUID();
                FileUtil.saveText(afIdFile, uniqueId);
            } else {
                String idStr = FileUtil.fileText(afIdFile);
                if (!TextUtils.isEmpty(idStr)) {
                    return idStr;
                }
            }
        } catch (Exception ignore) {
            // The code falls back to the private file only when the external location was tried,
            // reusing that file's text or saving the generated id there; any further error is
            // ignored and the generated id is returned.
            if (hasPermissionWriteExternalStorage) {
                try {
                    File privateIdFile = new File(context.getFilesDir(), ".afuniqueid");
                    String privateId = privateIdFile.exists() ? FileUtil.fileText(privateIdFile) : null;
                    if (!TextUtils.isEmpty(privateId)) {
                        return privateId;
                    }
                    FileUtil.saveText(privateIdFile, uniqueId);
                } catch (Exception e) {
                }
            }
        }
        return uniqueId;
    }

    private String makeUUID() {
        // MD5 of a random UUID, lowercased, so each call gives a different value.
        return MD5Util.getMD5(UUID.randomUUID().toString()).toLowerCase();
    }

    /**
     * Callback for getDeviceData; it receives the filled map once per call.
     */
    public interface OnDeviceDataListener {
        void onResult(HashMap<String, Object> deviceDataMap);
    }
}
