/*
 * Holds one sign record, with create_ts kept as a String and is_lottery as an Int.
 */
package com.cyvitra.zybox.model

data class Sign(
    val create_ts: String,
    val days: Int,
    val id: Int,
    val is_lottery: Int,
    val uuid: Int
)
