package com.cyvitra.zybox.model

/**
 * 论坛置顶模型
 */
data class BbsThreadStick(
    val canViewPosts: Boolean,
    val categoryId: Int,
    val sort: Int,
    val threadId: Int,
    val title: String,
    val updatedAt: String
)
