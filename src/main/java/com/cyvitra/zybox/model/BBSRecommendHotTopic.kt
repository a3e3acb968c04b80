/*
 * Hot topic record with content, author user id, counters and timestamps kept as plain strings.
 */
package com.cyvitra.zybox.model

data class BBSRecommendHotTopic(
    val content: String,
    val created_at: String,
    val id: Int,
    val recommended: Int,
    val recommended_at: String,
    val thread_count: Int,
    val updated_at: String,
    val user_id: Int,
    val view_count: Int
)
