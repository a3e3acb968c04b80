package com.sq.sdk.cloudgame.ui;

import android.text.TextUtils;

import com.zallevan.client.api.IRequestListener;
import com.sq.sdk.cloudgame.Log;
import com.sq.sdk.cloudgame.R;
import com.sq.sdk.cloudgame.SpConst;
import com.sq.sdk.cloudgame.handler.HotFixHandler;

import org.json.JSONObject;

/**
 * Result of the root toggle request. Only a confirmed success updates the view, saves the state
 * and closes the activity; every other outcome shows an "open/close failed" toast.
 */
public class CloudPlayerActivity$RootDialogListener$RootCallback implements IRequestListener {

	public final CloudPlayerActivity$RootDialogListener listener;

	public CloudPlayerActivity$RootDialogListener$RootCallback(CloudPlayerActivity$RootDialogListener listener) {
		this.listener = listener;
	}

	@Override
    public void onError(String errMsg) {
        Log.d(listener.activity.TAG, "clicked root onError  " + errMsg);
        CloudPlayerActivity activity = listener.activity;
		String str;
		// 1 = root being switched on
		if(listener.rootState == 1){
			str = HotFixHandler.getString(R.string.unisdk_ui_cloudplay_ui_open);
		}else{
			str = HotFixHandler.getString(R.string.unisdk_ui_cloudplay_ui_close);
		}
		str += HotFixHandler.getString(R.string.unisdk_toast_cloudplay_root_failed);
		// Posted through runOnUiThread so the toast is shown on the UI thread whichever thread
		// delivers the error.
		activity.runOnUiThread(new ToastRunnable(activity, str));
    }

	@Override
    public void onSuccess(String msg) {
        Log.d(listener.activity.TAG, "clicked root onSuccess  " + msg);
        try {
            if (!TextUtils.isEmpty(msg)) {
                JSONObject resultObj = new JSONObject(msg);
                String code = resultObj.optString("code");
                resultObj.optString("message");
                boolean status = resultObj.optBoolean("data");
                // Success needs code "1" or "200" and "data" true. A missing "data" reads as false
                // and falls through to the failure toast.
                if(("1".equals(code) || "200".equals(code)) && status){
                    // Flips the selection captured when the dialog was built.
                    listener.statusView.setSelected(!listener.wasSelected);
                    Log.i(listener.activity.TAG, "root successfully  " + !listener.wasSelected);
                    SpConst.putPhoneRootStatus(listener.activity.getApplicationContext(),listener.activity.phoneId, listener.rootState);
                    listener.activity.finish();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on an empty message, unparsable JSON or a rejected result.
        CloudPlayerActivity activity = listener.activity;
        String str;
        if(listener.rootState == 1){
            str = HotFixHandler.getString(R.string.unisdk_ui_cloudplay_ui_open);
        }else{
            str = HotFixHandler.getString(R.string.unisdk_ui_cloudplay_ui_close);
        }
        str += HotFixHandler.getString(R.string.unisdk_toast_cloudplay_root_failed);
        activity.runOnUiThread(new ToastRunnable(activity, str));
	}
}
