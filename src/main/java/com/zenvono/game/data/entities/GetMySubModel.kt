/*
 * Gson model for a subscription response: two lists of SubInfo, one under service_account and one
 * under game_account, with the same fields in each. Both lists start empty, so a response that
 * lacks either key leaves an empty list rather than null.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetMySubModel {
    @Expose
    @SerializedName("service_account")
    var service_account: ArrayList<SubInfo> = ArrayList()

    @Expose
    @SerializedName("game_account")
    var game_account: ArrayList<SubInfo> = ArrayList()

    /**
     * 运营账号／游戏账号订阅信息
     */
    class SubInfo{
        @Expose
        @SerializedName("msg_account")
        var msg_account: String = ""

        @Expose
        @SerializedName("game_id")
        var game_id: String = ""

        @Expose
        @SerializedName("name")
        var name: String = ""

        @Expose
        @SerializedName("descp")
        var descp: String = ""

        @Expose
        @SerializedName("ico")
        var ico: String = ""

        @Expose
        @SerializedName("menu")
        var menu: String = ""
    }
}
