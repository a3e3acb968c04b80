package com.zenvono.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Installed-package checks.
 */
public class ApkUtils {
    /**
     * Whether the package is installed (安装); false for a null context or a blank name.
     */
    public static boolean isAnZhuang(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
