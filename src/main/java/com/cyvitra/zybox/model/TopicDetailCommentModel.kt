/*
 * Wraps one page of topic comment entries as a pageData list, matching the pageData key other
 * models here use.
 */
package com.cyvitra.zybox.model

data class TopicDetailCommentModel(
    val pageData: List<TopicCommentData>
)
