/*
 * Describes one quick menu entry by name and icon, where jump_url may be omitted and is then null.
 */
package com.cyvitra.zybox.model

data class BBSQuickMenu(
    val name: String,
    val icon: String,
    val jump_url: String? = null,
)
