/*
 * Gson data holder for one detail record with all fields as strings that default to empty when
 * their JSON key is absent.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ArticleDetail{
    @SerializedName("article_id")
    @Expose
    var id:String = ""
    @SerializedName("title")
    @Expose
    var title:String = ""
    /**
     * This is read from publish_ts and kept as text, not parsed as a number.
     */
    @SerializedName("publish_ts")
    @Expose
    var publishTime:String = ""
    @SerializedName("img")
    @Expose
    var img:String = ""
    @SerializedName("content")
    @Expose
    var content:String = ""
    @SerializedName("hits")
    @Expose
    var hits:String = ""

    @SerializedName("cate_id_name")
    @Expose
    var cateIdName:String = ""

    @SerializedName("url")
    @Expose
    var url:String = ""
}
