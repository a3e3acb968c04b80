package com.zenvono.game.data.entities

import com.google.gson.a.a
import com.google.gson.a.c

/**
 * Both recommendation lists use RecommendGame. Played games use PlayedGame, which shares game_id,
 * ico and game_name but adds package and download fields.
 */
class GameListBean {
    //已玩过游戏列表
    @a
    @c(a = "played_game")
    var playedGameList = arrayListOf<PlayedGame>()

    //最新推荐
    @a
    @c(a = "new_game_recom")
    var newGameList = arrayListOf<RecommendGame>()

    //热门下载推荐
    @a
    @c(a = "hot_down_recom")
    var hotGameList = arrayListOf<RecommendGame>()

    class PlayedGame {
        @a
        @c(a = "game_id")
        var game_id: String = ""

        @a
        @c(a = "game_name")
        var game_name: String = ""

        @a
        @c(a = "package_name")
        var package_name: String = ""

        @a
        @c(a = "ico")
        var ico: String = ""

        @a
        @c(a = "down_url")
        var down_url: String = ""

        // Size is text, so sorting by it is lexical: "9" sorts after "10".
        @a
        @c(a = "package_size")
        var package_size: String = ""
    }

    class RecommendGame {
        @a
        @c(a = "game_id")
        var game_id: String = ""

        @a
        @c(a = "ico")
        var ico: String = ""

        @a
        @c(a = "game_name")
        var game_name: String = ""

        @a
        @c(a = "descp")
        var descp: String = ""

        @a
        @c(a = "new_gift")
        var new_gift: String = ""

        @a
        @c(a = "new_activity")
        var new_activity: String = ""

        @a
        @c(a = "new_article")
        var new_article: String = ""

        @a
        @c(a = "new_server")
        var new_server: String = ""
    }
}
