/*
 * Order record; @SerializedName maps the JSON key order_sn onto orderSN, other fields match by
 * name.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

data class OrderCashEntity(
    @SerializedName("order_sn")
    val orderSN: String,
    val fee: Long,
    val subject: String,
    val ctime: Long,
    val status: Int,
    val reason: String
)
