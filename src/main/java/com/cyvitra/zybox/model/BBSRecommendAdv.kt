/*
 * Holds one recommended advert, and every field is required and non-nullable.
 */
package com.cyvitra.zybox.model

data class BBSRecommendAdv(
    val category_1: Int,
    val category_2: Int,
    val desc: String,
    val image: String,
    val jump_url: String,
    val sort: Int,
    val status: Int,
    val type: Int,
)
