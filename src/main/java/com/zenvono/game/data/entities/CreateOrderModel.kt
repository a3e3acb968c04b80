/*
 * Gson mapping for a created order: order and product identifiers and texts, amounts, a token, and
 * two nested lists to choose from, namely coupons that apply and payment methods. All amounts,
 * including fee and balance, are strings rather than numbers, so callers must parse them before
 * doing arithmetic.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateOrderModel {

    @Expose
    @SerializedName("order_id")
    var order_id:String = ""

    @Expose
    @SerializedName("fee")
    var fee = ""

    @Expose
    @SerializedName("balance")
    var balance = ""

    @Expose
    @SerializedName("vip")
    var vip = ""

    @Expose
    @SerializedName("id")
    var id = ""

    @Expose
    @SerializedName("iap")
    var iap = ""

    @Expose
    @SerializedName("package")
    var packageName = ""

    @Expose
    @SerializedName("product_id")
    var product_id = ""

    @Expose
    @SerializedName("order_name")
    var order_name = ""

    @Expose
    @SerializedName("order_desc")
    var order_desc = ""

    @Expose
    @SerializedName("product_name")
    var product_name = ""

    @Expose
    @SerializedName("product_desc")
    var product_desc = ""

    @Expose
    @SerializedName("_token")
    var _token = ""

    @Expose
    @SerializedName("coupons")
    var coupons = arrayListOf<Coupons>()

    @Expose
    @SerializedName("pay_methods")
    var pay_methods = arrayListOf<PayMethod>()

    /**
     * One payment option; api is stored as plain text next to its type and pay_type.
     */
    class PayMethod {
        @Expose
        @SerializedName("type")
        var type = ""


        @Expose
        @SerializedName("pay_type")
        var pay_type = ""

        @Expose
        @SerializedName("api")
        var api = ""
    }

    /**
     * A coupon offered for this order, with its own fee string.
     */
    class Coupons {
        @Expose
        @SerializedName("fee")
        var fee = ""

        @Expose
        @SerializedName("id")
        var id = ""

        @Expose
        @SerializedName("name")
        var name = ""
    }
}
