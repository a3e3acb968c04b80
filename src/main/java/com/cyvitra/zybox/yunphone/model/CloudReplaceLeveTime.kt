/*
 * Holds one level option with day and hour counts; isChecked is mutable and defaults to false.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudReplaceLeveTime(
    val id: String,
    val type: Int,
    val level: Int,
    val day: Int,
    val hour: Int,
    val name: String,
    var isChecked: Boolean = false
)
