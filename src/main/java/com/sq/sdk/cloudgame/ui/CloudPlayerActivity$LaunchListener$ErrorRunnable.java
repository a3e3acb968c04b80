package com.sq.sdk.cloudgame.ui;

import android.text.TextUtils;

import com.zallevan.client.widget.BaseStartLoadingView;
import com.sq.sdk.cloudgame.LaunchHelper;
import com.sq.sdk.cloudgame.Log;
import com.sq.sdk.cloudgame.R;
import com.sq.sdk.cloudgame.StartConfig;
import com.sq.sdk.cloudgame.handler.HotFixHandler;

/**
 * The loading view always gets the error message. Unless the host disabled the SDK's own error
 * dialogs, a dialog chosen by error code follows.
 */
public class CloudPlayerActivity$LaunchListener$ErrorRunnable implements Runnable {

	public final CloudPlayerActivity$LaunchListener launchListener;
	public final String errorMsg;
	public final StartConfig startConfig;
	public final int errorCode;

	public CloudPlayerActivity$LaunchListener$ErrorRunnable(CloudPlayerActivity$LaunchListener launchListener, String errorMsg, StartConfig startConfig, int errorCode) {
		this.launchListener = launchListener;
		this.errorMsg = errorMsg;
		this.startConfig = startConfig;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		BaseStartLoadingView loadingView = this.launchListener.activity.loadingView;
		if (loadingView != null) {
			loadingView.onError(errorMsg);
		}
		if (startConfig != null && startConfig.getDialogUIConfig() != null
				&& startConfig.getDialogUIConfig().isDisableInnerErrMsgDialog) {
			// The host must then show its own alert. Only the loading view got the error.
			Log.i(this.launchListener.activity.TAG, " isDisableAlertInnerSdk is true, Need the upLayer to do alert Dialog ");
			return;
		}
		switch (errorCode) {
			// idle in background
			case 5021017:
				// Both known codes set launchDialogShown; the default path leaves it unchanged.
				LaunchHelper.launchDialogShown = true;
				String dialogMsg = HotFixHandler.getString(R.string.unisdk_dialog_cloudplay_background_idle_msg);
				if (launchListener.activity.dialogUIConfig != null && launchListener.activity.dialogUIConfig.alertTextDefine != null) {
					String customDefinedText = DialogUtils.getDialogCustomizeDefineText(launchListener.activity.dialogUIConfig.alertTextDefine.idle_background_tips);
					// Custom text replaces the built-in one only when it is non-empty.
					if (!TextUtils.isEmpty(customDefinedText)) {
						dialogMsg = customDefinedText;
					}
				}
				launchListener.activity.showDialog(dialogMsg, null, null);
				break;
			// bad network: continue playing or exit
			case 5021019:
				LaunchHelper.launchDialogShown = true;
				String btnText = HotFixHandler.getString(R.string.unisdk_dialog_cloudplay_back);
				if (launchListener.activity.dialogUIConfig != null && launchListener.activity.dialogUIConfig.alertTextDefine != null) {
					String customDefinedBtnText = DialogUtils.getDialogCustomizeDefineText(launchListener.activity.dialogUIConfig.alertTextDefine.btn_exit);
					if (!TextUtils.isEmpty(customDefinedBtnText)) {
						btnText = customDefinedBtnText;
					}
				}
				// The message and continue button are always built-in. Only the exit button text
				// can be customized.
				launchListener.activity.showDialog(HotFixHandler.getString(R.string.unisdk_dialog_cloudplay_bad_net), HotFixHandler.getString(R.string.unisdk_dialog_cloudplay_continue_play), btnText);
				break;
			default:
				// Network errors get a retry dialog and the rest a plain error. Both use "code :
				// message", e.g. 42 with "timeout" gives "42 : timeout".
				if (CloudPlayerActivity$LaunchListener.isNetworkError(launchListener, errorCode, errorMsg)) {
					launchListener.activity.showRetryError(errorCode + " : " + errorMsg);
					return;
				}
				launchListener.activity.showError(errorCode + " : " + errorMsg);
				break;
		}
	}
}
