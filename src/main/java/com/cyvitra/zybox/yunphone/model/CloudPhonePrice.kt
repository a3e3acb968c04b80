/*
 * Holds one price option for a cloud phone, with its day count, timestamps and two prices;
 * isChecked is the only mutable field and starts false.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudPhonePrice(
    val day: Int,
    val end_ts: Long,
    val id: String,
    val level: Int,
    val origin_price: Double,
    val price: Double,
    val start_ts: Long,
    val tags: List<String>?,
    val type: Int,
    val limit_num: Int,
    var isChecked: Boolean = false
)
