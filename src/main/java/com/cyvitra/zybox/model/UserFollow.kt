/*
 * Records one follow relation between two users, with mutual and followed flags.
 */
package com.cyvitra.zybox.model

data class UserFollow(
    var id: Int,
    // 关注的用户id
    var fromUserId: String,
    // 被关注的用户id
    var toUserId: String,
    // 是否为相互关注
    var isMutual: Boolean,
    // 是否已关注
    var isFollow: Boolean
)
