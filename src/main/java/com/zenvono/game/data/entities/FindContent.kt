package com.zenvono.game.data.entities

import com.google.gson.a.a
import com.google.gson.a.c

import java.util.ArrayList
import java.util.Arrays

/**
 * Every field starts non-null and empty, so code reading a newly constructed instance can loop
 * over any list without a null check.
 */
class FindContent {

    @a
    @c(a = "find_static_list")
    var first: Array<Item> = arrayOf()

    @a
    @c(a = "find_static_entry")
    var entrylist: ArrayList<Item> = arrayListOf()

    @a
    @c(a = "find_flash_list")
    var two: Array<Item> = arrayOf()

    @a
    @c(a = "find_recom_list")
    var labile: Labile = Labile()

    @a(a = false)
    @c(a = "sign_info")
    var signInfo: SignInfo = SignInfo()

    @a(a = false)
    @c(a = "welfare_info")
    var welfareInfo = arrayListOf<Long>()

    override fun toString(): String {
        // Arrays.toString is needed because an Array's own toString prints only its type and
        // identity hash, not its items.
        return "FindContent(first=${Arrays.toString(first)}, two=${Arrays.toString(two)}, labile=$labile, signInfo=$signInfo, welfareInfo=$welfareInfo)"
    }


    /**
     * One Item shape serves the static, entry, flash and recommended lists. A field a list leaves
     * out stays 0 or "", which cannot be told apart from a real zero or empty value.
     */
    class Item {
        @a
        @c(a = "data_id")
        var dataId: Int = 0

        @a
        @c(a = "id")
        var id: Int = 0

        @a
        @c(a = "is_discuss")
        var isDiscuss: Int = 0

        @a
        @c(a = "total_comment")
        var totalComment: Int = 0

        @a
        @c(a = "total_upvote")
        var totalUpvote: Int = 0

        @a
        @c(a = "cate_code")
        var cateCode: String = ""

        @a
        @c(a = "recom_data_type")
        var recomDataType: String = ""

        @a
        @c(a = "title")
        var title: String = ""

        @a
        @c(a = "ico")
        var icon: String = ""

        @a
        @c(a = "name")
        var name: String = ""

        @a
        @c(a = "url")
        var url: String = ""

        @a
        @c(a = "descp")
        var descp: String = ""

        @a
        @c(a = "video")
        var video: String = ""

        @a
        @c(a = "video_cover")
        var videoCover: String = ""

        @a
        @c(a = "down_url")
        var downUrl: String = ""

        @a
        @c(a = "img")
        var img: String = ""

        @a
        @c(a = "package_name")
        var pkg: String = ""

        @a
        @c(a = "content")
        var content: String = ""

        @a
        @c(a = "version")
        var version: String = ""

        /**
         * Start and end times are text here, unlike the Long update_ts in GameDetail, so parse
         * them before comparing.
         */
        @a
        @c(a = "start_ts")
        var start_ts: String = ""

        @a
        @c(a = "end_ts")
        var end_ts: String = ""
    }


    class Labile {
        @a
        @c(a = "total")
        var total: Int = 0

        @a
        @c(a = "list")
        var list: Array<Item> = arrayOf()
    }

    class SignInfo {
        @a
        @c(a = "days")
        var days: Int = 0

        @a
        @c(a = "is_sign")
        var isSign: Int = 0

        @a
        @c(a = "gift")
        var gift: String = ""

        @a
        @c(a = "content")
        var content: String = ""
    }
}
