/*
 * Maps a search reply's game array into SearchGameInfo entries. Each entry has id, name, icon,
 * description, gift, activity and article fields, plus package, version, size and download URL.
 * The field names match the JSON keys exactly.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchResultBean {

    @SerializedName("game")
    @Expose
    var game : Array<SearchGameInfo> = Array(0){ SearchGameInfo() }

    class SearchGameInfo{

        @Expose
        @SerializedName("game_id")
        var game_id =""

        @Expose
        @SerializedName("game_name")
        var game_name = ""

        @Expose
        @SerializedName("ico")
        var ico = ""

        @Expose
        @SerializedName("descp")
        var descp = ""

        @Expose
        @SerializedName("new_gift")
        var new_gift = ""

        @Expose
        @SerializedName("new_activity")
        var new_activity = ""

        @Expose
        @SerializedName("new_article")
        var new_article = ""
        @Expose
        @SerializedName("package_name")
        var package_name = ""

        @Expose
        @SerializedName("version")
        var version = ""

        /**
         * package_size and version are kept as strings, so any size total or version comparison
         * must parse them first.
         */
        @Expose
        @SerializedName("package_size")
        var package_size = ""

        @Expose
        @SerializedName("down_url")
        var down_url = ""
    }

}
