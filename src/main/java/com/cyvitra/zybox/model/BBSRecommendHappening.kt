/*
 * Holds one recommended entry with its thread and post ids, title, image and creation time as a
 * string.
 */
package com.cyvitra.zybox.model

data class BBSRecommendHappening(
    val created_at: String,
    val image: String,
    val nickname: String,
    val post_id: Int,
    val thread_id: Int,
    val title: String,
    val user: BBSRecommendHappeningUser,
    val user_id: Int,
    val username: String,
)
