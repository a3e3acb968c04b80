/*
 * Describes one banner's image, download and package details; every field is val and only
 * image_thumb is nullable.
 */
package com.cyvitra.zybox.model

data class BannerModel(
    val id: Int,
    val download_url: String,
    val image: String,
    val image_thumb: String?,
    val os: String,
    val `package`: String,
    val package_id: Int,
    val size: Int,
    val url: String,
    val app_version: String,
)
