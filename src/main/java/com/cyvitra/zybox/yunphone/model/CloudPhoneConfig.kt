/*
 * Read-only config fields, but the contents of the hot_game list can still be changed in place.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudPhoneConfig(
    val banner: String,
    val cover: String,
    val hot_game: MutableList<CloudHotGame>,
    val video_url: String,
    val video_img: String
)
