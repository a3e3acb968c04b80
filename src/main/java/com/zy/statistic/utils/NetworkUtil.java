package com.zy.statistic.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Network state for the device data of the statistic SDK.
 */
public class NetworkUtil {

    /** The current network type, e.g. "wifi", "4g" or "none". */
    public static String getNetworkState() {
        try {
            return NetworkUtils.getNetworkType().name().replace("NETWORK_", "").toLowerCase();
        } catch (Exception e) {
            return "unknown";
        }
    }

    /** The Wi-Fi connection, or null when there is none or it may not be read. */
    public static WifiInfo getWifiInfo(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager == null ? null : wifiManager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
