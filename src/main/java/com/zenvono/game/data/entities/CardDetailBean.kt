/*
 * Gson data holder for one record's detail, with numeric times and type, string fields defaulting
 * to empty, and a status_list array parsed into StatusBean entries.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardDetailBean{

    /**
     * This is a Long, unlike the String in CardBean.Card, so a non-numeric value fails the parse.
     */
    @SerializedName("fail_ts")
    @Expose
    var fail_ts: Long = 0

    @SerializedName("publish_ts")
    @Expose
    var publish_ts: Long = 0

    /**
     * This is an Int here but a String in CardBean.Card.
     */
    @SerializedName("type")
    @Expose
    var type: Int = 0

    @SerializedName("coupon_id")
    @Expose
    var coupon_id: String = ""

    @SerializedName("coupon_name")
    @Expose
    var coupon_name: String = ""

    @SerializedName("game_name")
    @Expose
    var game_name: String = ""

    @SerializedName("game_id")
    @Expose
    var game_id: String = ""

    @SerializedName("ico")
    @Expose
    var ico: String = ""

    @SerializedName("fee")  //金额
    @Expose
    var fee: String = ""

    @SerializedName("down_url") //游戏下载链接
    @Expose
    var down_url: String = ""

    @SerializedName("full")  //使用条件
    @Expose
    var full: String = ""

    @SerializedName("package_name")  //游戏包名
    @Expose
    var package_name: String = ""

    @SerializedName("descp")  //优惠券详情
    @Expose
    var descp: String = ""

    @SerializedName("status")
    @Expose
    var status: String = ""

    /**
     * The JSON key is status_list, exposed as list.
     */
    @SerializedName("status_list")
    @Expose
    var list: ArrayList<StatusBean> = ArrayList()

    /**
     * Maps the digit keys "1" to "5" onto one to five. Any other key in an entry is ignored by
     * Gson, and a missing one stays empty.
     */
    class StatusBean{
        @SerializedName("1")
        @Expose
        var one: String = ""

        @SerializedName("2")
        @Expose
        var two: String = ""

        @SerializedName("3")
        @Expose
        var three: String = ""

        @SerializedName("4")
        @Expose
        var four: String = ""

        @SerializedName("5")
        @Expose
        var five: String = ""
    }

}
