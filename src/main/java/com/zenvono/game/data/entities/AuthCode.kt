/*
 * Gson holder for a single code string, which stays empty when the JSON lacks a code key.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthCode{
    @SerializedName("code")
    @Expose
    var code:String = ""
}
