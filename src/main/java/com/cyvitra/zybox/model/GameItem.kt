/*
 * Game entry data; only isSelect is mutable, and it defaults to false.
 */
package com.cyvitra.zybox.model

data class GameItem(
    val icon_thumb: String,
    val name: String,
    val package_id: Int,
    val category_1: Int,
    val forum_enable: Int,
    val project_id: Int,
    var isSelect: Boolean = false
)
