/*
 * Gson model for a welfare response: a list of FareItem groups, each pairing a time string with a
 * list of FareInfo entries. Every class here implements Serializable, so the whole tree can be
 * written with Java serialization. ArrayList is serializable too, so the nested lists are written
 * along with it.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class GetWelFareModel : Serializable {
    @Expose
    @SerializedName("list")
    var list = ArrayList<FareItem>()

    /**
     * Must stay Serializable: serializing GetWelFareModel walks into each FareItem in list, and an
     * element that is not serializable would throw NotSerializableException.
     */
    class FareItem : Serializable {
        @Expose
        @SerializedName("time")
        var time = ""

        @Expose
        @SerializedName("data")
        var data = ArrayList<FareInfo>()

    }

    /**
     * Every field is a String, including counts, timestamps and flags such as num, total, start_ts
     * and is_get, so callers must parse them before doing arithmetic or comparisons. Keys missing
     * from the response keep the empty-string default.
     */
    class FareInfo : Serializable {
        @Expose
        @SerializedName("data_type")
        var data_type = ""

        @Expose
        @SerializedName("data_id")
        var data_id = ""

        @Expose
        @SerializedName("num")
        var num = ""

        @Expose
        @SerializedName("total")
        var total = ""

        @Expose
        @SerializedName("start_ts")
        var start_ts = ""

        @Expose
        @SerializedName("publish_ts")
        var publish_ts = ""

        @Expose
        @SerializedName("welfare_id")
        var welfare_id = ""

        @Expose
        @SerializedName("data_name")
        var data_name = ""

        @Expose
        @SerializedName("fee")
        var fee = ""

        @Expose
        @SerializedName("full")
        var full = ""

        @Expose
        @SerializedName("game_id")
        var game_id = ""

        @Expose
        @SerializedName("game_name")
        var game_name = ""

        @Expose
        @SerializedName("ico")
        var ico = ""

        @Expose
        @SerializedName("is_get")
        var is_get = ""

        @Expose
        @SerializedName("fail_ts")
        var fail_ts = ""

        @Expose
        @SerializedName("type")
        var type = ""

        @Expose
        @SerializedName("method")
        var method = ""

        @Expose
        @SerializedName("gift")
        var gift = ""

        @Expose
        @SerializedName("down_url")
        var down_url = ""

        @Expose
        @SerializedName("package_name")
        var package_name = ""

        @Expose
        @SerializedName("version")
        var version = ""

        @Expose
        @SerializedName("code")
        var code = ""
    }
}
