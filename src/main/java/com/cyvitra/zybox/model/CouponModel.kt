/*
 * Holds one coupon's fields as a data class; every property is read-only except checked, which
 * defaults to false.
 */
package com.cyvitra.zybox.model

data class CouponModel(
    val create_ts: Long,
    val desc: String,
    val end_ts: Long,
    val full: Int,
    val id: Int,
    val is_expired: Boolean,
    val is_first: Int,
    val is_used: Int,
    val method: String,
    val money: String,
    val name: String,
    val start_ts: Long,
    val coupon_key: String,
    val fee: Int,
    val type: Int,
    var checked:Boolean=false,
    val is_valid:Boolean
)
