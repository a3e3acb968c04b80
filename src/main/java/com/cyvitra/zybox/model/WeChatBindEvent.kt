package com.cyvitra.zybox.model

/**
 * 微信绑定结果事件
 */
data class WeChatBindEvent(val isBind: Boolean)
