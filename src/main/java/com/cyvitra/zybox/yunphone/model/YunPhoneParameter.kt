/*
 * A singleton holding a log tag and three nullable vars that stay null until assigned, so every
 * reader shares them and must null-check.
 */
package com.cyvitra.zybox.yunphone.model

object YunPhoneParameter {
    /**
     * 云手机log Tag
     */
    const val YUN_LOG_TAG = "YUN_PHONE"


    /**
     * 登录 UC 用户参数
     */
    var yunPhoneUserInfo : YunPhoneUserInfo?= null


    /**
     * 云手机渠道配置信息
     */
    var yunPhoneConfig : YunPhoneConfig? = null

    /**
     * 快速启动云手机参数
     */
    var quickLaunchCloudModel  : QuickLaunchCloudModel? = null

}
