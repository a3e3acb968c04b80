package com.cyvitra.zybox.model

/**
 * 中间部分的数据类
 */
data class BBSRecommendMiddleData(
    val happenings: List<BBSRecommendHappening>,
    val adv: BBSRecommendAdv?
)
