package com.cyvitra.zybox.model

/**
 * 刷新排行榜：title 为发起刷新的排行分类
 */
data class RefreshRankEvent(val title: String)
