/*
 * Wraps a JSON reply as a code, a message and optional data of type T. Gson needs the full
 * parameterized type to fill data as T.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Result<T> {

    @SerializedName("msg")
    @Expose
    var msg = ""

    @SerializedName("code")
    @Expose
    var code = 0

    @SerializedName("data")
    @Expose
    var data: T? = null

    constructor()

    constructor(code: Int, msg: String, data: T?) {
        this.code = code
        this.msg = msg
        this.data = data
    }

}
