/*
 * Gson model for one gift's detail response, mapping snake_case keys onto fields, some of them
 * renamed. The two timestamps are read as Long here, while GiftList.Item keeps the same publish_ts
 * and fail_ts keys as String.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 礼包详情信息
 */
class GiftDetail {

    @Expose
    @SerializedName("fail_ts")
    var failTime: Long = 0

    @Expose
    @SerializedName("publish_ts")
    var publishTime: Long = 0

    @Expose
    @SerializedName("gift_id")
    var giftId: String = ""

    @Expose
    @SerializedName("gift_name")
    var giftName: String = ""

    /**
     * Despite its name, gifId receives the game_id key, not a gift id; giftId above holds gift_id.
     */
    @Expose
    @SerializedName("game_id")
    var gifId: String = ""

    @Expose
    @SerializedName("game_name")
    var gameName: String = ""

    @Expose
    @SerializedName("ico")
    var ico: String = ""

    @Expose
    @SerializedName("content")
    var content: String = ""

    @Expose
    @SerializedName("gift")
    var gift: String = ""

    @Expose
    @SerializedName("num")
    var num: String = ""

    @Expose
    @SerializedName("total")
    var total: String = ""

    @Expose
    @SerializedName("code")
    var code: String = ""

    @Expose
    @SerializedName("down_url")
    var downUrl: String = ""

    /**
     * pkg holds the package_name key, while package_size keeps its snake_case name.
     */
    @Expose
    @SerializedName("package_name")
    var pkg: String = ""

    @Expose
    @SerializedName("version")
    var version: String = ""

    @Expose
    @SerializedName("package_size")
    var package_size: String = ""
}
