/*
 * Holds a user profile: id, nickname, avatar, reward and location are fixed, while counters,
 * signature, gender and group are var and change in place.
 */
package com.cyvitra.zybox.model

data class BBSUserInfo(
    val id: String,
    val nickname: String,
    val avatarUrl: String,
    var follow: Int,
    var followCount: Int,
    var fansCount: Int,
    var likeCount: Int,
    var likedCount: Int,
    var totalLikeCount: Int,
    var repostCount: Int,
    var signature: String?,
    var gender: Int = 0,
    var group: BbsThreadModel.Group? = null,
    val likeReward: BbsThreadModel.LikeReward,
    val regLocation: BbsThreadModel.IpLocation,
)
