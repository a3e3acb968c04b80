package com.cyvitra.zybox.model

/**
 * All fields are non-null without defaults, so every value must be supplied when an instance is
 * built.
 */
data class PersonalCommentItem(
    var thread_id: String,//帖子ID
    var user_id: String,//你的用户ID
    var post_id: String,//你的评论ID
    var content: String,//你的评论内容
    var created_at: String,//你的评论时间
    var reply_post_id: String,//被回复的评论ID
    var reply_user_id: String,//被回复的用户ID
    var comment_post_id: String,//最初的评论ID
    var comment_user_id: String,//最初的用户ID
    var is_comment: Boolean,//true=回复 false=评论
    var category_id: String,
    var top_category_name: String,//游戏名
    var type: Int,
    var _content: String,
)
