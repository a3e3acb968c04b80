package com.cyvitra.zybox.model

/**
 * 机型试玩模块
 */
data class CloudPhoneTryGameModel(
    val is_play: Boolean,
    val url: String?,
)
