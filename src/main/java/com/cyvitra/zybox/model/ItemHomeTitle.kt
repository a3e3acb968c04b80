package com.cyvitra.zybox.model

/**
 * 介绍：列表中的模块标题
 * @param style 所属板块的样式
 * @param showMore 是否显示"查看更多"
 */
data class ItemHomeTitle(
    val title: String,
    val style: Int = 0,
    val showMore: Boolean = false,
    val subtitle: String? = null,
)
