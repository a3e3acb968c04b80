/*
 * Holds one comment with its author, images and reply entries; every field but location, user and
 * the reply list can be reassigned.
 */
package com.cyvitra.zybox.model

data class CommentDetail(
    var id: String,
    var userId: String,
    var content: String,
    var createdAt: String,
    var likeCount: Int,
    var replyCount: Int,
    var isLiked: Boolean,
    val location: Any?,
    var images: ArrayList<UpImage>,
    val user: CommentUser,
    val commentPosts: ArrayList<CommentReply>
)
