/*
 * Immutable value holding eight non-null String fields, compared and copied field by field.
 */
package com.cyvitra.zybox.model

data class ShareModel(
    val qq: String,
    val page: String,
    val phone: String,
    val share: String,
    val official: String,
    val share_img: String,
    val download: String,
    val qrcode_url:String,
)
