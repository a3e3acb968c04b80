/*
 * Immutable value holding a video's ids, media and cover URLs, numeric status and type codes, and
 * timestamp strings.
 */
package com.cyvitra.zybox.model

data class BBSPublishVideo(
    val coverUrl: String,
    val createdAt: String,
    val fileId: String,
    val fileName: String,
    val id: Int,
    val mediaUrl: String,
    val postId: Int,
    val status: Int,
    val threadId: Int,
    val type: Int,
    val updatedAt: String,
    val userId: Int
)
