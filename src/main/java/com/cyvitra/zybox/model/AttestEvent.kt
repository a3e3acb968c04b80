package com.cyvitra.zybox.model

/**
 * 认证结果事件
 */
data class AttestEvent(val code: Int)
