package com.cyvitra.zybox.model

/**
 * 头像更新
 */
data class AvatarModel(val avatar: String, val flush: Boolean, val result: Boolean)
