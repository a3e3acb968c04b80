/*
 * Models a gift list response: total takes the "total" value and list holds one Gift per entry,
 * each with its code, game data, download details and timestamps. Both classes implement
 * Serializable so a parsed result can go through Java serialization.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserGift:Serializable{
    @Expose
    @SerializedName("total")
    var total:Int = 0
    @Expose
    @SerializedName("list")
    var list = ArrayList<Gift>()
    /**
     * Gift must be Serializable as well, because serializing UserGift walks into its ArrayList of
     * Gift and would throw NotSerializableException otherwise.
     */
    class Gift:Serializable{

        @Expose
        @SerializedName("ico")
        var ico = ""

        @Expose
        @SerializedName("gift_id")
        var giftId = ""
        @Expose
        @SerializedName("game_id")
        var gameId = ""
        @Expose
        @SerializedName("gift_name")
        var giftName = ""
        @Expose
        @SerializedName("game_name")
        var gameName = ""
        @Expose
        @SerializedName("gift")
        var gift = ""
        @Expose
        @SerializedName("content")
        var content = ""
        @Expose
        @SerializedName("code")
        var code = ""
        @Expose
        @SerializedName("get_ts")
        var time = ""
        @Expose
        @SerializedName("package_name")
        var package_name = ""
        @Expose
        @SerializedName("down_url")
        var down_url = ""
        @Expose
        @SerializedName("version")
        var version = ""
        @Expose
        @SerializedName("num")
        var num = ""
        @Expose
        @SerializedName("total")
        var total = ""
        // publish_ts and fail_ts are parsed as Long numbers, while get_ts above is kept as a
        // String.
        @Expose
        @SerializedName("publish_ts")
        var publish_ts = 0L
        @Expose
        @SerializedName("fail_ts")
        var fail_ts = 0L

    }
}
