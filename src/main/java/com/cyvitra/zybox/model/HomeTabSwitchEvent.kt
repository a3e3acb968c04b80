package com.cyvitra.zybox.model

/**
 * 切换首页 tab：type 对应 HomeTabModel.type
 */
data class HomeTabSwitchEvent(val type: String)
