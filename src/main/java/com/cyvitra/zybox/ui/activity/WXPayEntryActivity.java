/*
 * Receives WeChat SDK callbacks in this activity. onCreate and onNewIntent pass the current intent
 * to IWXAPI.handleIntent, which calls back onReq or onResp here. For responses of type 5, onResp
 * broadcasts a WxPayEvent with the error code and text through the channel library, logs the known
 * codes and closes the activity.
 */
package com.cyvitra.zybox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.drake.channel.ChannelKt;
import com.cyvitra.zybox.model.WxPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "debug";


    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "WXEntryActivity --- onCreate");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "WXEntryActivity --- onNewIntent");
        // setIntent must run first so that getIntent hands the SDK the new intent rather than the
        // one the activity was started with.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "WXEntryActivity --- onReq");

    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp.getType() == 5){
            ChannelKt.sendEvent(new WxPayEvent(resp.errCode,resp.errStr),null);
            // Codes other than -2 (user cancelled), -1 (payment error) and 0 (payment succeeded)
            // still reach listeners through the event above but are not logged.
            switch (resp.errCode) {
                case -2:
                    Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                    break;
                case -1:
                    Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
                    break;
                case 0:
                    Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
                    break;
            }
            // Only type 5 responses reach finish, so other response types leave the activity open.
            finish();
        }
    }
}
