/*
 * Holds a user's token, identifiers and profile, together with forum user data and a free-form map
 * of extra values.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * Gson's SerializedName maps snake_case keys onto these camelCase properties; unannotated fields
 * use their own names as keys.
 */
data class UserInfo(
    val token: String,
    val openid: String,
    val ucid: String,
    val uid: String,
    var nickname: String,
    var mobile: String = "",
    var avatar: String,

    var bbsUser: BBSUser,

    @SerializedName("is_real")
    var isReal: Boolean = false,
    @SerializedName("is_adult")
    val isAdult: Boolean,
    @SerializedName("real_name")
    var realName: String,
    @SerializedName("reg_type")
    val regType: Int,
    @SerializedName("is_register")
    val isRegister: Boolean,
    @SerializedName("login_uk")
    val loginUk: String,
    var extendInfo: HashMap<String, Any>
)
