/*
 * Carries a payment order response: order details (pay_type, pay_method, order_id, real_fee) plus
 * fields named after WeChat Pay's prepay parameters, each bound to its JSON key by Gson. Every
 * value is kept as a string, so an amount such as real_fee must be parsed before any arithmetic.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WXModel {
    @Expose
    @SerializedName("pay_type")
    var pay_type: String = ""
    @Expose
    @SerializedName("pay_method")
    var pay_method: String = ""
    @Expose
    @SerializedName("order_id")
    var order_id: String = ""
    @Expose
    @SerializedName("real_fee")
    var real_fee: String = ""
    @Expose
    @SerializedName("return_code")
    var return_code: String = ""
    @Expose
    @SerializedName("return_msg")
    var return_msg: String = ""

    @Expose
    @SerializedName("appid")
    var appid: String = ""
    @Expose
    @SerializedName("mch_id")
    var mch_id: String = ""
    @Expose
    @SerializedName("nonce_str")
    var nonce_str: String = ""
    @Expose
    @SerializedName("sign")
    var sign: String = ""
    @Expose
    @SerializedName("result_code")
    var result_code: String = ""
    @Expose
    @SerializedName("prepay_id")
    var prepay_id: String = ""
    @Expose
    @SerializedName("trade_type")
    var trade_type: String = ""
    @Expose
    @SerializedName("out_trade_no")
    var out_trade_no: String = ""
    /**
     * The key is camelCase "timeStamp", unlike the snake_case keys around it; Gson matches keys
     * case-sensitively, so the case must stay as written.
     */
    @Expose
    @SerializedName("timeStamp")
    var timeStamp: String = ""
    /**
     * package is a Kotlin keyword, so the "package" key is mapped onto packageName instead.
     */
    @Expose
    @SerializedName("package")
    var packageName: String = ""
    @Expose
    @SerializedName("_token")
    var _token: String = ""
}
