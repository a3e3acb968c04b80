/*
 * Answers the web page's "bind" call by checking the logged-in user's phone number. A bound number
 * is sent back at once through callback; otherwise the user is sent to phone binding if logged in,
 * or to the login screen if not. Every path returns null, so the page only ever gets a result
 * through callback.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BindPhoneEvent
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.BindingPhoneActivity
import com.cyvitra.zybox.ui.view.BoxWebView.JsMethodHandler

class BindJsMethodHandler(private val fragment: WebFragment) :
    JsMethodHandler("bind") {

    override fun onJsCall(
        handler: JsMethodHandler,
        methodName: String,
        params: String
    ): String? {
        // A null user and a null or empty mobile both count as not bound, and fall through to the
        // login checks below.
        val mobile = UserManager.getLoginUser()?.mobile
        // 已绑定手机号，回调已绑定请求
        if (!mobile.isNullOrEmpty()) {
            val data = ParamsX.on().put("mobile", UserManager.getLoginUser()!!.mobile).map()
            // The event wraps a map holding only the mobile and is serialized to JSON as the
            // page's reply.
            val event = BindPhoneEvent(0, "", data)
            callback(GsonUtils.toJson(event))
            return null
        }
        // 已登录，没有绑定手机号，跳转绑定手机号
        if (UserManager.isLogin()) {
            ActivityUtils.startActivity(BindingPhoneActivity::class.java)
            return null
        }
        // 没有登录，跳转登录界面
        fragment.activity?.let { LoginManager.openUserLogin(it) }
        return null
    }

    /**
     * Asynchronous, which matches the null returns above.
     */
    override fun isSync() = false

}
