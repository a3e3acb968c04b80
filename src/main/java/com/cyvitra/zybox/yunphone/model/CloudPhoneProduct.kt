/*
 * Describes one cloud phone product with its media URLs and a nullable list of CloudPhonePrice
 * options.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudPhoneProduct(
    val cover_url: String,
    val descr: String,
    val id: Int,
    val image_url: String,
    val is_default: Int,
    val list: List<CloudPhonePrice>?,
    val name: String,
    val tag: String?,
    val video_url: String?
)
