package com.cyvitra.zybox.model

/**
 * 游戏详情页，福利 tab 页面切换
 */
data class PlayingWelfareTabSwitchEvent(
    val position: Int, // tab 的 position
)
