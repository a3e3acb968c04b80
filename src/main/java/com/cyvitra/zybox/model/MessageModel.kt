/*
 * Holds one message record: its own read and creation times plus details of its thread, related
 * post, reply and posting user, all as mutable fields.
 */
package com.cyvitra.zybox.model

/**
 * Equality and hashCode cover every field, including isShrink, so changing one after use as a hash
 * key breaks lookups; only title and content may be omitted.
 */
data class MessageModel (
     var id: Int,
     var type: String,
     var userId: Int,
     var readAt: String,
     var createdAt: String,
     var threadId: String?,
     var threadUsername: String,
     var threadNickname: String,
     var threadTitle: String,
     var threadCreatedAt: String,
     var postId: Int,
     var title: String? = null,
     var content: String? = null,
     var postContent: String,
     var replyPostId: Int,
     var postCreatedAt: String,
     var isFirst: Boolean,
     var replyPostUserName: String,
     var userAvatar: String,
     var nickname: String,
     var isReal: Boolean,
     var threadUserGroups: String,
     var threadIsApproved: Int,
     var threadUserNickname: String,
     var threadUserAvatar: String,
     var isReply: Int,
    var isShrink: Boolean
)
