/*
 * Describes one purchasable plan with its id, name, day count, prices and optional display extras
 * such as a discount icon, description and jump link.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key origin_price into sourcePrice.
 */
data class CloudPhoneBuyModel(
    var is_recommend: Boolean = false,
    var id: String,
    var name: String,
    var day: Int,
    @SerializedName("origin_price")
    var sourcePrice: String? = "0.00",
    var price: Double = 0.00,
    var discount_icon: String? = null,
    val desc: String? = null,
    val jump_url: String? = null
)
