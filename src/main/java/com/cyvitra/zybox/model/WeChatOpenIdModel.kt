package com.cyvitra.zybox.model

/**
 * 微信授权码换取的 openid
 */
data class WeChatOpenIdModel(val openid: String)
