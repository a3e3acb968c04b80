/*
 * Holds the string constants used as request parameter names, plus the ACTION_ values that go with
 * the ACTION key. Each is a const val, so the string is inlined wherever it is used. Renaming a
 * constant changes only source code, but editing its value changes the string that every caller
 * uses.
 */
package com.cyvitra.zybox.net

/**
 * 服务接口参数键名
 */

object NetParameterKeys {

    const val OAID = "_oaid"

    /**
     * The name does not match the value: ID writes user_sub_id, while _ID below writes plain id.
     */
    const val ID = "user_sub_id"           //用户ID(GID)
    const val PAGENUM = "page_num"           //page_num	页码
    /**
     * COUNT is the page size, not a total, and pairs with PAGENUM.
     */
    const val COUNT = "page_size"           //条数	每页条数

    /**
     * _TYPE differs from TYPE only by the leading underscore, in both its name and its value.
     */
    const val _TYPE = "_type"                  //消息类型
    const val _ID = "id"                       //消息ID
    const val PAY_TYPE = "pay_type"                       //支付类型
    const val VORDER_ID = "vorderid"
    /**
     * Per the note, deleting one message sends a one-element list such as [1], and deleting all
     * sends it empty.
     */
    const val ID_LIST = "id_list"               //id_list	id列表，删除单个消息传入[1],删除全部为空
    const val CONTENT = "content"             //	消息内容
    /**
     * The values listed here are the ACTION_message, ACTION_activity and ACTION_gift constants
     * further down.
     */
    const val ACTION = "action"             //	跳转版块 gift礼包详情，message消息中心，activity活动详情

    const val DELETE_ALL = "delete_all"        //删除全部
    const val READ_ALL = "read_all"            //已读全部

    const val TIMESTAMP = "_timestamp"       //时间戳

    /**
     * Distinct from GID, which writes _gid, although both are described as game IDs.
     */
    const val GAME_ID = "_game_id"           //游戏ID
    /**
     * SDK_VERSION writes version, VERSION writes _version and APP_VERSION writes _app_version, so
     * these are three different keys.
     */
    const val SDK_VERSION = "version"
    const val FORCED = "forced"

    const val INTERVAL = "interval"          //轮询间隔
    const val USERNAME = "username"          //用户名
    const val PASSWORD = "password"          //密码
    const val SMS_TOKEN = "sms_token"
    const val IMAGE = "image"          //请求验证码

    const val SIGN = "_sign"            //加密参数
    const val SIGN_TYPE = "_sign_type"     //加密类型(MD5)
    const val CID = "_cid"                //平台身份(cp)
    const val GID = "_gid"                //游戏ID(Game)
    /**
     * RRID writes two leading underscores and RID writes one, so the two values differ by a single
     * character.
     */
    const val RRID = "__rid"                 //内部ID
    const val RID = "_rid"                 //渠道ID
    /**
     * Per the note, the value 0 asks for all types.
     */
    const val TYPE = "type"                //类型，如:weixin/alipay/0表示全部
    const val MOBILE = "mobile"              //电话
    const val CODE = "code"                //验证码
    const val NAME = "name"                //用户名
    const val QQ = "qq"
    const val WEIBO = "weibo"
    const val WEIXIN = "weixin"
    const val FACEBOOK = "facebook"


    const val YYB_QQ = "yyb_qq"
    const val YYB_WEIXIN = "yyb_weixin"
    const val YYB_GUEST = "yyb_guest"

    const val BAIDU = "baidu"
    const val NICKNAME = "nickname"          //昵称
    const val AVATAR = "avatar"              //头像
    const val OPEN_ID = "openid"              //OPEN ID
    const val BINDATA = "bindata"              //绑定资料

    const val PRODUCT_TYPE = "product_type"

    const val CHANNEL = "_channel"         //渠道
    const val DEVICE_UUID = "_device_uuid"
    const val BOXID = "_boxid"            //BOXID
    const val IMEI = "_imei"               //设备唯一码,卡槽1
    const val IMEI2 = "_imei2"               //设备唯一码,卡槽2
    const val ANDROID_ID = "_android_id"           //ANDROID_ID
    const val OS = "_os"                 //系统
    /**
     * APPID writes _pid, not _appid.
     */
    const val APPID = "_pid"                 //APPID (PLATFORM)
    const val APP_VERSION = "_app_version"               //APP版本号
    /**
     * APPKEY writes key, with no leading underscore.
     */
    const val APPKEY = "key"               //APPKEY
    const val PACKAGE = "_package"               //包名
    const val APP_UUID = "_app_uuid"               //APP_UUID
    const val SESSION_UUID = "_session_uuid"               //SESSION_UUID
    const val DEVICE_ID = "_device_id"               //DEVICE_ID
    const val ACTION_message = "message"       //消息页面
    const val ACTION_activity = "activity"     //互动页面
    const val ACTION_gift = "gift"     //礼包页面
    const val VCID = "vcid"                //VCID,cp自定义标识
    /**
     * CURPAGE, PAGE and PAGENUM write three different page keys.
     */
    const val CURPAGE = "cur_page"           //当前页
    const val PAGE = "page"                //请求页码
    const val GIFT_ID = "gift_id"             //礼品ID
    const val ZONEID = "zone_id"             //区服ID
    const val ZONENAME = "zone_name"           //区服名
    const val ROLEID = "role_id"
    /**
     * ROLELEVEL writes role_level, while LEVEL writes plain level.
     */
    const val ROLELEVEL = "role_level"
    const val ROLENAME = "role_name"
    const val LEVEL = "level"               //角色等级
    /**
     * Despite its name, NUM carries the payment amount, per the note.
     */
    const val NUM = "num"                 //支付金额
    const val SUBID = "sub_id"              //子ID(角色ID)
    const val PAYMENT_ID = "payment_id"            //支付ID
    const val TICKET = "_ticket"              //登录TICKET
    const val NOTIFY_URL = "notify_url"           //服务器回调

    const val TOKEN = "_token"              //登录信息(登录回包的TOKEN)
    const val ORDER_ID = "order_id"
    const val LEVELNAME = "level_name"
    const val STATISTICS = "statistics"
    const val VERSION = "_version"

    const val EVENT = "event"

    const val OLD_PWD = "old_password"
    const val NEW_PWD = "new_password"

    const val COUPON_ID = "coupon_id"
    const val CARD_ID = "card_id"

    const val FEE = "fee"
    const val SUBJECT = "subject"
    const val BODY = "body"

    const val CALLBACK = "callback"
    const val QRCODE = "qrcode"

    const val CATE = "cate"
    const val LABEL = "label"
    const val TITLE = "title"
    const val DATA = "data"
    const val BALANCE = "balance"
    const val VIP = "vip"
    const val MESSAGE_ID = "message_id"
    const val DEVICE_PLATFORM = "device_platform"
    const val DEVICE_NAME = "device_name"
    const val URL = "url"

    const val DEVICE_APPS = "device_apps"
    const val DEVICE_INFO = "device_info"

}
