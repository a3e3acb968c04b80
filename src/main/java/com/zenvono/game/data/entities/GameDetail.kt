/*
 * Describes one game as returned in JSON, with its media, package, category, popularity counts and
 * a list of server openings. Gson maps each property by its @SerializedName key, and missing keys
 * leave the defaults of empty strings, zeros and empty collections.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GameDetail {
    @Expose
    @SerializedName("game_id")
    var gameId = ""

    @Expose
    @SerializedName("game_name")
    var gameName = ""

    @Expose
    @SerializedName("video_cover")
    var cover = ""

    @Expose
    @SerializedName("ico")
    var ico = ""

    @Expose
    @SerializedName("images")
    var images: Array<String> = arrayOf()

    @Expose
    @SerializedName("video")
    var video: String = ""


    @Expose
    @SerializedName("descp")
    var desc = ""

    @Expose
    @SerializedName("content")
    var content = ""

    @Expose
    @SerializedName("version")
    var version = ""

    @SerializedName("down_url")
    @Expose
    var downUrl = ""

    @Expose
    @SerializedName("package_name")
    var pkg = ""

    @Expose
    @SerializedName("cate_id")
    var cateId = ""

    @Expose
    @SerializedName("cate_name")
    var cateName = ""

    /**
     * update_ts is held as a Long, and package_size below is a Float, unlike the string sizes used
     * in GameListBean and GetMyGameBean.
     */
    @Expose
    @SerializedName("update_ts")
    var updateTime = 0L

    @Expose
    @SerializedName("community_url")
    var community_url = ""

    @Expose
    @SerializedName("msg_account")
    var msg_account = ""

    @Expose
    @SerializedName("package_size")
    var packageSize: Float = 0f

    @Expose
    @SerializedName("hot")
    var hot = 0

    @Expose
    @SerializedName("follow")
    var follow = 0

    @Expose
    @SerializedName("server_info")
    var serverInfo = arrayListOf<ServerInfo>()

    /**
     * Each server_info entry pairs a server name with a server_ts value held as a Long.
     */
    class ServerInfo {
        @Expose
        @SerializedName("server_ts")
        var time = 0L

        @Expose
        @SerializedName("server_name")
        var name = ""
    }
}
