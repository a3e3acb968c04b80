/*
 * Holds one user's public profile, with five activity counters that default to zero when not
 * given.
 */
package com.cyvitra.zybox.model

data class TopicUser(
    val userId: String,
    val nickname: String,
    val avatar: String,
    val signature: String,
    val joinedAt: String,
    val threadCount: Int = 0,
    val followCount: Int = 0,
    val fansCount: Int = 0,
    val likedCount: Int = 0,
    val questionCount: Int = 0
)
