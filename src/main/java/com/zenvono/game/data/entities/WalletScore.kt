/*
 * Holds a score history: a total plus Item rows of time, text and score, where score is kept as
 * text and time as a Long.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WalletScore {
    @Expose
    @SerializedName("total")
    var total = 0
    @Expose
    @SerializedName("list")
    var list = ArrayList<Item>()
    class Item {
        @Expose
        @SerializedName("time")
        var time = 0L
        @Expose
        @SerializedName("text")
        var text = ""
        @Expose
        @SerializedName("score")
        var score = ""
    }
}
