// Stand-in for the streaming vendor's device helper (com.cylara.utils.DeviceUtils; vendor, not in
// the tree or any registry): getCpuAbi() is the device's preferred ABI.
package com.cylara.utils;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }
}
