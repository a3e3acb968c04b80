/*
 * Carries one token string, set from the constructor argument and serialized under the key token.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Token(token: String) {

    @SerializedName("token")
    @Expose
    var token = ""

    init {
        this.token = token
    }

}
