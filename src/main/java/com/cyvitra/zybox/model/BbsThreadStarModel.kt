/*
 * Immutable value record of one post's like, favorite, reply, reward and approval fields, with its
 * content and an update time string.
 */
package com.cyvitra.zybox.model

/**
 * Every one of the sixteen fields is required, and equality compares them all.
 */
data class BbsThreadStarModel(
    val canFavorite: Boolean,
    val canLike: Boolean,
    val content: String,
    val isApproved: Int,
    val isFavorite: Boolean,
    val isFirst: Boolean,
    val isLiked: Boolean,
    val likeCount: Int,
    val likePayCount: Int,
    val pid: Int,
    val postId: Int,
    val redPacketAmount: Int,
    val replyCount: Int,
    val rewards: Int,
    val threadId: Int,
    val updatedAt: String
)
