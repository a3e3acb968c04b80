package com.cyvitra.zybox.model

/**
 * Numeric fields default to zero; every text field has no default and must always be supplied.
 */
data class TrendsNewsMode(
    var id: Int = 0,
    var cover: String,
    var title: String,// 标题
    var content: String,// 内容
    var status: Int,
    var icon: String, // 图标
    var url: String,// 页面地址
    var create_ts: String, // 创建时间
    var update_ts: String, // 更新时间
    var admin_id: Int = 0,
    var share_desc: String, // 分享文案
    var scan_total: Int = 0, // 浏览量
    var user_total: Int = 0, // 已读用户数
    var package_id: Int = 0,
)
