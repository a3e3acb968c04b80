/*
 * Groups all the recommend data; adv and recommends are nullable, and hotUsers can be reassigned.
 */
package com.cyvitra.zybox.model

data class BBSRecommendInfo(
    val adv: BBSRecommendAdv?,
    val happenings: List<BBSRecommendHappening>,
    val hotTopics: List<BBSRecommendHotTopic>,
    var hotUsers: List<BBSRecommendHotUser>,
    val recommends: List<BBSRecommendImage>?
)
