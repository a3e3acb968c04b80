package com.cyvitra.zybox.model

/**
 * 登录结果事件
 * @param success 是否登录成功
 * @param user 如果登录成功，返回的用户信息
 */
data class LoginEvent(val success: Boolean, val user: UserInfo? = null)
