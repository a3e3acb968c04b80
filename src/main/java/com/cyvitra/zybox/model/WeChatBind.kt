package com.cyvitra.zybox.model

/**
 * 微信绑定状态
 */
data class WeChatBind(val is_bind: Boolean)
