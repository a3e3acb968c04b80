/*
 * Holds the relative request paths for the app's server calls as compile-time string constants on
 * one Kotlin object. There are no methods and no mutable state, so there is no call order to
 * follow. Kotlin inlines each const val wherever it is read, so after a value changes, every
 * module that reads it must be recompiled. No path has a scheme, host or leading slash, so under
 * standard relative-URL resolution each one is appended after the last slash of its base. Some
 * constants share identical strings, and API_PRIVACY is a format pattern that needs a string and
 * an integer argument before use.
 */
package com.cyvitra.zybox.net

object NetURLAction {

    /**
     * 账户登录
     * 一键登录 POST
     */
    const val ACCOUNT_ONEKEY_LOGIN = "api/account/onekey/login"
    /**
     * Mobile-number login path. It and the SMS login path in LOGIN_SEND_CODE both sit under
     * api/account/mobile/ and differ only in the final segment, so each must be edited on its own.
     */
    const val ACCOUNT_MOBILE_LOGIN = "api/account/mobile/login"

    /**
     * 通过渠道类型和渠道提供的标识（唯一码）拿到用户信息
     * post
     */
    const val TOKEN_LOGIN = "api/account/token/login"

    /**
     * authtoken登录
     */
    const val LOGIN_AUTH_TOKEN = "api/account/authtoken/login"

    /**
     * 账号密码登录
     * post
     */
    const val PASSWORD_LOGIN = "api/account/user/login"

    /**
     * 随机注册用户名
     * 加入平台用户名
     * get
     */
    const val RANDOM_USERNAME = "api/account/user/username"

    /**
     *验证码登录
     * post
     */
    const val LOGIN_SEND_CODE = "api/account/mobile/sms_login"

    /**
     *设置头像avatar
     * POST
     */
    const val SET_AVATAR = "api/user/set_avatar"

    /**
     *重置昵称set_nickname
     * POST
     */
    const val API_SET_NICKNAME = "api/user/set_nickname"

    /**
     *用户设置
     * GET
     */
    const val USER_SET = "api/user/set"

    /**
     *个人中心获取用户信息
     * GET
     */
    const val API_USE_INFO = "api/user/info"

    /**
     * 用户账户信息
     */
    const val API_ACCOUNT_INFO = "api/user/account/info"

    /**
     *多账号登陆
     * get
     */
    const val LOGIN_ACCOUNT = "api/app/device/account_list"

    /**
     *用户登录历史记录
     * get
     */
    const val USER_LOGIN_HISTORY = "api/user/login/records"

    /**
     *账号注册
     * POST
     */
    const val PASSWORD_REGISTER = "api/account/user/register"

    /**
     *通过authtoken重置密码/修改绑定手机号
     * POST
     */
    const val MULTIPLE_RESETPWD_PHONE = "api/user/reset_password/authtoken"

    /**
     *通过手机号重置密码 （换绑）
     * POST
     */
    const val RESETPWD_PHONE = "api/account/user/reset_password/mobile"

    /**
     *发送验证码（手机找回密码）
     */
    const val SEND_CODE_RESETPWD = "api/account/user/reset_password/sms"

    /**
     *初始化
     * POST
     */
    const val INITIALIZE = "api/app/init"

    /**
     * 应用就绪
     */
    const val APP_AUTH = "api/app/ready"

    /**
     *应用通知
     * get
     */
    const val  NOTICE_NO_SHOW = "api/services/notice/noshow"

    /**
     *修改游戏密码
     * POST
     */
    const val  RESET_PASSWORD = "api/user/reset_password/old"

    /**
     *验证店修改游戏密码
     * POST
     */
    const val RESET_FIRSTPWD = "api/user/reset_password/initial"

    /**
     *游戏列表
     * GET
     */
    const val GAME_LIST = "api/ext/recommend/get"

    /**
     *绑定手机号
     * POST
     */
    const val  BIND_MOBILE = "api/user/bind_mobile/bind"

    /**
     *绑定手机号 验证码
     * POST
     */
    const val  BIND_MOBILE_SMS_GET = "api/user/bind_mobile/sms"

    /**
     *解绑定手机号 验证码
     * POST
     */
    const val  UNBIND_MOBILE_SMS_GET = "api/user/unbind_mobile/sms"

    /**
     *充值(老充值)
     * POST
     */
    const val  RECHARGE = "api/user/f_recharge"

    /**
     *奖励（充值）列表
     * GET
     */
    const val  API_REWARD_LIST = "api/reward/list"
    /**
     *获取广告
     * GET
     */
    const val  API_ADVERT_GET = "api/advert/get"

    /**
     *广告上报
     * GET
     */
    const val  API_ADVERT_REPORT = "api/advert/report"

    /**
     *余额
     * GET
     */
    const val  API_BALANCE = "api/user/info/balance"

    /**
     *优惠券列表
     * GET
     */
    const val  API_COUPON_LIST = "api/user/coupon/list"

    /**
     *领取优惠券
     * GET
     */
    const val  API_COUPON_RECEIVE = "api/user/coupon/receive"

    /**
     *成长值明细-论坛回收列表
     * GET
     */
    const val  API_MEMBER_PEAS_LIST = "api/user/member/peas_list"

    /**
     *成长值明细
     * GET
     */
    const val  API_MEMBER_SCORE_LIST = "api/user/member/score_list"

    /**
     *回收折扣
     * GET
     */
    const val  API_GAME_PACKAGE = "api/game/package"

    /**
     *游戏资讯列表
     * GET
     */
    const val  API_GAME_NEWS_LIST = "api/article/list"


    /* *
     *游戏信息
     * GET
     */
     const val     API_GAME_INFO = "api/game/info"

    /**
     * 游戏列表
     */
    const val API_GAME_GAME_LIST = "api/game/list"

    /**
     * 游戏评论
     */
    const val API_GAME_COMMENT = "api/game/comment"

    /**
     * Second comment route beside API_GAME_COMMENT. URL parsing keeps the dot in game.comments as
     * part of one segment, so the string must be written exactly and cannot be rewritten as
     * game/comments.
     */
    const val API_GAME_COMMENT_NEW = "api/game_box/game.comments"

    /**
     *GET
     * 游戏排行数据
     */
    const val  API_GAME_RANK = "api/game_plan/hot"

    /**
     *轮播图(动态游戏)
     * GET
     */
    const val  API_HOME_NEW = "api/recommend/index"

    /**
     *轮播图(新-)
     * GET
     */
    const val  API_HOME_RECOMMEND = "api/home/recommend"

    /**
     *概率补贴类型
     * GET
     */
    const val  API_HOME_GIFT = "api/home/gift"

    /**
     *日常推荐游戏
     * GET
     */
    const val  API_HOME_GAME_GIFT = "api/home/game_gift"

    /**
     *预约游戏
     * GET
     */
    const val  API_HOME_GAME_PREPRDER = "api/user/game/subscribe"

    /**
     * 首页菜单上报
     */
    const val API_HOME_MENU_REPORT = "api/user/menu/report"

    /**
     *视频直播
     * GET
     */
    const val  API_VIDEO_LIVE = "api/video_live/home"

    /**
     *视频直播列表
     * GET
     */
    const val  API_VIDEO_LIVE_LIST = "api/video_live/list"

    /**
     *视频直播列表 （推荐）
     * GET
     */
    const val  API_VIDEO_LIVE_RECOMMEND = "api/video_live/recommend"

    /**
     *视频直播浏览
     * GET
     */
    const val  API_VIDEO_LIVE_SCAN = "api/video_live/scan"

    /**
     *获取游戏开服信息
     * GET
     */
    const val  API_RECOMMEND_TODAY = "api/recommend/today"

    /**
     *获取热门游戏开服信息
     * GET
     */
    const val  API_RECOMMEND_HOT = "api/recommend/hot"

    /**
     *获取好游开服信息
     * GET
     */
    const val  API_RECOMMEND_GOOD = "api/recommend/good"

    /**
     *获取天眼开服信息
     * GET
     */
    const val  API_GAME_PLAN_HOT = "api/game_plan/hot"

    /**
     *游戏排行榜列表
     * GET
     */
    const val  API_GAME_RANK_LIST =  "api/game/rank"

    /**
     *获取详情下游戏开服订阅列表
     * GET
     */
    const val  API_PREPRDER_GAMES = "api/game_plan/list"

    /**
     *用户订阅列表
     * GET
     */
    const val  API_USER_PREPRDER_GAMES = "api/user/game/subscribe_list"

    /**
     *商城优惠券
     * POST
     */
    const val  API_PAY_ORDER_COUPONS = "api/pay/order/coupons"

    /**
     *取消使用优惠券
     * POST
     */
    const val  API_PAY_ORDER_CANCEL_COUPON = "api/pay/order/cancel_coupon"


    /**
     *上报游戏角色
     * POST
     */
    const val  REPORT_ROLE = "api/game/report_role"


    /**
     *通过手机号重置游戏密码
     * POST
     */
    const val  USER_RESET_PWD = "api/user/reset_password/mobile"

    /**
     *发送验证码（重设游戏密码）
     * POST
     */
    const val  USER_RESET_CODE = "api/user/reset_password/sms"

    /**
     *初始化游戏密码
     * POST
     */
    const val  OAUTH_RESET_PWD = "api/user/reset_password/initial"

    /**
     *解绑手机号
     * POST
     */
    const val  UNBIND_MOBILE = "api/user/unbind_mobile/unbind"

    /**
     *游戏角色列表
     * GET
     */
    const val  API_ROLE_LIST= "api/user/game/role_list"

    /**
     *支付宝支付请求
     * GET
     */
    const val  API_UNION_ALIPAY= "api/pay/union_alipay/request"


    /**
     *微信支付请求
     * GET
     */
    const val  API_UNION_WECHAT = "api/pay/union_wechat/request"

    /**
     *默认最新版本
     * POST
     */
    const val  API_UPDATE_APK = "api/update/apk"

    /**
     *用户玩过的游戏列表
     * POST
     */
    const val  API_PLAY_LIST = "api/user/game/play"

    /**
     *首次安装绑定激活游戏记录
     * POST
     */
    const val API_USER_SWITCH_GAME = "api/user/account/switch_game"

    /**
     *订单列表
     * POST
     */
    const val API_USER_ORDER_CONSUME = "api/user/order/list"

    /**
     * 游戏订单列表
     */
    const val API_GAME_ORDER_LIST = "api/user/order/game_order_list"

    /**
     *提现记录列表
     * POST
     */
    const val API_USER_ORDER_CASH_LIST = "api/user/order/cashlist"

    /**
     *提现
     * POST
     */
    const val API_USER_ORDER_CASH_OUT = "api/user/order/cashout"

    /**
     *账户提现信息
     * POST
     */
    const val API_USER_ACCOUNT_CASH = "api/user/account/cash"


    /**
     *重置账号申请
     * POST
     */
    const val API_RESET_ACCOUNT = "api/user/reset_account/request"

    /**
     *取消订单
     * POST
     */
    const val API_USER_ORDER_FB = "core/api/user/order/fb"

    /**
     *获取新版配置
     * POST
     */
    const val API_APP_CONFIG_REQUEST = "api/ext.xiaoyouxi/act.config"

    /**
     *获取客服配置的绑定信息
     * POST
     */
    const val API_APP_CONFIG_SERVICE_INFO = "api/ext.customer/act.config"

    /**
     * Group configuration path. Unlike dotted neighbours such as api/ext.customer/act.config,
     * every segment here is slash-separated, so the two styles cannot share one template.
     */
    const val API_APP_JOIN_URL = "api/group/config"

    /**
     *app更新上报奖励
     * POST
     */
    const val API_APP_REPORT_CONFIG = "api/app/report/config"

    /**
     * 工具箱状态信息
     * POST
     */
    const val API_BAR_SETTING = "api/services/bar/bar_setting/get"

    /**
     * 引导
     * POST
     */
    const val API_PRIVACY = "support/guide.%1\$s.%2\$d"

    /**
     * 获取配置信息
     * POST
     */
    const val API_CONFIG_GET = "api/config/get"

    /**
     * 标签统计
     * POST
     */
    const val   API_STAT_CATEGORIES = "api/v3/stat.categories"

    /**
     * 话题按最新 最热
     * POST
     */
    const val   API_USER_TOPIC_LIST = "api/v3/topics.list"

    /**
     * 用户关注标签
     * POST
     */
    const val   API_CATEGORIES = "api/v3/categories"

    /**
     * Adds a category for the user. It shares the api/v3/user.categories. stem with the delete and
     * bind paths just below, and only the final word tells the three routes apart.
     */
    const val API_USER_CATEGORIES_ADD= "api/v3/user.categories.add"

    /**
     * Removal counterpart of the add path above. The two strings differ only in the word after the
     * last dot.
     */
    const val API_USER_CATEGORIES_DELETE= "api/v3/user.categories.delete"// 用户取关标签

    /**
     * Third member of the user.categories group. It is a separate route from API_CATEGORIES, which
     * has neither the user. prefix nor an action word.
     */
    const val API_USER_CATEGORIES_BIND= "api/v3/user.categories.bind" // 用户绑定标签

    /**
     * 关注的话题
     * POST
     */
    const val  API_USER_TOPIC_FOLLOW= "api/v3/topic/follow"

    /**
     * Creates a follow under the api/v3/follow. stem. It sits alongside follow.delete,
     * follow.status in API_BBS_GET_FOLLOWSTATUS and follow.list in API_BBS_FANS. It is a different
     * route from the slash-separated api/v3/topic/follow in API_USER_TOPIC_FOLLOW.
     */
    const val API_USER_TOPIC_ATTENTION_ADD = "api/v3/follow.create" // 关注

    /**
     * Reverse of the follow.create path just above. Renaming the shared api/v3/follow. stem means
     * editing all four follow.* constants in this object.
     */
    const val API_USER_TOPIC_ATTENTION_DELETE = "api/v3/follow.delete" // 取消关注

    /**
     * 热门话题列表
     * POST
     */
    const val  API_USER_HOT_TOPIC_LIST= "api/v3/hot_topics.list"

    /**
     * 获取热门话题的详情
     * POST
     */
    const val  API_USER_HOT_TOPIC_DETAIL= "api/v3/thread.detail"

    /**
     * 帖子关联的游戏包
     */
    const val API_USER_HOT_TOPIC_GAME = "api/v3/thread.game_box.package"

    /**
     * 获取某个话题的评论
     * POST
     */
    const val  API_USER_HOT_REPOST_DETAIL= "api/v3/repost.detail"

    /**
     * 获取玩加首页model
     * POST
     */
    const val  API_BBS_HOME_MODULES= "api/v3/home/modules"

    /**
     * 论坛广告
     */
    const val API_BBS_ADVS = "api/v3/advs"

    /**
     * 论坛信息
     */
    const val API_BBS_FORUM = "api/v3/forum"

    /**
     * 获取签名
     */
    const val API_BBS_GET_SIGNATURE = "api/v3/signature"

    /**
     * 帖子点赞、收藏、分享
     * POST
     */
    const val  API_BBS_OPERATE_THREAD= "api/v3/threads/operate"

    /**
     * 帖子举报
     * POST
     */
    const val  API_BBS_REPORT= "api/v3/reports"

    /**
     * 帖子取消收藏
     * POST
     */
    const val  API_BBS_THREAD_COLLECTION= "api/v3/threads/operate"

    /**
     * 发帖
     * POST
     */
    const val  API_BBS_CREATE_TOPIC= "api/v3/thread.create"

    /**
     * 编辑已发帖
     * POST
     */
    const val  API_BBS_UPDATE_TOPIC= "api/v3/thread.update"

    /**
     * 分享出去后的回调
     * POST
     */
    const val  API_BBS_SHARE= "api/v3/thread.share"

    /**
     * 评论点赞
     * POST
     */
    const val  API_USER_TOPIC_LIKE= "api/v3/posts.update"

    /**
     * 回复评论
     * POST
     */
    const val  API_BBS_POST_PUBLISH= "api/v3/posts.create"

    /**
     * 通知
     * POST
     */
    const val  API_BBS_NOTIFICATION= "api/v3/notification"

    /**
     * 标签列表
     * POST
     */
    const val  API_BBS_CATEGORIES_OPTIONS= "api/v3/categories.options"

    /**
     * 提交审核
     * POST
     */
    const val  API_BBS_APPROVE_POST= "api/v3/manage.submit.review"

    /**
     * 评论列表
     * POST
     */
    const val  API_USER_TOPIC_COMMENT_LIST= "api/v3/posts.list"

    /**
     * 特定热榜帖子
     * POST
     */
    const val  API_BBS_GAME_HOTTOPIC= "api/v3/hot_category_topics.list"

    /**
     * 入口菜单
     * POST
     */
    const val  API_BBS_GAME_FUNCS= "api/v3/entry_menus"

    /**
     * 关注的话题列表
     * POST
     */
    const val  API_BBS_FOLLOW_TOPICS= "api/v3/homepage/topic/follow.list"

    /**
     * 用户列表
     * POST
     */
    const val API_BBS_USER= "api/v3/user"

    /**
     * 用户详情
     * POST
     */
    const val API_BBS_USERINFO= "api/v3/user/info"

    /**
     * 关注状态
     * POST
     */
    const val API_BBS_GET_FOLLOWSTATUS= "api/v3/follow.status"

    /**
     * 评论详情
     * POST
     */
    const val API_BBS_POSTS_DETAIL= "api/v3/posts.detail"

    /**
     * 发布视频
     * POST
     */
    const val API_BBS_PUBLISH_VIDEO= "api/v3/thread/video"


    /**
     * 客户端分享
     * POST
     */
    const val API_BBS_CLIENT_SHARE= "api/v3/thread/client/share"

    /**
     * 上传附件
     * POST
     */
    const val API_BBS_UPLOAD_FILE= "api/v3/attachments"

    /**
     * 关注列表
     * POST
     */
    const val API_BBS_FANS= "api/v3/follow.list"

    /**
     * 活动列表接口
     * get
     */
    const val ACTIVITY_LIST = "api/user/activity/list"

    /**
     * 活动已知晓接口
     * get
     */
    const val ACTIVITY_READ = "api/user/activity/read"

    /**
     * 登录退出
     * POST
     */
    const val LOGOUT = "api/app/quit"

    /**
     * 不感兴趣
     * post
     */
    const val API_BBS_DISINTEREST = "api/v3/disinterested"


    /**
     * 获取微信openid
     *
     */
    const val API_OPENID = "api/weixin/openid"

    /**
     * 热门用户
     *
     */
    const val API_BBS_HOT_POSTER = "api/v3/user.hot"

    /**
     * 关联关系
     *
     */
    const val API_RELATIONSHIP_GET ="api/relationship/get"

    /**
     * View-count path. Although the constant's name contains THREAD, the string itself has no
     * thread segment, only view.count under api/v3/.
     */
    const val API_BBS_THREAD_VIEWCOUNT = "api/v3/view.count"

    /**
     * 根据rid获取游戏真实rid
     */
    const val API_REAL_RID ="api/real_rid"

    /**
     * 用户操做权限
     */
    const val API_BBS_USER_PERMISSIONS = "api/v3/tom.permissions"

    /**
     * 推送配置列表
     */
    const val API_PUSH_CONFIG_LIST = "api/user/push_config/list"

    /**
     * Write side of the push settings. It shares api/user/push_config/ with API_PUSH_CONFIG_LIST
     * above and swaps only list for set.
     */
    const val API_PUSH_CONFIG_SET = "api/user/push_config/set"

    /**
     * 获奖名单
     * */
    const val API_NOTICE_GET = "api/notice/more"

    /**
     * 消息列表
     */
    const val API_USER_MSG_LIST = "api/user/message/list"

    /**
     * Message action paths start here. Praise, reply, read and delete all extend
     * api/user/message/, the same prefix as API_USER_MSG_LIST.
     */
    const val API_USER_MSG_PRAISE = "api/user/message/praise"// 消息点赞

    /**
     * Reply action, one segment after the shared api/user/message/ prefix and a sibling of the
     * praise path above.
     */
    const val API_USER_MSG_REPLY = "api/user/message/reply"// 消息评论

    /**
     * Holds the same string as MESSAGE_READ on the next line, and both inline to
     * api/user/message/read. Changing only one of them leaves callers of the other on the old
     * path.
     */
    const val API_USER_MSG_READ = "api/user/message/read"// 消息已读

    /**
     * Same value as API_USER_MSG_READ above, so either name reaches the identical route.
     */
    const val MESSAGE_READ = "api/user/message/read" // 消息已读

    /**
     * Delete path under the shared api/user/message/ prefix. It sits beside list, praise, reply
     * and read, all of which differ only in the final segment.
     */
    const val MESSAGE_DELETE_MORE = "api/user/message/delete" // 批量删除消息

    /**
     * 检查账号绑定
     */
    const val API_CHECK_BIND = "api/user/account/check_bind"

    /**
     * Third-party binding path. It shares api/user/account/ with API_CHECK_BIND above, as well as
     * with API_ACCOUNT_INFO and API_USER_ACCOUNT_CASH.
     */
    const val API_BIND_THIRD = "api/user/account/bind_third"

    /**
     * Home tab path under api/home/, alongside recommend, gift and game_gift. Callers must use the
     * name API_API_HOME_TAB exactly as written.
     */
    const val API_API_HOME_TAB = "api/home/tab"

    /**
     * 悬浮广告
     */
    const val API_HOME_FLOAT_AD = "api/user/advert/bar"

    /**
     * Thread pin path. This path and the thread paths below mix the singular thread. stem and the
     * plural threads. stem, and each spelling is a distinct route, so the spellings cannot be
     * normalised.
     */
    const val  API_BBS_THREAD_STICK = "api/v3/thread.stick" // 话题置顶

    /**
     * Hot thread list. It uses the plural threads.hot, unlike the singular thread.list on the next
     * line.
     */
    const val API_BBS_THREAD_LIST_HOT = "api/v3/threads.hot" // 话题热门

    /**
     * Latest-thread list. API_BBS_PERSONAL_THREAD_COLLECTIONS holds exactly this string too, so
     * both names inline to api/v3/thread.list and reach the same route.
     */
    const val API_BBS_THREAD_LIST = "api/v3/thread.list" // 话题最新

    /**
     * Threads from followed users. It uses the plural threads. stem, like threads.hot two
     * constants above.
     */
    const val API_BBS_THREAD_LIST_FOLLOW = "api/v3/threads.follow_users" // 话题最关注

    /**
     * Delete path for a thread. It uses the singular thread. stem, like thread.create and
     * thread.update earlier in this object.
     */
    const val API_BBS_DELETE_THREAD = "api/v3/thread.delete" // 删除帖子

    /**
     * Personal-centre thread list. It nests thread.list under api/v3/homepage/, so it is a
     * different route from the plain api/v3/thread.list.
     */
    const val  API_BBS_PERSONAL_THREAD_LIST = "api/v3/homepage/thread.list" // 个人中心话题列表

    /**
     * Personal-centre comment list, using singular post.list under homepage/. The general comment
     * list, API_USER_TOPIC_COMMENT_LIST, uses plural posts.list without homepage/.
     */
    const val  API_BBS_PERSONAL_COMMENTS = "api/v3/homepage/post.list" // 个人中心评论列表

    /**
     * Collections list for the personal centre. Its string is identical to API_BBS_THREAD_LIST, so
     * the path alone does not distinguish latest threads from collections.
     */
    const val  API_BBS_PERSONAL_THREAD_COLLECTIONS = "api/v3/thread.list" // 个人中心收藏列表

    /**
     * Forum token login under api/v3/users/. It is a different route from TOKEN_LOGIN, which is
     * api/account/token/login.
     */
    const val API_BBS_TOKEN_LOGIN = "api/v3/users/token.login" // 登录

    /**
     * Topic update path. The topic. stem differs from thread., so this is not the route in
     * API_BBS_UPDATE_TOPIC, whose string is api/v3/thread.update.
     */
    const val API_BBS_TOPIC_UPDATE = "api/v3/topic.update" // 更新话题

    /**
     * Order statistics path. It shares api/user/order/ with the order list, cashlist and cashout
     * paths and differs from them only in the final segment, stat.
     */
    const val API_USER_ORDER_MONTH_TOTAL = "api/user/order/stat" // 返利总数

    /**
     * 签到参数获取
     */
    const val  API_SERVICES_MEMBER_SIGN_INIT= "api/services/member/sign/init"

    /**
     * Sign-in path. With init above and reissue below, it extends the api/services/member/sign/
     * prefix.
     */
    const val  API_SERVICES_MEMBER_SIGN_SIGN_IN= "api/services/member/sign/sign_in"

    /**
     * Reissue path, the last of the three member sign paths that share the
     * api/services/member/sign/ prefix.
     */
    const val  API_SERVICES_MEMBER_SIGN_REISSUE= "api/services/member/sign/reissue"
    /**
     * 获取签到奖励列表
     * boss server
     * get
     */
    const val  API_GIFT_LIST= "api/signin/gift_list"

    /**
     * 领取礼包
     */
    const val API_GIFT_RECEIVE = "api/user/gift/receive"

    // User Info Update
    const val API_BBS_UPDATE_USER = "api/v3/users/update.user"


    /**
     *用户消费
     */
    const val CONSUME = "api/user/consume"

    /**
     * 用户签到领取礼包
     */
    const val GIFT_GET = "api/user/gift/receive"

    /**
     * 礼包列表
     */
    const val GIFT_LIST = "api/user/gift/list"

    /**
     * 所有优惠券
     */
    const val COUPONS = "api/user/coupon/get"

    /**
     * 过期优惠券
     */
    const val PAST_COUPONS = "api/user/coupon/expire"

    /**
     * api-pay server  游客登录(自动注册)接口
     * POST
     */
    const val GUEST_LOGIN = "api/account/guest/login"

    /**
     * 平台币支付订单接口
     */

    const val PAY_ORDER = "api/pay/order/new"

    /**
     * 平台币创建订单接口
     */
    const val CREATE_ORDER = "api/pay/order/create"

    /**
     * 支付宝支付请求
     */
    const val ALI_PAY = "api/pay/alipay/request"

    /**
     * 支付方式选择
     */
    const val API_PAY_METHOD = "api/pay/order/pay_method"

    /**
     *  微信支付
     */

    const val PAY_WX_PAY = "api/pay/wechat/request"


    /**
     *  微信h5支付
     */
    const val PAY_WX_NOPAY = "api/pay/nowpay_wechat/request"

    /**
     * 微信扫码支付
     */
    const val PAY_WX_SCAN = "api/pay/qrcode/request"

    /**
     *  下单配置
     */
    const val ORDER_CONFIG = "api/pay/order/config"

    /**
     *  实名认证
     */
    const val REAL_NAME_AUTH = "api/user/attest"

}
