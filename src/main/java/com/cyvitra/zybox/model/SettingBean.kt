/*
 * Holds four Int display and avatar switches, kept as raw numbers rather than Booleans.
 */
package com.cyvitra.zybox.model

data class SettingBean(
    val is_show_realname: Int, //是否显示实名认证
    val is_show_login_record: Int, //是否显示登陆记录
    val is_show_micro_account: Int, //是否显示微号
    val is_set_avatar: Int //用户是否能自定义设置头像
)
