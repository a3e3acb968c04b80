/*
 * Holds one page of wallet transaction records: a total from the response and a list of Item rows,
 * each with status, time, fee text, order id, payment method and subject, all filled by Gson from
 * matching JSON keys.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WalletFCoin {
    @Expose
    @SerializedName("total")
    var total: Int = 0
    @Expose
    @SerializedName("list")
    var list = ArrayList<Item>()
    class Item {
        @Expose
        @SerializedName("status")
        var status: Int = 0
        @Expose
        @SerializedName("time")
        var time: Long = 0
        @Expose
        @SerializedName("fee")
        var fee: String = ""
        @Expose
        @SerializedName("order_id")
        var orderId: String = ""
        @Expose
        @SerializedName("pay_method")
        var payMethod: String = ""
        @Expose
        @SerializedName("subject")
        var subject: String = ""
    }
}
