/*
 * Holds an order's details tied to a zone and role; Gson reads each annotated property from its
 * snake_case JSON key.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

data class OrderInfo(
        @SerializedName("vorderid") val orderId: String,
        val fee: Int,
        val subject: String,
        @SerializedName("zone_id") val zoneId: String,
        @SerializedName("zone_name") val zoneName: String,
        @SerializedName("role_id") val roleId: String,
        @SerializedName("role_name") val roleName: String,
        @SerializedName("role_level")val roleLevel:Int,
        @SerializedName("game_pid") val gamePid : Int = 0,
        val notify_url:String? = ""
)
