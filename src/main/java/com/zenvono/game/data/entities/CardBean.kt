/*
 * Gson data holder for a list of Card entries plus a separately read total. Both classes implement
 * Serializable, so an instance can go through Java serialization. That works only while every
 * field type (Int, String, ArrayList of Card) stays serializable.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardBean : Serializable{
    @SerializedName("total")
    @Expose
    var total: Int = 0

    @SerializedName("list")
    @Expose
    var list: ArrayList<Card> = ArrayList()


    /**
     * This must stay Serializable, or serializing the outer CardBean fails on its list.
     */
    class Card : Serializable{
        // This is Int here but String in CardDetailBean, so copying between the two needs
        // conversion.
        @SerializedName("coupon_id")
        @Expose
        var coupon_id : Int = 0

        // Because this is an Int, a fractional JSON number here makes Gson reject the parse.
        @SerializedName("fee")
        @Expose
        var fee : Int = 0

        @SerializedName("coupon_name")
        @Expose
        var coupon_name : String = ""

        @SerializedName("game_name")
        @Expose
        var game_name : String = ""

        @SerializedName("game_id")
        @Expose
        var game_id : String = ""

        // These times are strings here, while CardDetailBean holds the same keys as Long.
        @SerializedName("publish_ts")
        @Expose
        var publish_ts : String = ""

        @SerializedName("fail_ts")
        @Expose
        var fail_ts : String = ""

        @SerializedName("condition")
        @Expose
        var condition : String = ""

        @SerializedName("ico")
        @Expose
        var ico : String = ""

        @SerializedName("type")
        @Expose
        var type : String = ""

        @SerializedName("down_url")
        @Expose
        var down_url : String = ""

        @SerializedName("method")
        @Expose
        var method : String = ""

        @SerializedName("version")
        @Expose
        var version : String = ""

        @SerializedName("package_name")
        @Expose
        var package_name : String = ""
    }
}
