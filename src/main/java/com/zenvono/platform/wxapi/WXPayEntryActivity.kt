/*
 * Receives WeChat payment results and turns each into a PayResultEvent on the event bus.
 * handleIntent, called from onCreate or onNewIntent, invokes onResp, which posts true only for
 * ERR_OK and false otherwise. Every branch of onResp finishes the activity.
 */
package com.zenvono.platform.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.zenvono.game.EventBusHelper
import com.zenvono.game.Events.LoginResultEvent
import com.zenvono.game.Events.PayResultEvent
import com.zenvono.game.GameApp
import com.zenvono.game.util.ToastUtils
import com.zenvono.platform.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_loading)
        GameApp.getWxApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        GameApp.getWxApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        //微信发送请求到第三方应用时，会回调到该方法
    }

    /**
     * Cancel and ERR_COMM each get their own toast, while unrecognised error codes post failure
     * without any toast.
     */
    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                EventBusHelper.post(PayResultEvent(true))
                ToastUtils.showToast(this, "支付成功")
                this.finish()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ToastUtils.showToast(this, "用户取消支付")
                EventBusHelper.post(PayResultEvent(false))
                finish()
            }
            BaseResp.ErrCode.ERR_COMM -> {
                ToastUtils.showToast(this, "签名错误")
                EventBusHelper.post(PayResultEvent(false))
                finish()
            }
            else -> {
                EventBusHelper.post(PayResultEvent(false))
                finish()
            }
        }
    }
}
