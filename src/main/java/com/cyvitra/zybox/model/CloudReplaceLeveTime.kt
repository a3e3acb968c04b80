/*
 * Every field except isChecked is read-only, so selecting an entry changes only that flag.
 */
package com.cyvitra.zybox.model

data class CloudReplaceLeveTime(
    val type: Int,
    val is_high: Int,
    val day: Int,
    val hour: Int,
    val id: String,
    val name: String,
    var isChecked: Boolean = false, // 用于标记是否选中
)
