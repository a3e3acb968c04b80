/*
 * Holds one post's like, favorite, reply, reward and red-packet counts and flags, along with its
 * content and ids.
 */
package com.cyvitra.zybox.model

data class LikeCommentBack(
    val canFavorite: Boolean = false,
    val canLike: Boolean = true,
    val content: String = "",
    val isFavorite: Boolean = false,
    val isFirst: Boolean = false,
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
    val likePayCount: Int  = 0,
    val pid: String,
    val postId: String,
    val redPacketAmount: Int  = 0,
    val replyCount: Int = 0,
    val rewards: Int  = 0,
    val threadId: String?,
    val pdatedAt: String = "2023-02-09 14:02:07"
)
