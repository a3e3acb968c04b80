/*
 * Result of creating an order; @SerializedName renames three JSON keys.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements java.io.Serializable; balance defaults to 0 and coupons to null when a constructor
 * call omits them.
 */
data class OrderCreateResult(
    @SerializedName("order_sn")
    val orderSN: String,
    val fee: Int,
    @SerializedName("product_name")
    val name: String,
    @SerializedName("product_desc")
    val desc: String,
    val balance: Int = 0,
    val coupons: List<CouponModel>? = null,
): Serializable
