/*
 * Receives WeChat SDK callbacks. Each incoming intent, whether at creation or on reuse, goes to
 * WeChatManager.api, which calls back onResp. A successful login response passes its code to
 * WeChatManager.getWeChatOpenId, while cancel or denial shows a toast. The activity finishes after
 * every response.
 */
package com.cyvitra.zybox.wxapi

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.manager.WeChatManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * wxapi.WXEntryActivity可以实现微信授权登录和微信分享结果的获取。
 */
class WXEntryActivity : WXCallbackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call makes this a no-op while WeChatManager.api is null.
        WeChatManager.api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WeChatManager.api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        super.onReq(baseReq)
    }

    override fun onResp(baseResp: BaseResp?) {
        super.onResp(baseResp)
        when (baseResp?.errCode) {
            // Only a SendAuth.Resp carries a login code. Any other successful response does
            // nothing here.
            BaseResp.ErrCode.ERR_OK -> if (baseResp is SendAuth.Resp) {
                val code = baseResp.code
                WeChatManager.getWeChatOpenId(code)
            }

            BaseResp.ErrCode.ERR_USER_CANCEL ->
                //取消登录
                ToastUtils.showShort("取消登录")

            BaseResp.ErrCode.ERR_AUTH_DENIED ->
                ToastUtils.showShort("授权出错")
        }
        // Runs for every response, including a null one and error codes not matched above.
        ActivityUtils.finishActivity(this, true)
    }
}
