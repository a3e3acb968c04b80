/*
 * Holds one entry's id, name, text fields, two icon strings, open_method code and url.
 */
package com.cyvitra.zybox.model

data class WelfareModel(
    val content: String,
    val icon: String,
    val icon_thumb: String,
    val id: Int,
    val name: String,
    val open_method: Int,
    val url: String,
    val desc: String
)
