/*
 * Answers "isBind" with JSON whose code is 0 only for a logged-in user with a non-empty mobile and
 * 1 otherwise, sent both through callback and as the return value.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.view.BoxWebView.JsMethodHandler

class IsBindJsHandler : JsMethodHandler("isBind") {

    override fun onJsCall(
        handler: JsMethodHandler,
        methodName: String,
        params: String
    ): String? {
        // 0 已绑定 1 未绑定或未登录
        var code = 1
        if (UserManager.isLogin()) {
            // A null mobile makes the safe call give null, which does not equal true, so it yields
            // 1 just like an empty string.
            code = if (UserManager.getLoginUser()!!.mobile?.isNotEmpty() == true) 0 else 1
        }
        val result = ParamsX.on().put("code", code).map()
        val json = GsonUtils.toJson(result)
        callback(json)
        return GsonUtils.toJson(result)
    }

}
