/*
 * Asks for the notification-posting permission through XXPermissions for a live activity; both
 * outcome callbacks are empty, so the result is neither stored nor acted on.
 */
package com.cyvitra.zybox.manager

import android.Manifest
import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionManager {
    /**
     * 请求必备权限
     */
    fun requestRequiredPermission(activity: Activity) {
        // A dead or finishing activity returns early, before any request is made.
        if (!ActivityUtils.isActivityAlive(activity)) return
        XXPermissions.with(activity)
            // 申请单个权限
            .permission(Manifest.permission.POST_NOTIFICATIONS)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {

                }
            })
    }
}
