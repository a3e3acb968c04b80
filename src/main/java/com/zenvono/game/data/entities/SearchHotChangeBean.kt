/*
 * Parses the change_list array of names into its own nested HotBean type. A missing key leaves the
 * array empty.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 搜索热门变化
 */
class SearchHotChangeBean {
   @Expose
   @SerializedName("change_list")
   var change_list :Array<HotBean> = Array(0){HotBean()}

    class HotBean {
        @Expose
        @SerializedName("name")
        var name :String = ""
    }
}
