/*
 * Carries one author entry parsed with Gson, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * iconBg has no SerializedName, so Gson matches it by its own name, and it is the only var here.
 */
data class HomeVideAuthorModel(@SerializedName("author_id")  val authorId:String,
                               @SerializedName("author_name") val authorName:String,
                               @SerializedName("author_avatar") val authorAvatar:String,
                               @SerializedName("author_avatar_thumb") val authorAvatarThumb:String,
                               @SerializedName("open_method") val openMethod:String,
                               @SerializedName("douyin_url") val douyinUrl:String,
                                var iconBg:Int){

}
