/*
 * Gathers event name strings as compile-time constants in one companion object, grouped by screen:
 * login, launch page, recharge, preorder, tab switches, trade, rank, live, community essence page,
 * the my page and its settings, game detail and play page. Each constant is a const val, so its
 * text is copied into every call site at compile time, and a changed value only reaches callers
 * that are recompiled. Several values do not share the constant's prefix, so search by the quoted
 * text as well as by the name when tracing an event.
 */
package com.cyvitra.zybox.model.event

/**
 * The class has no fields or methods, so an instance offers nothing; every use goes through the
 * companion below.
 */
class EventConstant {
    /**
     * Being const, these members compile to static fields of EventConstant, so Java callers read
     * EventConstant.LOGIN_CLICK just as Kotlin callers do. They may also appear in when branches
     * and annotation arguments.
     */
    companion object {
        // 登录页面登录方式选择
        public const val LOGIN_METHOD_SELECT = "login_method_select"
        // 登录事件
        public const val LOGIN_CLICK = "login_click"
        // 登录成功上报
        public const val LOGIN_SUCCESS = "login_success"
        // 登录失败上报
        public const val LOGIN_FAIL = "login_fail"
        // 广告条曝光
        public const val BANNER_EXPOSURE = "banner_exposure"
        // 绑定手机号码冲突弹窗点击
        public const val BIND_MOBILE_CONFLICT = "bind_mobile_conflict"
        // 关注用户
        public const val FOLLOW_USER = "follow_user"
        // 用户主页浏览
        public const val USER_PROFILE_VIEW = "user_profile_view"
        //礼包兑换
        public const val GIFT_REDEEM = "gift_redeem"

        //帖子收藏
        public const val POST_COLLECT = "post_collect"

        //发布贴成功
        public const val POST_PUBLISH_SUCCESS = "post_publish_success"

        //社区页发贴动作按钮点击
        public const val POST_CREATE_CLICK = "post_create_click"

        //启动页曝光
        public const val START_PAGE_EXPOSURE = "start_page_exposure"
        //启动页点击
        public const val START_PAGE_CLICK = "start_page_click"

        //充值失败
        public const val RECHARGE_FAIL_EXPOSURE = "recharge_fail_exposure"

        /**
         * Both share the recharge_ prefix with RECHARGE_FAIL_EXPOSURE, making these three the only
         * recharge events in this object.
         */
        public const val RECHARGE_PAYMENT_METHOD_CLICK = "recharge_payment_method_click"
        public const val RECHARGE_CONFIRM_CLICK = "recharge_confirm_click"

        /** ---------- 预约页埋点 ---------- **/
        // 预约页顶部推荐游戏点击
        public const val PREORDER_PAGE_TOP_RECOMMEND_GAME_CLICK = "preorder_page_top_recommend_game_click"
        // 游戏点击
        public const val PREORDER_PAGE_GAME_CLICK = "preorder_page_game_click"
        //游戏下载点击
        public const val PREORDER_PAGE_DOWNLOAD_GAME_CLICK = "preorder_page_download_game_click"

        /** ----------主页底部Tab埋点---------- **/
        //埋点订单tab进入
        public const val ASSETS_ORDER_TAB_EXPOSURE = "assets_order_tab_exposure"
        //埋点FB币tab进入
        public const val ASSETS_FB_TAB_EXPOSURE = "assets_fb_tab_exposure"
        //埋点优惠券tab进入
        public const val ASSETS_COUPON_TAB_EXPOSURE = "assets_coupon_tab_exposure"
        //埋点社区tab进入
        public const val BBS_TAB_EXPOSURE = "bbs_tab_exposure"
        //云tab进入
        public const val CLOUD_TAB_EXPOSURE = "cloud_tab_exposure"
        //网页tab切换
        public const val WEB_TAB_EXPOSURE = "web_tab_exposure"
        //热门游戏tab切换
        public const val HOT_GAME_TAB_EXPOSURE = "hot_game_tab_exposure"
        //动态资讯
        public const val TRENDS_NEWS_TAB_EXPOSURE = "trends_news_tab_exposure"
        //动态资讯点击
        public const val TRENDS_NEWS_ITEM_CLICK = "trends_news_item_click"
        //动态视频点击
        public const val TRENDS_VIDEO_ITEM_CLICK = "trends_video_item_click"
        //直播动态
        public const val TRENDS_LIVE_TAB_EXPOSURE = "trends_live_tab_exposure"
        //直播动态点击
        public const val TRENDS_LIVE_ITEM_CLICK = "trends_live_item_click"
        // 交易页的页面曝光
        public const val TRADE_PAGE_EXPOSURE = "trade_page_exposure"
        // 交易首页曝光
        public const val TRADE_HOMEPAGE_EXPOSURE = "trade_homepage_exposure"
        // 交易页点击banner
        public const val TRADE_BANNER_CLICK = "trade_banner_click"
        // 交易页点击商品卡片
        public const val TRADE_ITEM_CLICK = "trade_item_click"
        // Tab排行埋点
        public const val RANK_CATEGORY_TAB_EXPOSURE = "rank_category_tab_exposure"
        // 排行页游戏点击
        public const val RANK_PAGE_GAME_CLICK = "rank_page_game_click"
        // 排行页游戏下载
        public const val RANK_PAGE_DOWNLOAD_GAME_CLICK = "rank_page_download_game_click"
        // 直播间点击
        public const val LIVEPAGE_LIVE_ITEM_CLICK = "livepage_liveitem_click"
        // 热门游戏点击
        public const val LIVEPAGE_HOTGAME_CLICK = "livepage_hotgame_click"
        // 精华页 广告点击
        public const val COMMUNITY_ESSENCEPAGE_HAPPENING_AD_CLICK = "community_essencepage_happening_ad_click"
        // banner 点击
        public const val PLAY_PAGE_BANNER_CLICK = "play_page_banner_click"
        // banner 展示
        public const val PLAY_PAGE_BANNER_EXPOSURE = "play_page_banner_exposure"
        // 游戏主页界面展示
        public const val PLAYING_HOMEPAGE_IMPRESSION = "homepage_impression"
        // 用户点击游戏切换
        public const val PLAYING_GAME_SWITCH = "game_switch"
        // 自动角色绑定弹窗
        public const val PLAYING_ROLE_BIND_POPUP_SHOW = "role_bind_popup_show"
        // 自动角色绑定弹窗 确定
        public const val PLAYING_ROLE_BIND_CONFIRM = "role_bind_confirm"
        // 自动角色绑定成功
        public const val PLAYING_ROLE_BIND_SUCCESS = "role_bind_success"
        // 游戏主页 banner 点击
        public const val PLAYING_BANNER_CLICK = "banner_click"

        // 游戏福利tab
        public const val PLAYING_WELFARE_TAB_EXPOSURE = "playing_welfare_tab_exposure"
        // 游戏福利列表点击
        public const val PLAYING_WELFARE_MENU_CLICK = "playing_welfare_menu_click"

        /**
         * Most community essence page values repeat the name in lower case, but the gameselect and
         * publish values join their last two words with no underscore, as in
         * community_essencepage_gameselectclick. So type the string exactly rather than rebuilding
         * it from the name.
         */
        public const val COMMUNITY_ESSENCEPAGE_GAMESELECT_CLICK = "community_essencepage_gameselectclick"
        public const val COMMUNITY_ESSENCEPAGE_HOTTOPIC_MORE_CLICK = "community_essencepage_hottopic_more_click"
        public const val COMMUNITY_ESSENCEPAGE_HAPPENING_ITEM_CLICK = "community_essencepage_happening_item_click"
        public const val COMMUNITY_ESSENCEPAGE_HOTTOPIC_ITEM_CLICK = "community_essencepage_hottopic_item_click"
        public const val COMMUNITY_ESSENCEPAGE_HOTPOSTER_MORE_CLICK = "community_essencepage_hotposter_more_click"
        public const val COMMUNITY_ESSENCEPAGE_HOTPOSTER_ITEM_CLICK = "community_essencepage_hotposter_item_click"
        public const val COMMUNITY_ESSENCEPAGE_PUBLISH_CLICK = "community_essencepage_publishclick"
        /**
         * App start and stop form a pair whose values, app_start and app_stop, leave out the
         * EVENT_ part of the names.
         */
        public const val EVENT_APP_START = "app_start"
        public const val EVENT_APP_STOP = "app_stop"
        /**
         * One home page exposure plus three ad events; the ad trio share the homepage_ad_ prefix
         * and differ only in exposure, click and close.
         */
        public const val HOMEPAGE_EXPOSURE = "homepage_exposure"
        public const val HOMEPAGE_AD_EXPOSURE = "homepage_ad_exposure"
        public const val HOMEPAGE_AD_CLICK = "homepage_ad_click"
        public const val HOMEPAGE_AD_CLOSE = "homepage_ad_close"


        /**
         * The system message pair follows the same exposure and more_click shape as the
         * messagepage_bbs_ pair in BBSEventConstant.
         */
        public const val MY_HOMEPAGE_EXPOSURE = "my_homepage_exposure"
        public const val MESSAGEPAGE_SYSTEM_EXPOSURE = "messagepage_system_exposure"
        public const val MESSAGEPAGE_SYSTEM_MORE_CLICK = "messagepage_system_more_click"

        /**
         * MAIN_TAB_SELECTED stands apart from the my_homepage_ group that follows, whose values
         * glue the action to click with no underscore, as in my_homepage_msgclick.
         */
        public const val MAIN_TAB_SELECTED = "main_tab_selected"
        public const val MY_HOMEPAGE_MSG_CLICK = "my_homepage_msgclick"
        public const val MY_HOMEPAGE_VIP_CLICK = "my_homepage_vipclick"
        public const val MY_HOMEPAGE_PERSONAL_CLICK = "my_homepage_personalclick"
        public const val MY_HOMEPAGE_SETTING_CLICK = "my_homepage_settingclick"
        public const val MY_HOMEPAGE_WELFARE_CLICK = "my_homepage_welfareclick"
        public const val MY_HOMEPAGE_MYWELFARE_CLICK = "my_homepage_mywelfareclick"
        public const val MY_HOMEPAGE_FUNCS_CLICK = "my_homepage_funcsclick"
        public const val MY_HOMEPAGE_YQZHB_CLICK = "my_homepage_qyzhbclick"
        // banner 展示

        public const val LIVE_PAGE_BANNER_EXPOSURE = "live_page_banner_exposure"

        // banner点击

        public const val LIVEPAGE_BANNER_CLICK = "live_page_banner_click"

        // 游戏详情页其他游戏点击
        public const val GAMEDETAIL_OTHERGAME_CLICK = "gamedetial_othergame_click"
        // 热门游戏tab top菜单点击
        public const val HOT_GAME_MENU_CLICK = "hot_game_menu_click"
        // 精选-排行榜tab点击
        public const val FEATURED_LEADERBOARD_TAB_CLICK = "leaderboard_tab_click"
        /**
         * The featured events drop the featured_ part of their names. Together with
         * leaderboard_tab_click from FEATURED_LEADERBOARD_TAB_CLICK, the values are
         * game_detail_enter, game_download_start (with an added _start) and game_launch.
         */
        public const val FEATURED_GAME_DETAIL_ENTER = "game_detail_enter"
        public const val FEATURED_GAME_DOWNLOAD = "game_download_start"
        public const val FEATURED_GAME_LAUNCH = "game_launch"

        // 设置-实名认证点击
        public const val MY_PAGE_SETTING_CERTIFICATION_CLICK = "mypage_setting_certification_click"
        // 设置-实名认证弹窗选择实名认证
        public const val MY_PAGE_SETTING_CERTIFICATION_CONFIRM_CLICK = "mypage_setting_certification_confirm_click"
        // 设置-昵称修改上报事件
        public const val MY_PAGE_SETTING_NICKNAME_CLICK = "mypage_setting_nickname_click"
        /**
         * The nickname pair differs only by modify_ in the value, so the two are separate events
         * despite the single comment above them.
         */
        public const val MY_PAGE_SETTING_MODIFY_NICKNAME_CLICK = "mypage_setting_modify_nickname_click"
        // 设置-客服点击上报事件
        public const val MY_PAGE_CUSTOMER_SERVICE_CLICK = "mypage_customer_service_click"
        /**
         * Settings entry and bind-mobile values use the mypage_ prefix, while the my home page
         * group above uses my_homepage_ and the banner pair above uses my_page_. Three different
         * prefixes appear for my page events, so copy the value exactly.
         */
        public const val MY_PAGE_SETTING_CLICK = "mypage_setting_click"
        public const val MY_PAGE_SETTING_BIND_MOBILE_CLICK = "mypage_setting_bind_mobile_click"
        public const val MY_PAGE_SETTING_BIND_MOBILE_CONFIRM_CLICK = "mypage_setting_bind_mobile_confirm_click"
        // 设置-解绑手机号点击
        public const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CLICK = "mypage_setting_bind_mobile_unbind_click"
        // 设置-解绑手机号弹窗取消点击
        public const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CANCEL_CLICK = "mypage_setting_bind_mobile_unbind_cancel_click"
        // 设置-解绑手机号弹窗确认点击
        public const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CONFIRM_CLICK = "mypage_setting_bind_mobile_unbind_confirm_click"


        // 我的-页面曝光
        public const val MY_PAGE_EXPOSURE = "mypage_exposure"
        // 我的-账单流水-页面曝光
        public const val MY_PAGE_BILL_LIST_EXPOSURE = "mypage_bill_list_exposure"
        // 我的-设置-页面曝光
        public const val MY_PAGE_SETTING_EXPOSURE = "mypage_setting_exposure"
        // 我的-通知消息-页面曝光
        public const val MY_PAGE_MSG_LIST_EXPOSURE = "mypage_msg_list_exposure"
        // 我的-账单流水-列表点击
        public const val MY_PAGE_BILL_CLICK = "mypage_bill_click"

        // 我的-Banner点击
        public const val MY_PAGE_BANNER_CLICK = "my_page_banner_click"
        // 我的-Banner曝光
        public const val MY_PAGE_BANNER_EXPOSURE = "my_page_banner_exposure"

        /**
         * Game detail banner click and exposure, plus the topic detail download click; their
         * values are the names in lower case.
         */
        public const val GAME_DETAIL_BANNER_CLICK = "game_detail_banner_click"
        public const val GAME_DETAIL_BANNER_EXPOSURE = "game_detail_banner_exposure"
        public const val TOPIC_DETAIL_GAME_DOWNLOAD_CLICK = "topic_detail_game_download_click"
        // 社区精华页banner点击
        public const val COMMUNITY_ESSENCEPAGE_BANNER_CLICK = "community_essencepage_bannerclick"
        /**
         * PLAY_PAGE_EXPOSURE's value is playpage_exposure with no underscore, while the download
         * value keeps play_page_, as the play page banner pair above does.
         */
        public const val PLAY_PAGE_EXPOSURE = "playpage_exposure"
        public const val PLAY_PAGE_GAME_LIST_DOWNLOAD_CLICK = "play_page_game_list_download_click"
        // 通用游戏下载点击
        public const val COMMON_GAME_DOWNLOAD_CLICK = "common_game_download_click"

        //  一级菜单点击
        public const val BBS_MENUS_ITEM_CLICK = "menu_item_click"
    }
}
