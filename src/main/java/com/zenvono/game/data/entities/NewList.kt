/*
 * Holds one JSON page of articles as a total count and a list of items, each with counters, ids,
 * title, image, URL and content. The total is read from its own key and is never checked against
 * the list size.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewList {

    @SerializedName("total")
    @Expose
    var total = 0

    @SerializedName("list")
    @Expose
    var list = arrayListOf<Item>()

    class Item {

        @SerializedName("is_discuss")
        @Expose
        var isDiscuss: Int = 0

        // publish_ts is parsed as a Long, and no unit or conversion is applied to it here.
        @SerializedName("publish_ts")
        @Expose
        var publishTime: Long = 0L

        @SerializedName("total_comment")
        @Expose
        var totalComment: Int = 0

        @SerializedName("total_upvote")
        @Expose
        var totalUpvote: Int = 0

        @SerializedName("article_id")
        @Expose
        var articleId = ""

        @SerializedName("title")
        @Expose
        var title = ""

        @SerializedName("cate_id")
        @Expose
        var cateId = ""

        @SerializedName("game_id")
        @Expose
        var gameId = ""

        @SerializedName("img")
        @Expose
        var img = ""

        @SerializedName("url")
        @Expose
        var url = ""

        @SerializedName("cate_id_name")
        @Expose
        var cateIdName = ""

        // hits stays a string while the other counters are Ints, so callers must parse it before
        // doing arithmetic.
        @SerializedName("hits")
        @Expose
        var hits = ""

        @SerializedName("content")
        @Expose
        var content = ""
    }
}
