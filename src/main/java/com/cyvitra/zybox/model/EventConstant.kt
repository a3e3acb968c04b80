/*
 * Defines a flat set of string keys, one for each page exposure or click, grouped by screen area
 * in the order of the existing tags: app, login, mall, the personal homepage, game detail, live,
 * home, preorder, ranking, settings and messages, cloud phone, community, server list and
 * recharge. The class has no state and no methods. Each key is a `const val` in the companion
 * object, so callers read it as `EventConstant.NAME` without creating an instance. Because the
 * compiler copies a `const` value into every place that uses it, changing a string here reaches a
 * caller only after that caller is rebuilt.
 */
package com.cyvitra.zybox.model

import androidx.annotation.Keep

@Keep
class EventConstant {
    /**
     * Each `const val` in this companion compiles to a static final `String` field on
     * `EventConstant` itself. Java code can therefore write `EventConstant.EVENT_APP_START` just
     * as Kotlin does, with no `Companion` in between. The compiler checks only the Kotlin names
     * for clashes. It never compares the string values, so it does not stop two names from holding
     * the same text. When adding a key, pick a value no other entry uses if the two events must
     * stay apart. Also search for uses by the string value as well as by the name, since callers
     * receive only the string.
     */
    companion object {
        /**[APP] 应用启动*/
        const val EVENT_APP_START = "app_start"
        /**[APP] 应用停止*/
        const val EVENT_APP_STOP = "app_stop"
        /**[APP] 启动页点击*/
        const val START_PAGE_CLICK = "start_page_click"
        /**[HOME] 公告点击*/
        const val NOTICE_CLICK = "notice_click"
        /**[LOGIN] 账号密码点击登录按钮*/
        const val ACCOUNT_LOGIN_CLICK = "account_login_click"
        /**[LOGIN] 快速登录点击登录按钮*/
        const val QUICK_LOGIN_CLICK = "quick_login_click"
        /**[LOGIN] 手机号登录点击登录按钮*/
        const val MOBILE_PHONE_NUMBER_LOGIN_CLICK = "mobile_phone_number_login_click"
        /**[MALL] 综合商店页面曝光埋点*/
        const val TRADE_PAGE_EXPOSURE = "trade_page_exposure"
        /**[MALL] 交易首页曝光*/
        const val TRADE_HOMEPAGE_EXPOSURE = "trade_homepage_exposure"
        /**[MALL] 单个交易item点击*/
        const val TRADE_ITEM_CLICK = "trade_item_click"
        /**[MALL] 交易banner点击*/
        const val TRADE_BANNER_CLICK = "trade_banner_click"
        /**[MY HOMEPAGE曝光] my_homepage_exposure*/
        const val MY_HOMEPAGE_EXPOSURE = "my_homepage_exposure"
        /**[我的元气值] qyzhbclick*/
        const val MY_HOMEPAGE_YQZHB_CLICK = "my_homepage_qyzhbclick"
        /**[消息] my_homepage_msgclick*/
        const val MY_HOMEPAGE_MSG_CLICK = "my_homepage_msgclick"
        /**[我的VIP] my_homepage_vipclick*/
        const val MY_HOMEPAGE_VIP_CLICK = "my_homepage_vipclick"
        /**[VIP福利] my_homepage_welfareclick*/
        const val MY_HOMEPAGE_WELFARE_CLICK = "my_homepage_welfareclick"
        /**[设置] my_homepage_settingclick*/
        const val MY_HOMEPAGE_SETTING_CLICK = "my_homepage_settingclick"
        /**[个人信息] my_homepage_personalclick*/
        const val MY_HOMEPAGE_PERSONAL_CLICK = "my_homepage_personalclick"
        /**[我的福利] my_homepage_mywelfareclick*/
        const val MY_HOMEPAGE_MYWELFARE_CLICK = "my_homepage_mywelfareclick"
        /**[功能] my_homepage_funcsclick*/
        const val MY_HOMEPAGE_FUNCS_CLICK = "my_homepage_funcsclick"

        /**[平台资源详情页曝光] gamedetail_exposure*/
        const val GAME_DETAIL_EXPOSURE = "gamedetail_exposure"
        /**[大容器其他游戏部分] gamedetial_othergame_click*/
        const val GAMEDETAIL_OTHERGAME_CLICK = "gamedetial_othergame_click"

        /**[直播馆曝光] livepage_exposure*/
        const val LIVEPAGE_EXPOSURE = "livepage_exposure"
        /**[直播间banner点击] livepage_banner_click*/
        const val LIVEPAGE_BANNER_CLICK = "livepage_banner_click"
        /**[热门游戏] livepage_hotgame_click*/
        const val LIVEPAGE_HOTGAME_CLICK = "livepage_hotgame_click"
        /**[直播间] livepage_liveitem_click*/
        const val LIVEPAGE_LIVE_ITEM_CLICK = "livepage_liveitem_click"

        /**[开始玩按钮点击] homepage_todayrecommend_click*/
        const val HOMEPAGE_TODAY_RECOMMEND_CLICK = "homepage_todayrecommend_click"
        /**[banner] homepage_banner_click*/
        const val HOMEPAGE_BANNER_CLICK = "homepage_banner_click"
        /**[热门游戏] homepage_hotgame_click*/
        const val HOMEPAGE_HOTGAME_CLICK = "homepage_hotgame_click"
        /**[弹框视图曝光] homepage_ad_exposure*/
        const val HOMEPAGE_AD_EXPOSURE = "homepage_ad_exposure"
        /**[弹框关闭] homepage_ad_close*/
        const val HOMEPAGE_AD_CLOSE = "homepage_ad_close"
        /**[首页曝光事件点击] homepage_exposure*/
        const val HOMEPAGE_EXPOSURE = "homepage_exposure"
        /**[首页频道导航点击] homepage_funcs_click*/
        const val HOMEPAGE_FUNCS_CLICK = "homepage_funcs_click"
        /**[我的游戏] homepage_mygame_click*/
        const val HOMEPAGE_MY_GAME_CLICK = "homepage_mygame_click"
        /**[最近热门直播] homepage_liver_hot_recommend*/
        const val HOMEPAGE_LIVER_HOT_RECOMMEND = "homepage_liver_hot_recommend"
        /**[精品推荐] homepage_handpick_click*/
        const val HOMEPAGE_HAND_PICK_CLICK = "homepage_handpick_click"
        /***[ 预约游戏页面 - 热门预约item点击] preorderpage_game_click*/
        const val GAMEPREORDERPAGE_GAME_CLICK = "preorderpage_game_click"
        /***[ 预约游戏页面 - 轮播图热门预约item点击] preorderpage_toprecommend_game_click*/
        const val GAMEPREORDERPAGE_TOP_RECOMMEND_GAME_CLICK = "preorderpage_toprecommend_game_click"
        /***[ 排行榜页面-评分item点击] rankpage_game_click*/
        const val GAMERANKPAGE_GAME_CLICK = "rankpage_game_click"
        /** 公共游戏平台下载点击*/
        const val COMMON_GAME_DOWNLOAD_CLICK = "common_game_download_click"
        /** 首页每日推荐下载点击 */
        const val HOMEPAGE_DAILY_RECOMMEND_DOWNLOAD_CLICK = "homepage_daily_recommend_download_click"
        /** 首页热门推荐下载点击 */
        const val HOMEPAGE_POPULAR_RECOMMEND_DOWNLOAD_CLICK = "homepage_popular_recommend_download_click"
        /** 首页热门游戏下载点击 */
        const val HOMEPAGE_POPULAR_GAME_DOWNLOAD_CLICK = "homepage_popular_game_download_click"
        /** 首页我的游戏下载点击 */
        const val HOMEPAGE_MYGAME_DOWNLOAD_CLICK = "homepage_mygame_download_click"
        /** 首页热门游戏复制点击 */
        const val HOMEPAGE_POPULAR_GAME_COPY_CLICK = "homepage_popular_game_copy_click"
        /** 试玩页(玩一玩)banner点击 */
        const val PLAY_PAGE_BANNER_CLICK = "playpage_banner_click"
        /** 首页新服 */
        const val HOMEPAGE_NEWEST_SERVER = "homepage_newest_server"
        /**[ 游戏变态行页面曝光] homepage_hyper_variation*/
        const val HOMEPAGE_HYPER_VARIATION = "homepage_hyper_variation"

        /**[ 设置页面曝光] mypage_setting_exposure*/
        const val MY_PAGE_SETTING_EXPOSURE = "mypage_setting_exposure"
        /**[ 个人页面曝光] mypage_exposure*/
        const val MY_PAGE_EXPOSURE = "mypage_exposure"
        /**[ 消息列表曝光] mypage_msg_list_exposure*/
        const val MY_PAGE_MSG_LIST_EXPOSURE = "mypage_msg_list_exposure"
        /**[ 充值记录列表曝光] mypage_bill_list_exposure*/
        const val MY_PAGE_BILL_LIST_EXPOSURE = "mypage_bill_list_exposure"
        /**[ 设置实名认证点击] mypage_setting_certification_click*/
        const val MY_PAGE_SETTING_CERTIFICATION_CLICK = "mypage_setting_certification_click"
        /**[ 设置实名认证确认点击] mypage_setting_certification_confirm_click*/
        const val MY_PAGE_SETTING_CERTIFICATION_CONFIRM_CLICK = "mypage_setting_certification_confirm_click"
        /**[ 设置页面绑定手机点击] mypage_setting_bind_mobile_click*/
        const val MY_PAGE_SETTING_BIND_MOBILE_CLICK = "mypage_setting_bind_mobile_click"
        /**[ 设置页面绑定手机确认点击] mypage_setting_bind_mobile_confirm_click*/
        const val MY_PAGE_SETTING_BIND_MOBILE_CONFIRM_CLICK = "mypage_setting_bind_mobile_confirm_click"
        /**[ 解绑手机点击] mypage_setting_bind_mobile_unbind_click*/
        const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CLICK = "mypage_setting_bind_mobile_unbind_click"
        /**[ 解绑手机确认点击] mypage_setting_bind_mobile_unbind_confirm_click*/
        const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CONFIRM_CLICK = "mypage_setting_bind_mobile_unbind_confirm_click"
        /**[ 解绑手机取消点击] mypage_setting_bind_mobile_unbind_cancel_click*/
        const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CANCEL_CLICK = "mypage_setting_bind_mobile_unbind_cancel_click"
        /**[ 个人页面客服点击] mypage_customer_service_click*/
        const val MY_PAGE_CUSTOMER_SERVICE_CLICK = "mypage_customer_service_click"
        /**[ 账单点击] mypage_bill_click*/
        const val MY_PAGE_BILL_CLICK = "mypage_bill_click"
        /**[ 修改昵称点击] mypage_setting_nickname_click*/
        const val MY_PAGE_SETTING_NICKNAME_CLICK = "mypage_setting_nickname_click"
        /**[ 修改昵称确认点击] mypage_setting_modify_nickname_click*/
        const val MY_PAGE_SETTING_MODIFY_NICKNAME_CLICK = "mypage_setting_modify_nickname_click"
        /**[ banner点击] mypage_banner_click*/
        const val MY_PAGE_BANNER_CLICK = "mypage_banner_click"
        /**[ 消息父菜单曝光] messagepage_system_exposure*/
        const val MESSAGEPAGE_SYSTEM_EXPOSURE = "messagepage_system_exposure"
        /**[ 消息系统更多点击] messagepage_system_more_click*/
        const val MESSAGEPAGE_SYSTEM_MORE_CLICK = "messagepage_system_more_click"
        /**[ 消息论坛更多点击] messagepage_bbs_more_click*/
        const val MESSAGEPAGE_BBS_MORE_CLICK = "messagepage_bbs_more_click"
        /**[ 消息论坛父菜单曝光] messagepage_bbs_exposure*/
        const val MESSAGEPAGE_BBS_EXPOSURE = "messagepage_bbs_exposure"


        /**[ 公测充值页 面板曝光，（游戏公测） cloudphone_chargepage_exposure*/
        const val CLOUDPHONE_CHARGEPAGE_EXPOSURE = "cloudphone_chargepage_exposure"
        /**[ 公测测充值页 切换面板，（游戏公测） cloudphone_chargepage_click*/
        const val CLOUDPHONE_CHARGEPAGE_CLICK = "cloudphone_chargepage_click"
        /**[ 公测测充值页 立即开玩点击，（游戏公测） cloudphone_chargepage_chargeclick*/
        const val CLOUDPHONE_CHARGEPAGE_CHARGECLICK = "cloudphone_chargepage_chargeclick"
        /**[ 公测测充值页 改区点击，（游戏公测） mountphone_chargepage_gqclick*/
        const val CLOUDPHONE_CHARGEPAGE_GQCLICK = "mountphone_chargepage_gqclick"
        /**[ 公测测充值页 变强点击，（游戏公测） mountphone_chargepage_bqclick*/
        const val CLOUDPHONE_CHARGEPAGE_BQCLICK = "mountphone_chargepage_bqclick"
        /**[ 公测测充值页 充值币点击，（游戏公测） cloudphone_chargepage_zzbclick*/
        const val CLOUDPHONE_CHARGEPAGE_ZZBCLICK = "cloudphone_chargepage_zzbclick"
        /**[ 公测测充值页 赠送币点击，（游戏公测） cloudphone_chargepage_zxbclick*/
        const val CLOUDPHONE_CHARGEPAGE_ZXBCLICK = "cloudphone_chargepage_zxbclick"
        /**[ 公测测充值页 福利币点击，（游戏公测） cloudphone_chargepage_hhbclick*/
        const val CLOUDPHONE_CHARGEPAGE_HHBCLICK = "cloudphone_chargepage_hhbclick"
        /**[ 公测测充值页 确认点击，（游戏公测） cloudphone_chargepage_sureclick*/
        const val CLOUDPHONE_CHARGEPAGE_SURELICK = "cloudphone_chargepage_sureclick"
        /**[ 浑厚试玩页面的立即试玩点击 cloudphone_tryplay_click*/
        const val CLOUDPHONE_TRYPLAY_CLICK = "cloudphone_tryplay_click"
        /**[ 公测审核期间试玩页面的立即试玩点击 mountphone_tryplay_click*/
        const val MOUNTPHONE_TRYPLAY_CLICK = "mountphone_tryplay_click"
        /**[ 浑厚试玩页面的添加客服点击  cloudphone_add_click*/
        const val CLOUDPHONE_ADD_CLICK = "cloudphone_add_click"
        /**[ 浑厚试玩活动页曝光  cloudphone_homepage_exposure*/
        const val CLOUDPHONE_HOMEPAGE_EXPOSURE = "cloudphone_homepage_exposure"
        /**[ 浑厚试玩活动页-立即充值点击  cloudphone_preferential_page_chargeclick*/
        const val CLOUDPHONE_PREFERENTIAL_PAGE_CHARGECLICK = "cloudphone_preferential_page_chargeclick"
        /**[ 浑厚试玩活动页曝光  cloudphone_preferential_page_exposure*/
        const val CLOUDPHONE_PREFERENTIAL_PAGE_EXPOSURE = "cloudphone_preferential_page_exposure"
        /**[ 活动精彩集锦item点击  community_essencepage_happening_item_click*/
        const val COMMUNITY_ESSENCEPAGE_HAPPENING_ITEM_CLICK = "community_essencepage_happening_item_click"
        /**[ 当前没有活动时，活动精彩集锦广告位点击  community_essencepage_happening_ad_click*/
        const val COMMUNITY_ESSENCEPAGE_HAPPENING_AD_CLICK = "community_essencepage_happening_ad_click"
        /**[ 游戏专区游戏切换点击  community_essencepage_gameselectclick*/
        const val COMMUNITY_ESSENCEPAGE_GAMESELECT_CLICK = "community_essencepage_gameselectclick"
        /**[ 发帖按钮点击   community_essencepage_publishclick*/
        const val COMMUNITY_ESSENCEPAGE_PUBLISH_CLICK = "community_essencepage_publishclick"
        /** 热门话题更多点击  community_essencepage_hottopic_more_click*/
        const val COMMUNITY_ESSENCEPAGE_HOTTOPIC_MORE_CLICK = "community_essencepage_hottopic_more_click"
        /**[ 热门话题item点击   community_essencepage_hottopic_item_click*/
        const val COMMUNITY_ESSENCEPAGE_HOTTOPIC_ITEM_CLICK = "community_essencepage_hottopic_item_click"
        /** 热门帖子更多点击 community_essencepage_hotposter_more_click*/
        const val COMMUNITY_ESSENCEPAGE_HOTPOSTER_MORE_CLICK = "community_essencepage_hotposter_more_click"
        /**[ 热门帖子item点击   community_essencepage_hotposter_item_click*/
        const val COMMUNITY_ESSENCEPAGE_HOTPOSTER_ITEM_CLICK = "community_essencepage_hotposter_item_click"
        /**[ 专区精华帖banner点击   community_essencepage_bannerclick*/
        const val COMMUNITY_ESSENCEPAGE_BANNER_CLICK = "community_essencepage_bannerclick"
        /** [专区精华帖曝光   community_essencepage_exposure*/
        const val COMMUNITY_ESSENCEPAGE_EXPOSURE = "community_essencepage_exposure"
        /**[游戏详情论坛话题点击 topic_detail_game_download_click   */
        const val TOPIC_DETAIL_GAME_DOWNLOAD_CLICK = "topic_detail_game_download_click"
        /**[专区下载点击]  bbs_essence_game_download_click*/
        const val BBS_ESSENCE_GAME_DOWNLOAD_CLICK = "bbs_essence_game_download_click"
        // *************** 游戏开服表页相关埋点 ****************
        /** 游戏开服表 游戏开始 **/
        const val PLAY_PAGE_GAME_LIST_START_CLICK = "playpage_game_list_start_click"
        /** 游戏开服表 开服复制 */
        const val PLAY_PAGE_GAME_LIST_COPY_CLICK = "playpage_game_list_copy_click"
        /** [游戏开服表页曝光  playpage_exposure]. */
        const val PLAY_PAGE_EXPOSURE = "playpage_exposure"

        // *************** 排行榜页相关埋点 ****************
        /** 排行榜页曝光 */
        const val GAME_RANKING_PAGE_EXPOSURE = "gamerankingpage_exposure"

        // *************** 预约游戏页相关埋点 ****************
        /** 预约页曝光 */
        const val GAME_PREORDER_PAGE_EXPOSURE = "gamepreorderpage_exposure"

        // *************** 充值页相关埋点 ****************
        /** 充值支付方式点击 */
        const val RECHARGE_PAYMENT_METHOD_CLICK = "recharge_payment_method_click"
        /** 充值立即支付点击 */
        const val RECHARGE_CONFIRM_CLICK = "recharge_confirm_click"

        // *************** 充值页相关埋点 ****************
        /** 充值失败浮层曝光 */
        const val RECHARGE_FAIL_EXPOSURE = "recharge_fail_exposure"
    }
}
