/*
 * Gson data holder for one detail record; every field is a String that defaults to empty, so even
 * times and counts arrive here as text.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivityDetail {
    /**
     * The JSON key is article_id, but Kotlin code reads it as id.
     */
    @SerializedName("article_id")
    @Expose
    var id: String = ""
    @SerializedName("title")
    @Expose
    var title: String = ""
    /**
     * This is filled from start_ts, so renaming the JSON key means editing the annotation, not the
     * property.
     */
    @SerializedName("start_ts")
    @Expose
    var publishTime: String = ""
    @SerializedName("end_ts")
    @Expose
    var endTime: String = ""
    @SerializedName("img")
    @Expose
    var img: String = ""
    @SerializedName("content")
    @Expose
    var content: String = ""
    @SerializedName("descp")
    @Expose
    var descp: String = ""
    @SerializedName("hits")
    @Expose
    var hits: String = ""

    @SerializedName("cate_id_name")
    @Expose
    var cateIdName: String = ""

    @SerializedName("url")
    @Expose
    var url: String = ""
}
