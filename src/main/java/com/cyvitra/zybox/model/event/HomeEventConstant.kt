/*
 * Gathers home page, download list, game detail, welfare, gift and feature page event names as
 * string constants. Two Int codes, HOME_PAGE = 0 and GAME_DETAIL_PAGE = 1, sit among them under
 * the source comment. The quoted text is what tells events apart; WELFARE_PAGE_EXPOSURE, for one,
 * reads welfare_tab_page_exposure, so search by value as well as by name.
 */
package com.cyvitra.zybox.model.event

/**
 * Declared as an object, so the constants compile to static fields of HomeEventConstant and each
 * use copies the value in at compile time; a change only reaches recompiled callers. HOME_PAGE and
 * GAME_DETAIL_PAGE are Int while every other member is a String. So the compiler rejects either
 * code where a String name is expected, and the reverse. GAME_DETAIL_EXPOSURE's value
 * gamedetail_exposure joins its first two words, unlike the game_detail_ banner events in
 * EventConstant.
 */
object HomeEventConstant {



    /**
     * 首页事件上报
     */
    //来源
    public const val HOME_PAGE = 0
    //首页底部菜单点击
    public const val HOME_PAGE_BOTTOM_NAVIGATION_CLICK = "home_page_bottom_navigation_click"
    //游戏主页
    public const val GAME_DETAIL_PAGE = 1

    // 首页banner曝光
    public const val HOMEPAGE_BANNER_EXPOSURE = "homepage_banner_exposure"
    // 首页banner点击
    public const val HOMEPAGE_BANNER_CLICK = "homepage_banner_click"
    // 首页三个功能入口点击
    public const val HOMEPAGE_FUNCS_CLICK = "homepage_funcs_click"
    //礼包领取点击
    public const val GIFT_RECEIVE_CLICK = "gift_receive_click"
    // 下载页面跳转
    public const val DOWNLOAD_LIST_DOWNLOAD_PAGE_CLICK = "download_list_download_page_click"
    // 下载页面加载曝光
    public const val DOWNLOAD_LIST_PAGE_EXPOSURE = "download_list_page_exposure"
    // 已下载游戏弹窗点击事件
    public const val HOMEPAGE_MYGAME_DOWNLOAD_CLICK = "homepage_mygame_download_click"
    // 热门推荐 大图点击
    public const val HOMEPAGE_TOP_RECOMMEND_DOWNLOAD_CLICK = "homepage_top_recommend_download_click"
    // 热门推荐 小图点击
    public const val HOMEPAGE_POPULAR_RECOMMEND_DOWNLOAD_CLICK = "homepage_popular_recommend_download_click"
    // 精选推荐点击
    public const val HOMEPAGE_HAND_PICK_CLICK = "homepage_handpick_click"
    // 大主播推荐
    public const val HOMEPAGE_LIVER_HOT_RECOMMEND = "homepage_liver_hot_recommend"
    // 超V变充推荐
    public const val HOMEPAGE_HYPER_VARIATION = "homepage_hyper_variation"
    // 服务器新区曝光
    public const val HOMEPAGE_NEWEST_SERVER = "homepage_newest_server"
    // 服务器下载新服
    public const val HOMEPAGE_DOWNLOAD_NEWEST_SERVER = "homepage_download_newest_server"



    // 热门游戏点击
    public const val HOMEPAGE_HOT_GAME_CLICK = "homepage_hot_game_click"
    // 我的游戏点击
    public const val HOMEPAGE_MY_GAME_CLICK = "homepage_my_game_click"
    // 人气游戏 下载 点击
    public const val HOMEPAGE_POPULAR_GAME_DOWNLOAD_CLICK = "homepage_popular_game_download_click"
    // 人气游戏 复制游戏点击
    public const val HOMEPAGE_POPULAR_GAME_COPY_CLICK = "homepage_popular_game_copy_click"
    // 今日推荐点击
    public const val HOMEPAGE_TODAY_RECOMMEND_CLICK = "homepage_today_recommend_click"
    // 顶部游戏点击
    public const val HOMEPAGE_TOP_GAME_CLICK = "homepage_top_game_click"
    //游戏详情页面-加载曝光
    public const val GAME_DETAIL_EXPOSURE = "gamedetail_exposure"



    // 精选banner曝光
    public const val HOMEPAGE_FEATURE_BANNER_EXPOSURE = "homepage_feature_banner_exposure"
    // 精选banner点击
    public const val HOMEPAGE_FEATURE_BANNER_CLICK = "homepage_feature_banner_click"
    // 每日推荐下载点击
    public const val HOMEPAGE_DAILY_RECOMMEND_DOWNLOAD_CLICK = "homepage_daily_recommend_download_click"



    // 福利页面加载曝光
    public const val WELFARE_PAGE_EXPOSURE = "welfare_tab_page_exposure"
    // 福利页面顶部导航栏点击
    public const val WELFARE_PAGE_TOP_CLICK = "welfare_page_top_click"
    // 礼包下载点击
    public const val GIFT_GAME_DOWNLOAD_CLICK = "gift_game_download_click"
    // 礼包页礼包列表下载点击
    public const val GIFT_PAGE_GIFT_LIST_DOWNLOAD_CLICK = "gift_page_gift_list_download_click"

    // 推荐 游戏下载 点击
    public const val FEATURE_PAGE_GAME_RECOMMEND_DOWNLOAD_CLICK =
        "feature_page_game_recommend_download_click"
    // 推荐 礼包下载 点击
    public const val FEATURE_PAGE_GAME_GIFT_DOWNLOAD_CLICK =
        "feature_page_game_gift_download_click"

    // 好游试玩页曝光
    public const val GOOD_GAME_PLAY_PAGE_EXPOSURE = "good_game_play_page_exposure"

}
