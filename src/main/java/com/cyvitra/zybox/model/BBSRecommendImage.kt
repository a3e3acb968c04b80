/*
 * Image entry with description, image, jump URL, sort value and status.
 */
package com.cyvitra.zybox.model

data class BBSRecommendImage(
    val desc: String,
    val image: String,
    val jump_url: String,
    val sort: Int,
    val status: Int
)
