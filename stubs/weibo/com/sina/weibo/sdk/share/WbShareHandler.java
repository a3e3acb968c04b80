// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x dropped this API): plain
// stand-in for a share service, with no network. Weibo is not available here: a share ends as failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    /** Result extra read by doResultIntent: RESULT_SUCCESS, RESULT_CANCEL or RESULT_FAIL. */
    public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    private final Activity activity;
    private boolean registered;
    private int progressColor;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    /** Weibo cannot be reached: the share fails (reported to the activity if it is a WbShareCallback). */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (activity instanceof WbShareCallback) {
            final WbShareCallback callback = (WbShareCallback) activity;
            new Handler(Looper.getMainLooper()).post(callback::onWbShareFail);
        }
    }

    /** Passes a result intent (see EXTRA_ERR_CODE) to the callback; other intents are ignored. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_ERR_CODE)) return;
        switch (intent.getIntExtra(EXTRA_ERR_CODE, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
        }
    }
}
