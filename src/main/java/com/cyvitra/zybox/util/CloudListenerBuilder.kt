/*
 * Collects optional event callbacks. Every field is a nullable function type that starts as null,
 * and each on-prefixed method only stores the given lambda in its matching field. Nothing in this
 * class invokes the callbacks, so code that reads the fields must null-check each one, and a field
 * left unset means that event has no handler. Because the fields are public vars, they can also be
 * read or assigned directly.
 */
package com.cyvitra.zybox.util

import android.app.Activity
import android.os.Bundle

class CloudListenerBuilder {
    /**
     * Takes no arguments, so this handler learns only that the event happened.
     */
    var mSuccess: (() -> Unit)? = null

    var mTerminated: (() -> Unit)? = null

    /**
     * Receives an Int and then a String, passed by position in that order.
     */
    var mFailure: ((Int, String) -> Unit)? = null

    var mMenuOnClick: ((Activity, Int) -> Unit)? = null

    var mProfileReceived: ((String) -> Unit)? = null

    var mOrientationChange: ((Int) -> Unit)? = null

    var mRestoreFilesDownloadFailure: ((Bundle, String, String) -> Unit)? = null

    var mRestoreFilesDownloadComplete: ((String) -> Unit)? = null

    //支付
    var mPayment: ((Activity, String) -> Unit)? = null

    var mExpiredTick: ((Activity, Long) -> Unit)? = null

    //获取插槽数量信息
    var mSlotsInfo: ((String) -> Unit)? = null

    //操作控制权获取或者释放
    var mAcquireCtrl: ((String) -> Unit)? = null

    //退出确认
    var mExitConfirm: (() -> Unit)? = null

    //用户退出
    var mUserExit: (() -> Unit)? = null

    //外部渠道广播
    var mExtMessageReceived: ((Activity, String) -> Unit)? = null

    //重启成功
    var mRebootSuccess: (() -> Unit)? = null
    /**
     * Unlike mRebootSuccess, this failure callback carries one String argument.
     */
    var mRebootFailed: ((String) -> Unit)? = null
    var mUserIdle: (() -> Unit)? = null
    var mScreenshotUpdate: ((String, String) -> Unit)? = null
    var mScreenshotAuthFailed: ((String) -> Unit)? = null

    var mRetry: (() -> Unit)? = null
    /**
     * Calling any on-method again overwrites the earlier lambda. Only the last one registered is
     * kept, and handlers are never chained.
     */
    fun onSuccess(action: () -> Unit) {
        mSuccess = action
    }

    fun onTerminated(action: () -> Unit) {
        mTerminated = action
    }

    fun onFailure(action: (Int, String) -> Unit) {
        mFailure = action
    }

    fun onMenuOnClick(action: (Activity, Int) -> Unit) {
        mMenuOnClick = action
    }

    fun onProfileReceived(action: (String) -> Unit) {
        mProfileReceived = action
    }

    fun onOrientationChange(action: (Int) -> Unit) {
        mOrientationChange = action
    }

    fun onRestoreFilesDownloadFailure(action: (Bundle, String, String) -> Unit) {
        mRestoreFilesDownloadFailure = action
    }

    fun onRestoreFilesDownloadComplete(action: (String) -> Unit) {
        mRestoreFilesDownloadComplete = action
    }

    fun onPayment(action: (Activity, String) -> Unit) {
        mPayment = action
    }

    fun onExpiredTick(action: (Activity, Long) -> Unit) {
        mExpiredTick = action
    }

    fun onSlotsInfo(action: (String) -> Unit) {
        mSlotsInfo = action
    }

    fun onAcquireCtrl(action: (String) -> Unit) {
        mAcquireCtrl = action
    }

    fun onExitConfirm(action: () -> Unit) {
        mExitConfirm = action
    }

    fun onUserExit(action: () -> Unit) {
        mUserExit = action
    }

    fun onExtMessageReceived(action: (Activity, String) -> Unit) {
        mExtMessageReceived = action
    }

    fun onRebootSuccess(action: () -> Unit) {
        mRebootSuccess = action
    }

    fun onRebootFailed(action: (String) -> Unit) {
        mRebootFailed = action
    }

    fun onUserIdle(action: () -> Unit) {
        mUserIdle = action
    }

    fun onScreenshotUpdate(action: (String, String) -> Unit) {
        mScreenshotUpdate = action
    }

    fun onScreenshotAuthFailed(action: (String) -> Unit) {
        mScreenshotAuthFailed = action
    }

    /**
     * The setters follow the same rule as the rest: their parameter is non-null, so a handler can
     * only be replaced through them, not cleared. Assigning null to the field directly is the only
     * way to clear it.
     */
    fun onRetry(action: () -> Unit) {
        mRetry = action
    }
}
