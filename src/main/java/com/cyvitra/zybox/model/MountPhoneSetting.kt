/*
 * Holds two optional SettingItem values, normal and high, both null unless passed.
 */
package com.cyvitra.zybox.model

data class MountPhoneSetting(
    val normal: SettingItem? = null,
    val high: SettingItem? = null
)
