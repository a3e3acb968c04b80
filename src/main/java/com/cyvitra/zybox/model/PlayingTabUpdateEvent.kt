package com.cyvitra.zybox.model

/**
 * 游戏详情页面的 tab 更新事件
 */
data class PlayingTabUpdateEvent(
    val position: Int,
)
