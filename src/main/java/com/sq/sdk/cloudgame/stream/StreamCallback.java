/*
 * Receives what a StreamSession reports; CloudPlayerActivity.LaunchListener implements it. After
 * connect's delay the session sends onConnectedSuccess, onSuccess and onProfileReceived in that
 * order, or only onFailure with CODE_TOKEN_INVALID when the token is empty.
 */
package com.sq.sdk.cloudgame.stream;

import android.app.Activity;
import android.os.Bundle;

/**
 * What a streaming session reports to the player (the same callbacks as the cloud-app client's).
 */
public interface StreamCallback {
    void onAcquireCtrl(String info);

    void onActionMessage(String message);

    void onApkInstallFailed(String packageName, String reason);

    void onApkInstalled(String packageName);

    void onConnectedSuccess();

    void onExitConfirm();

    void onExpiredTick(Activity activity, long remaining);

    void onExtMessageReceived(Activity activity, String message);

    void onFailure(int code, String message);

    void onHttpResponse(String response);

    void onInterrupted(int code, String message);

    void onMenuOnClick(Activity activity, int menuId);

    /**
     * Carries a Configuration.ORIENTATION_* value; setOrientation sends it only while connected
     * and a callback is set.
     */
    void onOrientationChange(int orientation);

    void onPayment(Activity activity, String params);

    void onPermissionRequest(String permission);

    void onPermissionResult(String result);

    void onProfileChangedResult(String result);

    void onProfileReceived(String profile);

    void onRebootFailed(String reason);

    void onRebootSuccess();

    void onRestoreFilesDownloadComplete(String path);

    void onRestoreFilesDownloadFailure(Bundle extra, String code, String message);

    void onRetry(int count);

    void onRoomInfoUpdate(String roomInfo);

    void onScreenshotAuthFailed(String message);

    /**
     * Defaults to doing nothing; LaunchListener overrides it to report through
     * onScreenshotAuthFailed.
     */
    default void onScreenshotFailed(String photos) {
    }

    void onScreenshotUpdate(String url, String extra);

    void onSlotsInfo(String slots);

    void onSuccess();

    /**
     * release sends this at most once per session, since it returns early once the state is
     * CLOSED.
     */
    void onTerminated();

    void onUserExit();

    void onUserIdle();
}
