/*
 * Pairs the is_play flag with a url that may be null.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudPhoneTryGameModel(
    val is_play: Boolean,
    val url: String?
)
