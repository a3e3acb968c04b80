package com.cyvitra.zybox.model

/**
 * 推送自定义消息：content 是推送带来的原始 JSON 文本，接收方自行解析
 */
data class CustomNotificationEvent(val content: String)
