package com.cyvitra.zybox.model

/**
 * Event để thông báo khi trạng thái isTransparent của tab thay đổi
 */
data class HomeTabBackgroundEvent(
    val position: Int,
    val isTransparent: Boolean
)
