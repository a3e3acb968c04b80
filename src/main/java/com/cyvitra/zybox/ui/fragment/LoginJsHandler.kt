/*
 * Answers "login". For a logged-in user it attaches common request parameters to the user and
 * calls back an ApiResult with code 0 and that user; otherwise it opens the login screen. A later
 * login reaches the page through onLoginEvent, which uses this handler's callback. Every path
 * returns null.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.ui.view.BoxWebView.JsMethodHandler

class LoginJsHandler(private val fragment: WebFragment) :
    JsMethodHandler("login") {

    override fun onJsCall(
        handler: JsMethodHandler,
        methodName: String,
        params: String
    ): String? {
        if (UserManager.isLogin()) {
            // 已登录，返回用户信息
            try {
                val loginUser = UserManager.getLoginUser()

                loginUser?.let {
                    // Writes the collected common parameters into the user before serialization so
                    // that they appear in the JSON.
                    val extendInfo = AFApiCore.collectCommonParams("")
                    it.extendInfo = extendInfo
                }

                val apiResult =
                    ApiResult(0, "调用盒子登录成功", loginUser)
                val json = GsonUtils.toJson(apiResult)
                callback(json)
            } catch (e: Exception) {
                // A failure is only logged, and no callback fires, so the page gets no reply for
                // this call.
                LogUtils.eTag("JsCall", "JS登录调用失败")
            }
        } else {
            // 未登录，跳转登录界面
            fragment.activity?.let {
                // Login opens only while the fragment is resumed, so a call that arrives while it
                // is in the background does nothing.
                if (fragment.isResumed) {
                    LoginManager.openUserLogin(it)
                }
            }
        }
        return null
    }

    override fun isSync() = false

}
