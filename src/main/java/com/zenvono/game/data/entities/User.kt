/*
 * Holds a user's account profile as parsed from JSON by Gson, with each property bound to its JSON
 * key through @SerializedName. A default stays in place when its key is absent, because the
 * no-argument constructor runs before fields are filled. Nested Game entries arrive as an array
 * under "game". Each value keeps the type its key delivers, so balance is text while score and exp
 * are integers.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {
    @Expose
    @SerializedName("exp")
    var exp: Int = 0

    @Expose
    @SerializedName("is_adult")
    var isAdult: Boolean = false


    @Expose
    @SerializedName("is_real")
    var isReal: Boolean = false

    @Expose
    @SerializedName("qq")
    var qq: Boolean = false

    @Expose
    @SerializedName("score")
    var score: Int = 0

    @Expose
    @SerializedName("vip")
    var vip: Int = 0

    @Expose
    @SerializedName("weibo")
    var weibo: Boolean = false


    @Expose
    @SerializedName("weixin")
    var weixin: Boolean = false

    @Expose
    @SerializedName("username")
    var userName: String = ""
    var online: Boolean = false

    @Expose
    @SerializedName("uid")
    var uId: String = ""

    @Expose
    @SerializedName("mobile")
    var mobile: String = ""

    @Expose
    @SerializedName("gender")
    var gender: String = ""

    @Expose
    @SerializedName("real_name")
    var realName: String = ""

    @Expose
    @SerializedName("birthday")
    var birthday: String = ""

    @Expose
    @SerializedName("avatar")
    var avatar: String = ""

    @Expose
    @SerializedName("province")
    var province: String = ""

    @Expose
    @SerializedName("city")
    var city: String = ""

    @Expose
    @SerializedName("address")
    var address: String = ""
    /**
     * 返回余额
     */
    @Expose
    @SerializedName("balance")
    var balance: String = ""

    @Expose
    @SerializedName("nickname")
    var nickName: String = ""

    @Expose
    @SerializedName("email")
    var email: String = ""

    @Expose
    @SerializedName("card_no")
    var cardNo: String = ""

    @Expose
    @SerializedName("reg_time")
    var regTime: String = ""

    @Expose
    @SerializedName("sign_url")
    var signUrl: String = ""

    @Expose
    @SerializedName("service_url")
    var serviceUrl: String = ""

    @Expose
    @SerializedName("gift")
    var gift: String = ""

    @Expose
    @SerializedName("coupon")
    var coupon: String = ""


    @Expose
    @SerializedName("regtype")
    var regtype: String = ""

    @Expose
    @SerializedName("rid")
    var rid: String = ""

    @Expose
    @SerializedName("rtype")
    var rtype: String = ""

    @Expose
    @SerializedName("vip_url")
    var vip_url: String = ""

    @Expose
    @SerializedName("giftmall_url")
    var giftmall_url: String = ""

    @Expose
    @SerializedName("invite_url")
    var invite_url: String = ""

    /**
     * The JSON key is "_token" with a leading underscore; the property can be renamed safely, but
     * the annotation must keep that exact key or the value is no longer matched.
     */
    @Expose
    @SerializedName("_token")
    var token: String = ""

    /**
     * Starts as an empty list, so callers can iterate without a null check when the "game" key is
     * missing.
     */
    @Expose
    @SerializedName("game")
    var game = ArrayList<Game>()

    class Game {
        @Expose
        @SerializedName("ico")
        var ico: String = ""

        @Expose
        @SerializedName("package_name")
        var packageName: String = ""

        @Expose
        @SerializedName("game_id")
        var gameId: String = ""
    }
}
