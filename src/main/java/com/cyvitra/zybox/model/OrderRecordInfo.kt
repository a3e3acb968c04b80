/*
 * Holds one order record; without @SerializedName, each property's name is its JSON key, so the
 * snake_case names must match the payload.
 */
package com.cyvitra.zybox.model

data class OrderRecordInfo(
        val type: Int? = null,
        val icon: String,
        val order_sn: String? = null,
        val fee: Int,
        val subject: String,
        val ctime: Long,
        val sn: String? = null,
        val create_ts: String? = null,
        val pay_fee: Int = 0,
        val project_id:Int = 0,
        val role_name:String? = null,
        val zone_name:String? = null,
        val callback_ts:String? = null
)
