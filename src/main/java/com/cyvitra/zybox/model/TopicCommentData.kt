/*
 * Describes one comment on a thread: its text, timestamps, like and reply counts, permission and
 * liked flags, author, images and a list of recent replies.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key user fills commentUser; id, threadId, location and images have no defaults, so
 * constructor callers must pass them.
 */
data class TopicCommentData(
    val id: String,
    val threadId: String,
    val userId: String? = null,
    val content: String? = null,
    val summaryText: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    var likeCount: Int = 0,
    var replyCount: Int = 0,
    var isApproved: Int = 0,
    var canApprove: Boolean = false,
    var canDelete: Boolean = false,
    var canHide: Boolean = false,
    var canLike: Boolean = false,
    var isLiked: Boolean = false,
    @SerializedName("user")
    val commentUser: CommentUser? = null,
    val location: Any?,
    val images: ArrayList<UpImage>,
    var lastThreeComments: ArrayList<CommentReply> = ArrayList()
)
