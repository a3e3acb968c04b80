/*
 * Answers connection questions from the system services. isNetworkAvailable and isWifi both go
 * through activeNetwork, so a null context or a missing ConnectivityManager makes them false,
 * while getWifiInfo asks WifiManager directly.
 */
package com.zenvono.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Connection state of the device.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a connected network whose type is TYPE_WIFI counts, so mobile data or a Wi-Fi
        // network that is still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The current Wi-Fi connection, or null when Wi-Fi is off or the service is missing.
     */
    public static WifiInfo getWifiInfo(Context context) {
        try {
            // Needs a non-null context, and only a SecurityException is turned into null.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi == null ? null : wifi.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
