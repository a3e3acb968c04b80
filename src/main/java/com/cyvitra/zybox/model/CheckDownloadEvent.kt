package com.cyvitra.zybox.model

/**
 * 触发检测是否已经下载更新包的事件
 */
data class CheckDownloadEvent(
    val pkg: String?,
    val showInvoker: () -> Unit
)
