package com.cyvitra.zybox.model

/**
 * 设备规格详情
 */
data class CloudPhoneSetting(
    var normal: SettingItem? = null,
    val high: SettingItem? = null,
    val vip: SettingItem? = null,
    val svip: SettingItem? = null,
)
