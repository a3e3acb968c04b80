/*
 * Groups the games a user has played with two recommendation lists in one JSON response, and Gson
 * fills each list from its key. PlayedGame carries what is needed to show and download a game.
 * RecommendGame carries a description plus four new_* strings. Both share the game_id, game_name
 * and ico keys.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GameListBean {
    //已玩过游戏列表
    @Expose
    @SerializedName("played_game")
    var playedGameList = arrayListOf<PlayedGame>()

    //最新推荐
    @Expose
    @SerializedName("new_game_recom")
    var newGameList = arrayListOf<RecommendGame>()

    //热门下载推荐
    @Expose
    @SerializedName("hot_down_recom")
    var hotGameList = arrayListOf<RecommendGame>()

    class PlayedGame {
        @Expose
        @SerializedName("game_id")
        var game_id: String = ""

        @Expose
        @SerializedName("game_name")
        var game_name: String = ""

        @Expose
        @SerializedName("package_name")
        var package_name: String = ""

        @Expose
        @SerializedName("ico")
        var ico: String = ""

        @Expose
        @SerializedName("down_url")
        var down_url: String = ""

        // The size is kept as a string, so any arithmetic on it needs a parse first.
        @Expose
        @SerializedName("package_size")
        var package_size: String = ""
    }

    class RecommendGame {
        @Expose
        @SerializedName("game_id")
        var game_id: String = ""

        @Expose
        @SerializedName("ico")
        var ico: String = ""

        @Expose
        @SerializedName("game_name")
        var game_name: String = ""

        @Expose
        @SerializedName("descp")
        var descp: String = ""

        /**
         * The new_gift, new_activity, new_article and new_server values are kept as raw strings,
         * and each is an empty string when its key is missing.
         */
        @Expose
        @SerializedName("new_gift")
        var new_gift: String = ""

        @Expose
        @SerializedName("new_activity")
        var new_activity: String = ""

        @Expose
        @SerializedName("new_article")
        var new_article: String = ""

        @Expose
        @SerializedName("new_server")
        var new_server: String = ""
    }
}
