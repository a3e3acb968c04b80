// Stand-in for the cloud-phone client core's PackageInstallMessageUtils (not in the tree): only the members this project calls.
package com.zallevan.client.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads Android package-install failures. */
public class PackageInstallMessageUtils {
    private static final Pattern INSTALL_FAILED = Pattern.compile("(INSTALL_(FAILED|PARSE_FAILED)_[A-Z_]+)");

    /** The error tells of too little space. */
    public static boolean isNoSpaceError(String message) {
        return message != null && (message.contains("ENOSPC") || message.toLowerCase().contains("no space"));
    }

    /** The INSTALL_FAILED_... code in an installer output, or "". */
    public static String getInstallFailedCode(String output) {
        if (TextUtils.isEmpty(output)) return "";
        Matcher m = INSTALL_FAILED.matcher(output);
        return m.find() ? m.group(1) : "";
    }

    /** The failure means the copied package is unusable and should be deleted. */
    public static boolean shouldDeleteApk(String code) {
        return "INSTALL_FAILED_INSUFFICIENT_STORAGE".equals(code) || "INSTALL_FAILED_INVALID_APK".equals(code)
                || (code != null && code.startsWith("INSTALL_PARSE_FAILED"));
    }
}
