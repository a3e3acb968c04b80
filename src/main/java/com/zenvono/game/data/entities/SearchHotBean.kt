/*
 * Parses the hot_search array of names. When the key is absent, the array stays empty rather than
 * null.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 搜索热门
 */
class SearchHotBean {
    @Expose
    @SerializedName("hot_search")
    var hot_search : Array<HotBean> = Array(0){HotBean()}

    class HotBean {
        @Expose
        @SerializedName("name")
        var name :String =""
    }
}
