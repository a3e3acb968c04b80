/*
 * Gson mapping for one coupon and the game it applies to: the coupon's terms (fee, full, type,
 * claim flag), its timestamps, and the game's download and package details. Numbers default to
 * zero and strings to empty, and Gson leaves those defaults in place for any key the JSON omits.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponDetail {
    @Expose
    @SerializedName("expire_ts")
    var expireTime = 0L
    @Expose
    @SerializedName("fail_ts")
    var fail_ts = 0L
    @Expose
    @SerializedName("fee")
    var fee = 0L
    @Expose
    @SerializedName("full")
    var full = 0
    /**
     * Claim state is an int flag, not a Boolean, and reads 0 when absent.
     */
    @Expose
    @SerializedName("is_get")
    var isGet = 0
    @Expose
    @SerializedName("publish_ts")
    var publishTime = 0L
    @Expose
    @SerializedName("type")
    var type = 0
    @Expose
    @SerializedName("coupon_id")
    var couponId = ""
    @Expose
    @SerializedName("coupon_name")
    var couponName = ""
    @Expose
    @SerializedName("game_id")
    var gameId = ""
    @Expose
    @SerializedName("game_name")
    var gameName = ""
    @Expose
    @SerializedName("down_url")
    var downUrl = ""
    @Expose
    @SerializedName("package_name")
    var pkg = ""
    @Expose
    @SerializedName("ico")
    var ico = ""
    @Expose
    @SerializedName("descp")
    var descp = ""
    @Expose
    @SerializedName("method")
    var method = ""
    @Expose
    @SerializedName("version")
    var version = ""
    /**
     * Size is kept as text, not as a number.
     */
    @Expose
    @SerializedName("package_size")
    var pkgSize = ""
}
