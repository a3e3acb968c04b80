/*
 * Holds a message account's details parsed from JSON: account, icon, name, description, game id
 * and a menu of entries. Any missing key keeps its empty default.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MessageNoDetail {

    @SerializedName("msg_account")
    @Expose
    var account = ""

    @SerializedName("ico")
    @Expose
    var ico = ""

    @SerializedName("name")
    @Expose
    var name = ""

    @SerializedName("descp")
    @Expose
    var descp = ""

    @SerializedName("game_id")
    @Expose
    var gameId = ""

    @SerializedName("menu")
    @Expose
    var menu = arrayListOf<MenuItem>()

    class MenuItem {

        @SerializedName("name")
        @Expose
        var name = ""

        // The JSON keys data_type and data_url are stored as type and url.
        @SerializedName("data_type")
        @Expose
        var type = ""

        @SerializedName("data_url")
        @Expose
        var url = ""
    }
}
