// Stand-in for the older streaming engine's local-host helpers (com.cylara.utils.StreamSdkE there, not in the tree): only the members this project calls.
package com.cylara.utils;

import android.content.Context;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Local-host helpers: a private folder for native libraries, the local address. */
public final class HostUtils {
    private HostUtils() {
    }

    /** Makes the folder exist and empty. */
    public static void resetDir(Context context, File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.mkdirs();
    }

    /** The first non-loopback IPv4 address of this device, or "" when there is none. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.error("HostUtils", e.toString());
        }
        return "";
    }
}
