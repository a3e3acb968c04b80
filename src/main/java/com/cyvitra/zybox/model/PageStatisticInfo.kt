package com.cyvitra.zybox.model

/**
 * 该类用于存储页面统计信息
 * name: 统计事件名
 * map: 统计事件参数及参数值
 */
data class PageStatisticInfo(
    val name: String,
    val map: HashMap<String, Any>? = null
)
