/*
 * Immutable data class holding a user's avatar, numeric id, nickname and username.
 */
package com.cyvitra.zybox.model

data class BBSRecommendHappeningUser(
    val avatar: String,
    val id: Int,
    val nickname: String,
    val username: String
)
