/*
 * Forwards a successful login to the page's pending "login" call, but only when the event's user
 * differs from the userInfo passed in.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.UserInfo

/**
 * Web Fragment 登录成功事件处理
 */
internal suspend fun onLoginEvent(
    event: LoginEvent,
    userInfo: UserInfo?,
    loginHandler: LoginJsHandler
) {
    // A failed event, or a user equal by equals to the known one, returns without any callback.
    if (!event.success || userInfo == event.user) return

    // 登录用户有变化认为当前登录
    val apiResult = ApiResult(0, "调用盒子登录成功", UserManager.getLoginUser())
    val json = GsonUtils.toJson(apiResult)
    loginHandler.callback(json)
    return
}
