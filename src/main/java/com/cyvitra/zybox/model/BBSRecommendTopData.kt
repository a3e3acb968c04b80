/*
 * Pairs an optional list of recommended images with a required list of hot users; a null
 * recommends list is allowed, an absent hot-user list is not.
 */
package com.cyvitra.zybox.model

data class BBSRecommendTopData(
    val recommends: List<BBSRecommendImage>?,
    val hotUsers: List<BBSRecommendHotUser>
)
