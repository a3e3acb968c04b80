/*
 * Hot user record; only isFollow is var, so follow state can be changed in place.
 */
package com.cyvitra.zybox.model

data class BBSRecommendHotUser(
    val avatar: String,
    val fans_count: Int,
    val nickname: String,
    val num: Int,
    val signature: String,
    val user_id: Int,
    var isFollow: Boolean,
    val username: String
)
