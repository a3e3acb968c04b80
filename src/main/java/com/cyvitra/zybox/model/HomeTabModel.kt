/*
 * Only isTransparent can change after construction; icon alone among the strings is nullable.
 */
package com.cyvitra.zybox.model

data class HomeTabModel(
    val id: Int,
    val name: String,
    val type: String,
    val url: String,
    val is_default: Boolean,
    val icon: String?,
    var isTransparent: Boolean
)
