package com.cyvitra.zybox.model

/**
 * 刷新"我的"页面各列表
 */
data class RefreshMineEvent(val tag: String)
