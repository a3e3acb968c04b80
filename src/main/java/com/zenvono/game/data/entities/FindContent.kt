/*
 * Holds a parsed JSON response made of several lists of the shared Item shape, a recommended block
 * wrapped in Labile with its own total, and sign-in and welfare data. Gson fills each property
 * from the key in its @SerializedName. Every property has a default, so keys absent from the JSON
 * keep an empty array, list, string or zero.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Arrays

class FindContent {

    @Expose
    @SerializedName("find_static_list")
    var first: Array<Item> = arrayOf()

    @Expose
    @SerializedName("find_static_entry")
    var entrylist: ArrayList<Item> = arrayListOf()

    @Expose
    @SerializedName("find_flash_list")
    var two: Array<Item> = arrayOf()

    @Expose
    @SerializedName("find_recom_list")
    var labile: Labile = Labile()

    @Expose(serialize = false)
    @SerializedName("sign_info")
    var signInfo: SignInfo = SignInfo()

    @Expose(serialize = false)
    @SerializedName("welfare_info")
    var welfareInfo = arrayListOf<Long>()

    override fun toString(): String {
        return "FindContent(first=${Arrays.toString(first)}, two=${Arrays.toString(two)}, labile=$labile, signInfo=$signInfo, welfareInfo=$welfareInfo)"
    }


    /**
     * One record shape is reused by all three lists and by Labile. start_ts and end_ts are kept as
     * the strings the JSON sends and are not parsed to numbers.
     */
    class Item {
        @Expose
        @SerializedName("data_id")
        var dataId: Int = 0

        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("is_discuss")
        var isDiscuss: Int = 0

        @Expose
        @SerializedName("total_comment")
        var totalComment: Int = 0

        @Expose
        @SerializedName("total_upvote")
        var totalUpvote: Int = 0

        @Expose
        @SerializedName("cate_code")
        var cateCode: String = ""

        @Expose
        @SerializedName("recom_data_type")
        var recomDataType: String = ""

        @Expose
        @SerializedName("title")
        var title: String = ""

        @Expose
        @SerializedName("ico")
        var icon: String = ""

        @Expose
        @SerializedName("name")
        var name: String = ""

        @Expose
        @SerializedName("url")
        var url: String = ""

        @Expose
        @SerializedName("descp")
        var descp: String = ""

        @Expose
        @SerializedName("video")
        var video: String = ""

        @Expose
        @SerializedName("video_cover")
        var videoCover: String = ""

        @Expose
        @SerializedName("down_url")
        var downUrl: String = ""

        @Expose
        @SerializedName("img")
        var img: String = ""

        @Expose
        @SerializedName("package_name")
        var pkg: String = ""

        @Expose
        @SerializedName("content")
        var content: String = ""

        @Expose
        @SerializedName("version")
        var version: String = ""

        @Expose
        @SerializedName("start_ts")
        var start_ts: String = ""

        @Expose
        @SerializedName("end_ts")
        var end_ts: String = ""
    }


    class Labile {
        @Expose
        @SerializedName("total")
        var total: Int = 0

        @Expose
        @SerializedName("list")
        var list: Array<Item> = arrayOf()
    }

    class SignInfo {
        @Expose
        @SerializedName("days")
        var days: Int = 0

        @Expose
        @SerializedName("is_sign")
        var isSign: Int = 0

        @Expose
        @SerializedName("gift")
        var gift: String = ""

        @Expose
        @SerializedName("content")
        var content: String = ""
    }
}
