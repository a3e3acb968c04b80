/*
 * Holds one comment, with its replies nested in comments as instances of the same type, so a reply
 * thread can go to any depth.
 */
package com.cyvitra.zybox.model

data class HotCommentModel(
    val id: Int,         // 评论id
    val user_id: String? = null,  // 用户UUID
    val thread_id: Int,  // 帖子ID
    val post_id: Int,
    val username: String,
    val nickname: String,
    val avatar: String,
    val created_at: String,
    val comment_count: Int, // 回复的数量
    val content: String,
    var is_like: Boolean = false, // 是否点赞
    var like_count: Int = 0, // 点赞的数量
    val comments: List<HotCommentModel>? // 回复的数据
)
