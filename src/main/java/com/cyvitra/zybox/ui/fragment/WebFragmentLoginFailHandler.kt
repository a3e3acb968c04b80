/*
 * Serializes the whole failure event and passes it to the login handler's callback, so the page
 * receives all its fields.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.LoginFailEvent

/**
 * Web Fragment 登录失败事件处理
 */
internal suspend fun onLoginFailEvent(event: LoginFailEvent, loginHandler: LoginJsHandler) {
    val json = GsonUtils.toJson(event)
    loginHandler.callback(json)
}
