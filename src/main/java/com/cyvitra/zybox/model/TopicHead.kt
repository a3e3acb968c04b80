package com.cyvitra.zybox.model

/**
 * topicId is an Int here but a String in TopicPageData; only cover and description can change
 * after construction.
 */
data class TopicHead(
    //话题ID
    val topicId: Int,
    //发布用户ID
    val userId: String,
    //用户昵称
    val nickname: String,
    //封面图URL
    var cover: String,
    //话题描述
    var description: String,
    //内容
    val content: String,
    //查看次数
    val viewCount: Int,
//    所属分类下的主题数
    val threadCount: Int,
//    是否推荐
    val recommended: Boolean,
//    推荐时间
    val recommendedAt: String,
)
