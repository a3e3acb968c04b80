/*
 * Immutable menu entry: two icon strings, id, name, open method, type, url and top-bar flag.
 */
package com.cyvitra.zybox.model

data class MinePageMenu(
        val icon_gray: String,
        val icon_light: String,
        val id: Int,
        val name: String,
        val open_method: String,
        val type: String,
        val url: String,
        val is_show_topbar: Boolean
)
