/*
 * Adapts the cloud app client's callback interface to a CloudListenerBuilder by forwarding each
 * event to the matching optional function field on that builder. The builder's fields are read at
 * every event, so whatever a field holds at that moment is what runs, and a null field makes the
 * event a no-op. Four events in this class have no field and are ignored: HTTP response, room info
 * update, permission request and permission result. The group listed further down is ignored as
 * well.
 */
package com.cyvitra.zybox.util

import android.app.Activity
import android.os.Bundle
import com.zallevan.client.api.CloudAppClient

/**
 * mListener supplies every handler, and this class keeps no other state.
 */
class CloudAppCallback(private val mListener: CloudListenerBuilder) : CloudAppClient.Callback {

    override fun onSuccess() {
        mListener.mSuccess?.invoke()
    }

    override fun onTerminated() {
        mListener.mTerminated?.invoke()
    }

    override fun onFailure(code: Int, info: String) {
        mListener.mFailure?.invoke(code, info)
    }

    /**
     * Menu clicks, payment, expiry ticks and external messages pass the Activity along with their
     * data.
     */
    override fun onMenuOnClick(activity: Activity, id: Int) {
        mListener.mMenuOnClick?.invoke(activity, id)
    }

    override fun onProfileReceived(info: String) {
        mListener.mProfileReceived?.invoke(info)
    }

    override fun onOrientationChange(orientation: Int) {
        mListener.mOrientationChange?.invoke(orientation)
    }

    /**
     * The extras Bundle, url and error go through in this same order.
     */
    override fun onRestoreFilesDownloadFailure(extras: Bundle, url: String, error: String) {
        mListener.mRestoreFilesDownloadFailure?.invoke(extras, url, error)
    }

    override fun onRestoreFilesDownloadComplete(filePath: String) {
        mListener.mRestoreFilesDownloadComplete?.invoke(filePath)
    }

    override fun onPayment(activity: Activity, info: String) {
        mListener.mPayment?.invoke(activity, info)
    }

    /**
     * HTTP response text has no listener field, so it is discarded.
     */
    override fun onHttpResponse(info: String?) {}

    override fun onExpiredTick(activity: Activity, expiredSeconds: Long) {
        mListener.mExpiredTick?.invoke(activity, expiredSeconds)
    }

    override fun onSlotsInfo(slotsInfo: String) {
        mListener.mSlotsInfo?.invoke(slotsInfo)
    }

    override fun onAcquireCtrl(acquireCtrl: String) {
        mListener.mAcquireCtrl?.invoke(acquireCtrl)
    }

    override fun onExitConfirm() {
        mListener.mExitConfirm?.invoke()
    }

    override fun onUserExit() {
        mListener.mUserExit?.invoke()
    }

    override fun onExtMessageReceived(activity: Activity, extMessage: String) {
        mListener.mExtMessageReceived?.invoke(activity, extMessage)
    }

    override fun onRebootSuccess() {
        mListener.mRebootSuccess?.invoke()
    }

    override fun onRebootFailed(err: String) {
        mListener.mRebootFailed?.invoke(err)
    }

    override fun onUserIdle() {
        mListener.mUserIdle?.invoke()
    }

    override fun onRoomInfoUpdate(info: String?) {}

    override fun onScreenshotUpdate(update: String, resultType: String) {
        mListener.mScreenshotUpdate?.invoke(update, resultType)
    }

    override fun onScreenshotAuthFailed(authType: String) {
        mListener.mScreenshotAuthFailed?.invoke(authType)
    }

    /**
     * mRetry is called with no arguments, so retryTimes never reaches the listener.
     */
    override fun onRetry(retryTimes: Int) {
        mListener.mRetry?.invoke()
    }

    override fun onPermissionRequest(permissions: String?) {}

    override fun onPermissionResult(result: String?) {}

    /**
     * The client's Callback also has these; there is no listener slot for them, so they are ignored.
     */
    override fun onConnectedSuccess() {}

    override fun onInterrupted(code: Int, message: String?) {}

    override fun onProfileChangedResult(result: String?) {}

    override fun onApkInstalled(packageName: String?) {}

    override fun onApkInstallFailed(packageName: String?, reason: String?) {}

    override fun onActionMessage(message: String?) {}
}
