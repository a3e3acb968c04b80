/*
 * Groups constants shared across the app into nested objects. These cover paging and timing
 * values, codes for login, tabs, sign-in, gifts, banners, orders, coupons, notices, posts, payment
 * and cloud phones, plus preference and cache keys and a regex for image tags in post HTML. All
 * values are compile-time constants. Numbers repeat across groups, so a value only has meaning
 * together with its object; for example, CloudSource.CLOUD_BUY and CloudMoreOperation.CLOUD_BUY
 * are both 0.
 */
package com.cyvitra.zybox

object Constants {

    /**
     * Number of items requested per page.
     */
    const val PAGE_SIZE = 10
    /**
     * 10 × 60 × 1000 = 600,000 milliseconds, held as an Int.
     */
    const val TEN_MINUTE = 10*60*1000
    const val PRIVACY_KEY = "PrivacyState_isAgree"

    object LoginMethod {
        /**
         * Codes run from 1 to 5, so 0 matches no login method.
         */
        const val ONE_LOGIN = 1
        const val CODE = 2
        const val PASSWORD = 3
        const val BYTEDANCE = 4
        const val WECHAT = 5
    }

    object HomeTabType{
        /**
         * Tab labels in Chinese. WELFARE and CLOUD have the same values as TabHomeName.WELFARE and
         * TabHomeName.CLOUD.
         */
        const val WELFARE = "福利"
        const val FEATURED = "精选"
        const val CLOUD = "云手机"
        const val GAME = "游戏"
        const val PLAYING = " 在玩"
        const val BBS = "社区"
        const val MINE = "我的"
        const val MALL = "交易"
    }


    object SignInType {
        /**
         * Sign-in states numbered 0 to 2.
         */
        const val NOT_STARTED = 0
        const val RECEIVED = 1
        const val REISSUE = 2

    }

    object GiftType {
        /**
         * Gift kinds numbered 1 to 4.
         */
        const val PUBLIC_GIFT = 1
        const val PRIVATE_GIFT = 2
        const val SERVER_GIFT = 3
        const val HANDTAKE_GIFT = 4
    }

    object TrendsTabType{
        /**
         * Lowercase string keys, compared as text rather than as numbers.
         */
        const val News = "news"
        const val Live = "live"
    }

    object RoleKey {
        const val SAVE_ROLE_KEY = "SELECT_ROLE_MODEL:"
    }

    object TabHomeType{
        /**
         * Plate type strings; GAME, GIFT, HOT, LIVE and WEB lack the client_ prefix the others
         * carry.
         */
        const val CLIENT_WELFARE = "client_welfare"
        const val GAME = "game"
        const val CLIENT_CLOUD = "client_cloud"
        const val CLIENT_TRENDS = "client_trends"
        const val CLIENT_HOT_GAME = "client_hot_game"
        const val CLIENT_RANK = "client_rank"
        const val GIFT = "gift"
        const val HOT = "hot"
        const val LIVE = "live"
        const val WEB = "web"
    }
 /**
      1 启动页
      2 首页
      3 在玩
      4 我的
      5 直播
      6 福利
      7 开过机
      8 开过手机
      9 游戏详情
      10 首页精选
     */
    object BannerType {
        const val LAUNCH = 1
        const val HOME = 2
        const val PLAYING = 3
        const val MINE = 4
        const val LIVE = 5
        const val WELFARE = 6
        const val OPEN_PC = 7
        const val OPEN_PHONE = 8
        const val GAME_DETAIL = 9
        const val HOME_FEATURE = 10
        /**
         * Value 11 does not appear in the numbered list above.
         */
        const val CLOUD_PHONE_LIST = 11

        /**
         * The TYPE_ codes start at 21, so they never equal the page codes 1 to 11 in the same
         * object.
         */
        const val TYPE_HOME_BANNER = 21
        const val TYPE_PLAY_BANNER = 22
        const val TYPE_ARTICLE_BANNER = 23
        const val TYPE_VIDEO_BANNER = 24
        const val TYPE_LIVE_BANNER = 25
    }

    /**
     * Order types are strings, not numbers, so they must be compared as text.
     */
    object CreateOrderType {
        /**
         * 云手机
         */
        const val CLOUD_PHONE = "5"

        /**
         * h5支付
         */
        const val H5 = "2"
    }

    object CouponType {
        /**
         * 新人首充
         */
        const val FIRST = 1

        /**
         * 充值得优惠券（满减）
         */
        const val FULL = 2

        /**
         * 折扣券
         */
        const val SALE = 3



    }

    object Pattern {
        /**
         * Anchored at both ends, and {0,} lets the string be empty. The character class allows the
         * Unicode range 4E00 to 9FA5, a dot, and the three other listed code points. The \$ escape
         * stops Kotlin from reading $ as a template.
         */
        const val CHINESE = "^[\u4e00-\u9fa5.\u00b7\u2022\u36c3\u4dae]{0,}\$"
    }

    /**
     * Codes are 1, 2, 4, 5, 6 and 7; there is no 3.
     */
    object NoticeType {
        /**
         * 游戏副本通知
         */
        const val GAME = 1

        /**
         * 福利中心副本通知
         */
        const val WELFARE = 2

        /**
         * 建号网站副本通知
         */
        const val CLOUD = 4

        /**
         * 折扣平台副本通知
         */
        const val MALL = 5

        /**
         * 我的副本通知
         */
        const val MINE = 6
        /**
         * 全局副本通知
         */
        const val ALL = 7
    }

    /**
     * Sort codes are the strings "1" to "3".
     */
    object BBSThirdSort {
        /**
         * 最新
         */
        const val PUBLISH = "1"

        /**
         * 评论
         */
        const val REPLY = "2"

        /**
         * 热门
         */
        const val HOT = "3"



    }

    /**
     * Post kinds use 101 and 103.
     */
    object BBSPostType {
        /**
         * 图片
         */
        const val IMAGE = 101

        /**
         * 视频
         */
        const val VIDEO = 103
    }

    /**
     * WECHAT is 0, so an unset Int field reads as WeChat.
     */
    object PayType {
        /**
         * 微信
         */
        const val WECHAT = 0

        /**
         * 支付宝
         */
        const val ALIPAY = 1

    }

    /**
     * Three ratios in width:height form plus FULL, which holds a Chinese word instead of a ratio.
     */
    object CloudRatio {
        /**
         * 低 16:9
         */
        const val SMALL = "16:9"

        /**
         * 中 18:9
         */
        const val MIDDLE = "18:9"

        /**
         * 高 20:9
         */
        const val HIGH = "20:9"

        /**
         * 全屏 完美横竖屏
         */
        const val FULL = "全屏"

    }

    /**
     * List modes numbered 0 to 2.
     */
    object CloudPhoneListType {
        /**
         * 初始化
         */
        const val INIT = 0

        /**
         * 再次购买
         */
        const val BUY_AGAIN = 1

        /**
         * 在玩
         */
        const val PLAYING = 2
    }

    /**
     * Values are the Chinese display labels themselves.
     */
    object CloudQuality{
        /**
         * 自动
         */
        const val AUTO = "自动"

        /**
         * 流畅
         */
        const val SPEED = "流畅"

        /**
         * 标清
         */
        const val NORMAL = "标清"

        /**
         * 高清
         */
        const val HIGH = "高清"

        /**
         * 超清
         */
        const val SUPER_HIGH = "超清"
    }

    /**
     * Supplier names are lowercase identifiers.
     */
    object CloudPhoneSupplier{
        /**
         * 华为
         */
        const val HUAWEI = "huawei"

        /**
         * 火山
         */
        const val VOLCANO_ENGINE = "huoshan"
    }

    /**
     * 资讯帖子正则表达
     */
    object ThreadPicRegex{

        /**
         * Eight forms: with or without the <p> wrapper, the title attribute and the closing slash.
         * A src value stops at its closing quote, so two images on one line match one by one.
         */
        const val REGEX = "<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\"></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" /></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" />|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" /></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\"></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" />|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\">|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\">"

    }

    object CloudPhone{

        /**
         * 横屏
         */
        const val LANDSCAPE = "1"

        /**
         * 竖屏
         */
        const val PORTRAIT = "2"
        /**
         * 未知
         */
        const val UNSPECIFIED = "0"

         /**支付地址动作 */
        const val ACTION_APP_PAYMENT_URL ="com.zallevan.cloud.PAYMENT_URL"

        /**
         * Intent action and data URI strings for the cloud-phone payment link.
         */
        const val URI_DATA ="package://com.zallevan.cloud"

        const val CLOUD_MESSAGE_SAVE_PATH="sdcard/zhangyou/params_config.json"

        const val CLOUD_PHONE_DESKTOP_PKG = "qcom.android"
    }

    /**
     * 版本
     */
    object CloudPhoneLevel{
        /**
         * LEVEL1
         */
        const val LEVEL1 = 0

        /**
         * LEVEL2
         */
        const val LEVEL2 = 1

        /**
         * LEVEL3
         */
        const val LEVEL3 = 2

        /**
         * LEVEL4
         */
        const val LEVEL4 = 3
    }

     /**
     * 类型
     */
    object CloudPhoneType{

        /**
         * 挂机
         */
        const val MOUNT_PHONE = 1


        /**
         * 交互云手机
         */
        const val CLOUD_PHONE = 2
    }
    /**
     * Each value ends in an underscore, so it serves as a key prefix rather than a complete key.
     */
    object SpKeys{
        const val HQACCOUNT_CACHE_DATA = "hqaccount_cache_data_"
        const val HQACCOUNT_CACHE_REQYIME = "hqaccount_cache_reqtime_"
        const val PUBLISH_CACHE_DATA = "publish_cache_data_"
    }

    object CacheKeys{
        /**
         * Cache keys written in URL path form.
         */
        const val HOME_DATA_PLATES = "/home/data/plates"
        const val HOME_DATA_TOP = "/home/data/top"
    }
    /**
     * Sources numbered 0 to 3.
     */
    object CloudSource{
        /**
         * 购买
         */
        const val CLOUD_BUY = 0

        /**
         * 活动
         */
        const val CLOUD_ACTIVITY = 1

        /**
         * 外部服务器
         */
        const val CLOUD_SERVER = 2

        /**
         * 试玩
         */
        const val CLOUD_TRY = 3

    }
    /**
     * Levels start at 0, as in CloudPhoneLevel.
     */
    object MountPhoneLevel{
        /**
         * 基础
         */
        const val LEVEL1 = 0

        /**
         * 进阶
         */
        const val LEVEL2 = 1
    }


    /**
     * Operations numbered 0 to 3; CLOUD_BUY shares 0 with CloudSource.CLOUD_BUY.
     */
    object CloudMoreOperation{
        /**
         * 购买
         */
        const val CLOUD_BUY = 0

        /**
         * 续费
         */
        const val CLOUD_RENEWAL = 1

        /**
         * 换机器
         */
        const val CLOUD_REPLACE_LEVEL = 2

        /**
         * 转移
         */
        const val CLOUD_TRANSFER = 3

    }

    /**
     * These hold key names, not values: "type" and "renewal_user_phone_id".
     */
    object CloudBuyKey{
        /**
         * 类型
         */
        const val KEY_TYPE = "type"

        /**
         * 续费的用户云手机id
         */
        const val KEY_USER_PHONE_ID = "renewal_user_phone_id"
    }

    /**
     * Display names for home plates; TRENDS contains a slash.
     */
    object TabHomeName{
        const val WELFARE = "福利"
        const val CLOUD = "云手机"
        const val HOT_GAME = "热门游戏"
        const val TRENDS = "资讯/抖音"
        const val RANK = "排行榜"
    }

    const val CUSTOM_PUSH_CONTENT = "customPushString"

    const val GO_HOME_TAB_SCHEME = "zybox://go_tab?tabIndex="

    const val IS_FIRST_INSTALLED = "is_first_installed"

    const val APP_CURRENT_GAME_CATEGORY = "app_current_game_category"

    /**
     * Banner interval of 2000 milliseconds, held as a Long.
     */
    const val BANNER_LOOP = 2000L
}
