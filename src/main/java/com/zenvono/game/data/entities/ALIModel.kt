/*
 * Gson data holder whose six string fields are filled from the JSON keys named in their
 * annotations; a key missing from the input leaves that field as an empty string.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ALIModel {
    @SerializedName("pay_type")
    @Expose
    var pay_type: String = ""

    @SerializedName("pay_method")
    @Expose
    var pay_method: String = ""

    @SerializedName("order_id")
    @Expose
    var order_id: String = ""

    @SerializedName("real_fee")
    @Expose
    var real_fee: String = ""

    @SerializedName("data")
    @Expose
    var data: String = ""

    @SerializedName("_token")
    @Expose
    var _token: String = ""
}
