package com.cyvitra.zybox.yunphone.model

/**
 * 描述 : 快速启动云手机参数
 *
 */
data class QuickLaunchCloudModel(
    val userPhoneId : String,
    val cloudPhoneType : Int
)
