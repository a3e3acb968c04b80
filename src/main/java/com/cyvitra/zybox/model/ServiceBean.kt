/*
 * Plain holder of nine non-null service fields: eight strings and one Int interval.
 */
package com.cyvitra.zybox.model

data class ServiceBean(
    val qq: String,
    val page: String,
    val phone: String,
    val share: String,
    val official: String,
    val share_img: String,
    val interval: Int,
    val download: String,
    val qrcode_url: String
)
