package com.cyvitra.zybox.yunphone.model

/**
 * 描述 : 用户登录过后获取的数据
 *
 */
data class YunPhoneUserInfo(
    val token : String,
    val ucid : String
)
