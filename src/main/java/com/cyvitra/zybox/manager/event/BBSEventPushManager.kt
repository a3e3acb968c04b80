package com.cyvitra.zybox.manager.event

import com.cyvitra.zybox.net.ParamsX

/**
 * 社区事件push
 */
object BBSEventPushManager {

    /**
     * Start time keyed by page name only. A second start before close overwrites the first, and
     * close removes the entry.
     */
    private val sEventStartTimeMap: HashMap<String, Long> = HashMap()

    private fun getEventMap(): ParamsX {
        return ParamsX.on()
    }

    private fun pageStart(pageName: String) {
        sEventStartTimeMap[pageName] = System.currentTimeMillis()
    }

    private fun pageClose(pageName: String, customMap: HashMap<String, Any?>? = null) {
        // Closing a page with no recorded start pushes nothing.
        sEventStartTimeMap[pageName]?.let { startTime ->
            if (startTime > 0) {
                // customMap fields are merged first, then duration in whole seconds by integer
                // division: 2,999 ms gives 1, not 3, after the 1000 ms floor is applied per second
                // (2,999 / 1000 = 2).
                val map = customMap?.run {
                    getEventMap()
                        .put(this)
                        .put(
                            "duration",
                            (System.currentTimeMillis() - startTime) / 1000
                        )
                        .map()
                } ?: getEventMap()
                    .put(
                        "duration",
                        (System.currentTimeMillis() - startTime) / 1000
                    )
                    .map()
                StatisticManager.getEventCore().pushEvent(pageName, map)
                // Removed after pushing so a repeated close cannot push a second duration.
                sEventStartTimeMap.remove(pageName)
            }
        }
    }

    /**
     * 社区-资源贴详情曝光--启动
     * @param threadId 帖子id
     * @param gameChannel 游戏id 可选
     */
    fun bbsPostDetailStart(pageType: Int, threadId: String?, gameChannel: Int = -1) {
        // -1 means no channel, so the game_channel key is left out.
        val map = hashMapOf<String, Any?>().apply {
            put("id", threadId)
            put("page_type", pageType)
            if (gameChannel != -1) {
                put("game_channel", gameChannel)
            }
        }
        // The start time is recorded and the same event name is pushed now without a duration.
        // Close pushes it again with one.
        pageStart("bbs_post_detail_exposure")
        StatisticManager.getEventCore()
            .pushEvent(
                "bbs_post_detail_exposure",
                map
            )
    }

    /**
     * 社区-资源贴详情曝光--关闭
     * @param threadId 帖子id
     * @param gameChannel 游戏id 可选
     */
    fun bbsPostDetailClose(pageType: Int, threadId: String?, gameChannel: Int = -1) {
        val map = hashMapOf<String, Any?>().apply {
            put("id", threadId)
            put("page_type", pageType)
            if (gameChannel != -1) {
                put("game_channel", gameChannel)
            }
        }
        // Must use the same page name as start. The timer is not keyed by threadId, so two open
        // detail pages share one start time.
        pageClose("bbs_post_detail_exposure", map)
    }


    /**
     * @param threadId 帖子id
     * @param actionType 1收藏2点赞3评论4分享
     * @param gameChannel 游戏id
     */
    fun bbsPostAction(pageType: Int, threadId: String?, actionType: Int, gameChannel: Int? = -1) {
        val map = hashMapOf<String, Any?>().apply {
            put("id", threadId)
            put("page_type", pageType)
            put("action_type", actionType)
            // gameChannel is nullable here, and null is not -1, so null is sent as game_channel.
            if (gameChannel != -1) {
                put("game_channel", gameChannel)
            }
        }
        StatisticManager.getEventCore()
            .pushEvent("bbs_post_action_click", map)
    }

    /**
     * 社区 - 游戏入口点击事件
     * @param gameId 游戏id 可选
     * @param actionType 1	发帖、2	解压、3	下馆、4	群聊、5	点赞、6 分享、7 安装、8 展开简介、9 标题preview、10 选择游戏
     * @param pageType 1发帖 2创建解压专区页、3草稿箱、4解压帖详情 5 游戏社区页 6游戏排行榜 7资源帖子页 8社区首页 9攻略页
     */
    fun bbsHomeClick(gameId: String? = null, actionType: String? = null, pageType: String? = null) {
        val eventCore = StatisticManager.getEventCore()
        val eventMap = hashMapOf<String, Any>()
        // Blank values are skipped as well as null. The event is still pushed when the map ends up
        // empty.
        if (!gameId.isNullOrBlank()) {
            eventMap["game_id"] = gameId
        }
        if (!actionType.isNullOrBlank()) {
            eventMap["operation_type"] = actionType
        }
        if (!pageType.isNullOrBlank()) {
            eventMap["page_type"] = pageType
        }
        eventCore.pushEvent("community_click", eventMap)
    }

    /**
     * 打开入口选择实际类型push
     * @param actionType 1发帖 2创建解压专区页
     */
    fun bbsPostPublishType(actionType:Int) {
        StatisticManager.getEventCore()
            .pushEvent(
                "bbs_post_publish",
                hashMapOf<String, Any?>(
                    "action_type" to actionType,
                )
            )
    }


    /**
     * 社区-发布帖子
     * @param actionType 1发帖 2创建解压专区页
     * @param contentType int [1: 纯文本帖; 2: 图片帖] 必填
     * @param editType int [1: 点击右上角创建帖子; 2: 草稿箱编辑帖子]
     * @param status 发帖结果 true成功 false失败
     */
    fun bbsPostPublish(
        actionType: Int = -1,
        contentType: Int = -1,
        editType: Int = -1,
        status: Boolean? = null
    ) {
        // A -1 or null argument means the key is omitted. Status goes out as 1 for success and 0
        // for failure.
        val map = HashMap<String, Any>()

        if (actionType != -1) map["action_type"] = actionType
        if (contentType != -1) map["content_type"] = contentType
        if (editType != -1) map["edit_type"] = editType
        if (status != null) map["status"] = if (status) 1 else 0

        StatisticManager.getEventCore()
            .pushEvent(
                "bbs_post_content_publish",
                map
            )
    }

    /**
     * 进入楼主详情页
     * @param userId 楼主id
     * @param pageType 1游戏解压详情页 2游戏解压分享页面 3大神分享 4仅看他详情页面 5游戏详情页 6解压专区页入口 7草稿箱 8推荐贴中进入 9评论区进入 10楼主样式进入（代表点击了头像、文字） 11 @他人进入【page_type为11的时候，默认为进入的是他人主页】
     */
    fun bbsPosterDetail(userId: String?, pageType: Int) {
        StatisticManager.getEventCore()
            .pushEvent(
                "bbs_poster_homepage",
                hashMapOf(
                    "id" to userId,
                    "page_type" to pageType
                )
            )
    }

    /**
     * 用户关注行为上报
     * @param attentionType 1社区2游戏3用户
     * @param id 用户id
     * @param fanNum 粉丝数
     * @param actionType 关注动作类型（true关注 false取关）
     */
    fun bbsPosterAttentionAction(
        attentionType: Int = 1,
        id: String,
        fanNum: Int,
        actionType: Boolean
    ) {
        StatisticManager.getEventCore()
            .pushEvent(
                "attention_action",
                hashMapOf(
                    "attention_type" to attentionType,
                    "fan_num" to fanNum,
                    "action_type" to if (actionType) 1 else 2,
                    "id" to id
                )
            )
    }
}
