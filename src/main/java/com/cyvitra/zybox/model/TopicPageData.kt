package com.cyvitra.zybox.model

/**
 * Only userId and nickname may be null, and they default to null when left out.
 */
data class TopicPageData(
    val id: String,
    //话题ID
    val topicId: String,
    // 用户ID（可选）
    val userId: String? = null,
    // 用户昵称（可选）
    val nickname: String? = null,
    // 话题封面
    val cover: String,
    // 话题内容
    val content: String,
    // 话题简介
    val description: String,
    // 浏览次数
    val viewCount: Int,
    // 帖子总数
    val threadCount: Int,
    // 话题关联的帖子列表
    val threads: List<BbsThreadModel.BbsThreadItem>,
)
