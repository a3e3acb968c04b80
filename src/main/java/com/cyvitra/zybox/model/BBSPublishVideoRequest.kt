/*
 * Builds a video post from a title, content and category id, with every other field defaulting to
 * the string "0".
 */
package com.cyvitra.zybox.model

data class BBSPublishVideoRequest(
    val title: String,
    val content: BBSPublishVideoContent,
    val categoryId: Int,
    val anonymous: String = "0",
    val attachmentPrice: String = "0",
    val draft: String = "0",
    val freeWords: String = "0",
    val price: String = "0",
)
