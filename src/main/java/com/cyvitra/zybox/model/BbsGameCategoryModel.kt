package com.cyvitra.zybox.model

/**
 * 论坛分类模型
 */
data class BbsGameCategoryModel(
    val pid: Int,
    val categoryId: Int,
    val name: String,
    val description: String,
    val sort: Int,
    val property: Int,
    val threadCount: Int,
    val parentid: Int,
    val project_id: Int,
    val box_package_id: Int,
    val android_download_url: String,
    val ios_download_url: String
)
