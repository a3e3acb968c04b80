/*
 * Gson data holder for a list reply; total and list are read separately, so total need not equal
 * list.size.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivityList {
    @SerializedName("total")
    @Expose
    var total: Int = 0
    /**
     * Each element of the JSON list array is parsed into an Item below.
     */
    @SerializedName("list")
    @Expose
    var list: ArrayList<Item> = ArrayList()

    class Item {
        @SerializedName("activity_id")
        @Expose
        var activityId: String = ""

        @SerializedName("title")
        @Expose
        var title: String = ""

        @SerializedName("game_id")
        @Expose
        var gameId: String = ""

        @SerializedName("img")
        @Expose
        var img: String = ""

        @SerializedName("url")
        @Expose
        var url: String = ""

        @SerializedName("content")
        @Expose
        var content: String = ""

        // Unlike ActivityDetail, times here are Long, so a non-numeric JSON value makes the Gson
        // parse fail.
        @SerializedName("start_ts")
        @Expose
        var startTime: Long = 0

        @SerializedName("end_ts")
        @Expose
        var endTime: Long = 0

        @SerializedName("total_upvote")
        @Expose
        var totalUpvote: Int = 0

        @SerializedName("total_comment")
        @Expose
        var totalComment: Int = 0

        // This is typed Int from its 0 initializer; nothing here gives meaning to its values.
        @SerializedName("is_discuss")
        @Expose
        var isDiscuss = 0

    }

}
