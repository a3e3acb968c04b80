package com.zenvono.game.data.entities

import com.google.gson.a.a
import com.google.gson.a.c

/**
 * IDs here are Strings, unlike the Int id in FindContent.Item, so convert one before matching a
 * game across the two.
 */
class GameDetail {
    @a
    @c(a = "game_id")
    var gameId = ""

    @a
    @c(a = "game_name")
    var gameName = ""

    @a
    @c(a = "video_cover")
    var cover = ""

    @a
    @c(a = "ico")
    var ico = ""

    @a
    @c(a = "images")
    var images: Array<String> = arrayOf()

    @a
    @c(a = "video")
    var video: String = ""


    @a
    @c(a = "descp")
    var desc = ""

    @a
    @c(a = "content")
    var content = ""

    @a
    @c(a = "version")
    var version = ""

    /**
     * Annotation order has no effect; this field is declared like the others.
     */
    @c(a = "down_url")
    @a
    var downUrl = ""

    @a
    @c(a = "package_name")
    var pkg = ""

    @a
    @c(a = "cate_id")
    var cateId = ""

    @a
    @c(a = "cate_name")
    var cateName = ""

    @a
    @c(a = "update_ts")
    var updateTime = 0L

    @a
    @c(a = "community_url")
    var community_url = ""

    @a
    @c(a = "msg_account")
    var msg_account = ""

    /**
     * Size is a Float here but a String in GameListBean and GetMyGameBean.
     */
    @a
    @c(a = "package_size")
    var packageSize: Float = 0f

    @a
    @c(a = "hot")
    var hot = 0

    @a
    @c(a = "follow")
    var follow = 0

    @a
    @c(a = "server_info")
    var serverInfo = arrayListOf<ServerInfo>()

    class ServerInfo {
        @a
        @c(a = "server_ts")
        var time = 0L

        @a
        @c(a = "server_name")
        var name = ""
    }
}
