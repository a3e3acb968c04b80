/*
 * Drives WeChat sign-in and account binding. init creates the SDK client that every SDK call here
 * goes through, so it must run first. loginWeChat sends an OAuth request; an auth code from that
 * flow is passed to getWeChatOpenId, which asks the server for an openid and, on success, hands it
 * to bindThird. The outcome of that chain is broadcast as a WeChatBindEvent rather than returned,
 * while checkBind reports the current bind status through a callback.
 */
package com.cyvitra.zybox.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.WeChatBind
import com.cyvitra.zybox.model.WeChatBindEvent
import com.cyvitra.zybox.model.WeChatOpenIdModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatManager {

    /**
     * Sent as the "type" parameter by both bindThird and checkBind, so both requests refer to the
     * same kind of third-party account.
     */
    const val type = "weixin"
    var api: IWXAPI? = null

    fun init(context: Context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 微信登录
     */
    fun loginWeChat() {
        // The install check runs only when api is non-null; if init was never called, the check is
        // skipped and the safe call to sendReq below does nothing.
        if (api != null && !api!!.isWXAppInstalled()) {
            ToastUtils.showShort("请安装微信后再重试")
            return
        }
        val req = SendAuth.Req()
        //授权读取用户信息
        req.scope = "snsapi_userinfo"
        // The OAuth state field is set to this app's package name.
        req.state = AppUtils.getAppPackageName()
        api?.sendReq(req)
    }

    fun getWeChatOpenId(code: String) {
        AFApiCore.boxRequest(
            "api/weixin/openid",
            ParamsX.on()
                .put("code", code)
                .map(),
            object : HttpX.IPlainTextResult {
                override fun onResult(value: String) {
                    val data = GsonUtils.getGson().fromJson<ApiResult<WeChatOpenIdModel>>(
                        value,
                        object : TypeToken<ApiResult<WeChatOpenIdModel>>() {}.type
                    )
                    // Code 0 continues to binding; any other code ends the flow with a false
                    // event.
                    when (data.code) {
                        0 -> {
                            bindThird(data.data.openid)
                        }

                        else -> {
                            notifyWeChatBindResult(false)
                        }
                    }
                }

                // Transport errors also end as a false event, so listeners cannot tell a failed
                // request from a rejected code.
                override fun onError(errorCode: Int, errorString: String?) {
                    notifyWeChatBindResult(false)
                }
            }
        )
    }

    fun bindThird(openId: String) {
        AFApiCore.boxRequest(
            "api/user/account/bind_third",
            ParamsX.on()
                .put("type", type)
                .put("openid", openId)
                .put("appid", "YOUR_WECHAT_APP_ID")
                .map(),
            object : HttpX.IPlainTextResult {
                override fun onResult(value: String) {
                    val data = GsonUtils.getGson().fromJson<ApiResult<String>>(
                        value,
                        object : TypeToken<ApiResult<String>>() {}.type
                    )
                    // Only code 0 counts as a successful bind; every other code and every error
                    // publishes false.
                    when (data.code) {
                        0 -> {
                            notifyWeChatBindResult(true)
                        }

                        else -> {
                            notifyWeChatBindResult(false)
                        }
                    }
                }

                override fun onError(errorCode: Int, errorString: String?) {
                    notifyWeChatBindResult(false)
                }
            }
        )
    }

    /**
     * 检查绑定
     */
    fun checkBind(owner: LifecycleOwner, result: (Boolean) -> Unit) {
        AFApiCore.boxRequest(
            "api/user/account/check_bind",
            ParamsX.on()
                .put("type", type)
                .map(),
            LifecyclePlainTextResult(owner, object : HttpX.IPlainTextResult {
                override fun onResult(value: String) {
                    val data = GsonUtils.getGson().fromJson<ApiResult<WeChatBind>>(
                        value,
                        object : TypeToken<ApiResult<WeChatBind>>() {}.type
                    )
                    // Reports true only when the request succeeds and the server says the account
                    // is bound. A non-zero code or an error also reports false, so false does not
                    // separate "not bound" from "request failed".
                    if (data.code == 0 && data.data.is_bind) {
                        result.invoke(true)
                    } else {
                        result.invoke(false)
                    }
                }

                override fun onError(errorCode: Int, errorString: String?) {
                    result.invoke(false)
                }
            })
        )
    }

    /**
     * Uses Channel's sendEvent, so any subscriber to WeChatBindEvent receives the result.
     */
    private fun notifyWeChatBindResult(isBind: Boolean) {
        sendEvent(WeChatBindEvent(isBind))
    }

}
