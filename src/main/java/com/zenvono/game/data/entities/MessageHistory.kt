/*
 * Gson model for a message history response: a total count and a list of MessageDetailItem entries
 * parsed from list.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MessageHistory {

    @Expose
    @SerializedName("total")
    var total: Int = 0

    @Expose
    @SerializedName("list")
    var list = ArrayList<MessageDetailItem>()
}
