/*
 * Holds five required integer is_show_ values, compared by data-class equality.
 */
package com.cyvitra.zybox.model

data class AccountBean(
    val is_show_coupon: Int,
    val is_show_order: Int,
    val is_show_fb: Int,
    val is_show_vip: Int,
    val is_show_nickname: Int,
)
