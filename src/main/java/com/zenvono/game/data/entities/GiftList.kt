/*
 * Gson model for a gift list response: a total count plus a list of Item entries. Item is
 * Serializable but the outer GiftList is not, so single items can be serialized on their own while
 * the wrapper cannot. total is read separately from list and is never compared with its size.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class GiftList {

    @Expose
    @SerializedName("total")
    var total = 0

    @Expose
    @SerializedName("list")
    var list = ArrayList<Item>()


    class Item : Serializable {
        @Expose
        @SerializedName("num")
        var num: Int = 0

        @Expose
        @SerializedName("total")
        var total: Int = 0

        @Expose
        @SerializedName("gift_id")
        var giftId: String = ""

        @Expose
        @SerializedName("gift_name")
        var giftName: String = ""

        @Expose
        @SerializedName("game_id")
        var gameId: String = ""

        @Expose
        @SerializedName("ico")
        var ico: String = ""

        @Expose
        @SerializedName("gift")
        var gift: String = ""

        @Expose
        @SerializedName("content")
        var content: String = ""

        @Expose
        @SerializedName("code")
        var code: String = ""

        /**
         * 发布时间
         */
        @Expose
        @SerializedName("publish_ts")
        var publishTime: String = ""

        @Expose
        @SerializedName("fail_ts")
        var failTime: String = ""

        @Expose
        @SerializedName("down_url")
        var downUrl: String = ""

        @Expose
        @SerializedName("package_name")
        var packageName: String = ""
        /*************************
         * 本地自定义增加相关信息
         */
        var gameVersion: String = ""
        /** 游戏名称 */
        var gameName: String = ""
    }

}
