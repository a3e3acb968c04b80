/*
 * Holds one reply in a comment thread. The reply-target ids, the images and all three user fields
 * may be null.
 */
package com.cyvitra.zybox.model

/**
 * The three user fields and the images default to null, so a reply can be built without them.
 */
data class CommentReply(
    var id: String,
    var userId: String,
    var replyPostId: String?,
    var replyUserId: String?,
    val location: Any?,
    var isSource: Boolean,
    var images: ArrayList<UpImage>? = null,
    var content: String,
    var createdAt: String,
    var likeCount: Int,
    var isLiked: Boolean,
    var user: CommentUser? = null,
    var replyUser: CommentUser? = null,
    var commentUser: CommentUser? = null
)
