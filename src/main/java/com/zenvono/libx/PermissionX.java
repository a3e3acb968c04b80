/*
 * Checks whether a permission is granted and, for storage, either runs the success action at once
 * or asks through CheckPermissionActivity and runs the matching action when the user answers.
 */
package com.zenvono.libx;

import androidx.core.content.PermissionChecker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionX {
    public static boolean check(Context context, String permission) {
        try {
            int targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            // Apps targeting below API 23 are checked through PermissionChecker; all others, and
            // any failed lookup, fall through to ContextCompat.
            if (targetSdkVersion < Build.VERSION_CODES.M) {
                return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkStorage(Context context, Runnable fail, Runnable ok) {
        checkStorage(context, fail, ok, null);
    }

    public static void checkStorage(Context context, final Runnable fail, final Runnable ok, String message) {

        final String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // When the permission is already granted, ok runs synchronously and no activity is
        // started.
        if (PermissionX.check(context, permission)) {
            ok.run();
            return;
        }
        // Otherwise exactly one of fail or ok runs later, once the user has answered the single
        // request; a null message shows no overlay.
        CheckPermissionActivity.request(context, new CheckPermissionActivity.RequestResult(permission, message) {
            @Override
            protected void onResult(boolean granted, String[] permissions) {
                if (!granted) {
                    fail.run();
                    return;
                }
                ok.run();
            }
        });
    }

}
