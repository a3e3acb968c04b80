/*
 * Wraps one non-null list of hot topics as a single value.
 */
package com.cyvitra.zybox.model

data class BBSRecommendTopicData(
    val hotTopics: List<BBSRecommendHotTopic>
)
