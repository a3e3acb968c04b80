/*
 * Answers "isAttest" with JSON whose code is 0 for a logged-in user marked as real-name verified
 * and 1 otherwise, sent both through callback and as the return value.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.view.BoxWebView.JsMethodHandler

class IsAttestJsHandler : JsMethodHandler("isAttest") {

    override fun onJsCall(handler: JsMethodHandler, methodName: String, params: String): String? {
        // code: 0 已实名  1 未实名或未登录
        val code = if (UserManager.isLogin() && UserManager.getLoginUser()!!.isReal) 0 else 1
        val result = ParamsX.on().put("code", code).map()
        val json = GsonUtils.toJson(result)
        callback(json)
        return GsonUtils.toJson(result)
    }

}
