/*
 * Holds community event names as string constants and, between them, small Int codes for sources,
 * follow actions, post actions, topic states, post types and publish steps. The Int codes repeat
 * across groups: 1 is BBS_FOLLOW, BBS_POST_LIKE and BBS_HOT_TOPIC alike. So a code only means
 * something within its own group.
 */
package com.cyvitra.zybox.model.event

object BBSEventConstant {


    /**
     * 社区事件
     */
    const val BBS_POST_DETAIL_EXPOSURE = "bbs_post_detail_exposure"
    //来源 0：发帖人，1：游戏详情，2：话题，3：个人空间，4: url
    const val BBS_POST_DETAIL_POSTER = 0
    /**
     * Source codes run 0 to 4 with no gaps, one per source listed in the comment above.
     */
    const val BBS_POST_DETAIL_GAME_DETAIL = 1
    const val BBS_POST_DETAIL_TOPIC = 2
    const val BBS_POST_DETAIL_PERSONAL_HOMEPAGE = 3
    const val BBS_POST_DETAIL_URL = 4

    const val BBS_POSTER_HOMEPAGE = "bbs_poster_homepage"
    const val BBS_POST_CONTENT_PUBLISH = "bbs_post_content_publish"

    //type 1：关注，2：取消关注
    const val BBS_ATTENTION_ACTION = "attention_action"
    const val BBS_FOLLOW = 1
    const val BBS_UNFOLLOW = 2
    //type 1：点赞，2：转发，3：收藏，4：提交评论
    const val BBS_POST_LIKE = 1
    const val BBS_POST_FORWARD = 2
    const val BBS_POST_COLLECT = 3
    const val BBS_POST_COMMENT_SUCCESS = 4
    //状态：1--热点；2--官方公告
    const val BBS_HOT_TOPIC = 1
    const val BBS_OFFICIAL_ACCOUNT = 2
    //帖子类型：1--长帖；2--视频帖
    const val BBS_LONG_POST = 1
    const val BBS_VIDEO_POST = 2


    /**
     * 社区 标签事件
     */
    const val BBS_CLICK_PUBLISH = 1
    const val BBS_SELECT_IMAGE_TOPIC = 2
    const val BBS_SELECT_PUBLISH_LOCATION = 3
    const val BBS_ADD_VIDEO = 4
    /**
     * Publish types count a long post as 2 and a video as 3, while BBS_LONG_POST is 1 and
     * BBS_VIDEO_POST is 2 above, so the two schemes must not be mixed.
     */
    const val BBS_PUBLISH_TYPE_LONG_POST = 2
    const val BBS_PUBLISH_TYPE_VIDEO = 3

    // 发帖编辑页操作
    const val BBS_EDIT_PAGE = 0
    const val BBS_ENTER_TEXT = 1

    // 帖子来源页面
    const val BBS_POSTER = 1
    /**
     * In this source page group BBS_POSTER is 1, whereas BBS_POST_DETAIL_POSTER above is 0.
     */
    const val BBS_POST_DETAIL = 4

    /**贴子类型*/
    public const val BBS_POST_TYPE_ENTER = 1
    //社区页发贴动作按钮点击
    public const val BBS_POST_ACTION_CLICK = "bbs_post_action_click"

    //精华页显示
    public const val COMMUNITY_ESSENCEPAGE_EXPOSURE = "community_essencepage_exposure"
    // 精华页游戏下载点击
    public const val BBS_ESSENCE_GAME_DOWNLOAD_CLICK = "bbs_essence_game_download_click"

    public const val BBS_CONTENT_LOBBY = 2

    //消息页-社区显示
    const val MESSAGEPAGE_BBS_EXPOSURE = "messagepage_bbs_exposure"
    //消息页-社区更多按钮点击
    public const val MESSAGEPAGE_BBS_MORE_CLICK = "messagepage_bbs_more_click"

    //社区页曝光
    public const val BBS_HOME_COMMUNITY_EXPOSURE = "community_exposure"
    // 主页 -- 社区tab上报
    public const val BBS_HOME_COMMUNITY_CLICK = "community_click"
    // bbs发帖上报
    public const val BBS_HOME_POST_PUBLISH = "bbs_post_publish"

}
