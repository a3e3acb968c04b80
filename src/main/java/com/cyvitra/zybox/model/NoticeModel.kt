/*
 * Holds one notice entry's fields as an immutable value, with snake_case property names.
 */
package com.cyvitra.zybox.model

/**
 * Backticks let a property be named package, which is otherwise a Kotlin keyword.
 */
data class NoticeModel(
    val app_version: String,
    val button_type: Int,
    val download_url: String,
    val id: Int,
    val image: String,
    val image_thumb: String,
    val name: String,
    val os: String,
    val `package`: String,
    val package_id: Int,
    val packages: List<String>,
    val pid: String,
    val show_day: Int,
    val show_num: Int,
    val size: Int,
    val url: String
)
