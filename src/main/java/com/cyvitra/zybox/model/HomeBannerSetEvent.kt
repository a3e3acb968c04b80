package com.cyvitra.zybox.model

/**
 * 设置首页 banner 图时发送的事件，携带图片地址
 */
data class HomeBannerSetEvent(val url: String)
