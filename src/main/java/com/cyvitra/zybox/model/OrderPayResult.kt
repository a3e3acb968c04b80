/*
 * Holds a payment response whose pay_type, order_sn and real_fee JSON keys map onto renamed
 * properties.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

data class OrderPayResult(
        val data:HashMap<String,Any>,
        @SerializedName("pay_type") val payType:Int,
        @SerializedName("order_sn")
        val orderSN:String,
        @SerializedName("real_fee")
        val fee:Int
)
