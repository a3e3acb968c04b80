/*
 * Describes one live or video item, with Gson renaming its snake_case JSON keys.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * id and title keep their own names as JSON keys; playTs is read as a Long.
 */
data class HomeVideLiveModel(
    val id: Int,
    val title: String,
    @SerializedName("video_img") val videoImg: String,
    @SerializedName("video_img_thumb") val videoImgThumb: String,
    @SerializedName("video_url") val videoUrl: String,
    @SerializedName("douyin_url") val douyinUrl: String,
    @SerializedName("open_method") val openMethod: String,
    @SerializedName("play_ts") val playTs: Long
) {
}
