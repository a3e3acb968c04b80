/*
 * Holds start-up data from JSON: welcome items, search keywords, and sign and service URLs.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SplashBean {

    /**
     * The default is a list holding one blank WelcomeItem, not an empty list. A reply without
     * welcome still yields one entry with empty fields, while a present key replaces it.
     */
    @SerializedName("welcome")
    @Expose
    var welcome = arrayListOf(WelcomeItem())

    @SerializedName("search_keyword")
    @Expose
    var keywords = arrayListOf<Keyword>()

    @SerializedName("sign_url")
    @Expose
    var signUrl = ""

    @SerializedName("service_url")
    @Expose
    var serviceUrl = ""


    class WelcomeItem {

        /**
         * The field id is filled from the JSON key token.
         */
        @SerializedName("token")
        @Expose
        var id = ""

        @SerializedName("cate_code")
        @Expose
        var cateCode = ""

        @SerializedName("recom_data_type")
        @Expose
        var dataType = ""

        @SerializedName("title")
        @Expose
        var title = ""

        @SerializedName("url")
        @Expose
        var url = ""

        @SerializedName("descp")
        @Expose
        var desc = ""

        @SerializedName("img")
        @Expose
        var img = ""
    }

    class Keyword {

        @SerializedName("name")
        @Expose
        var name = ""
    }
}
