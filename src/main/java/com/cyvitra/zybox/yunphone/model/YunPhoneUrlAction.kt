/*
 * Collects the server endpoint paths the cloud phone feature calls, as compile-time string
 * constants. Under api/ directly sit ucuser login, general config and game_plan install. Under
 * api/yun_phone/ the paths split into config, game, machine, goods and phone groups. Each value is
 * a relative path with no host and no leading slash, so whatever sends the request has to supply
 * the base address. The object holds no mutable state and defines no methods.
 */
package com.cyvitra.zybox.yunphone.model

/**
 * Because the members are const val, Kotlin inlines their strings into each call site, so a
 * changed path takes effect only where the calling code is compiled again. API_SELECT_APP_LIST and
 * API_CLOUD_APP_LIST both hold api/yun_phone/game/list, and editing one leaves the other on the
 * old path, so search for the literal as well as the constant name. Apart from that pair, each
 * path appears once. Note that api/config/get and api/yun_phone/config/get are distinct endpoints.
 */
object YunPhoneUrlAction {

    /**
     * UC用户登录/获取云手机token
     */
    const val API_API_UCUSER_LOGIN = "api/ucuser/login"

    /**
     * 购买配置
     */
    const val API_YUN_PHONE_CONFIG_GET = "api/config/get"


    /**
     * 获取服务配置
     */
    const val API_MOUNT_CLOUD_CONFIG_GET = "api/yun_phone/config/get"



    /**
     * 检查更新
     */
    const val API_GAME_PLAN_INSTALL = "api/game_plan/install"

    /**
     * 获取云游戏数据
     */
    const val API_YUN_APP_GAME_YUN_PLAY = "api/yun_phone/game/yunplay"


    /**
     * 获取机型
     */
    const val API_SELECT_APP_LIST = "api/yun_phone/game/list"

    /**
     * 获取用户已有游戏列表
     */
    const val API_USER_SUB_LIST = "api/yun_phone/game/sublist"


    /**
     * 获取云手机列表
     */
    const val API_YUN_APP_MACHINE_LIST = "api/yun_phone/machine/list"

    /**
     * 获取其他连接手机
     */
    const val API_YUN_APP_MACHINE_REPORT = "api/yun_phone/machine/report"

    /**
     * 添加手机
     */
    const val API_USER_YUN_ADD_MACHINE = "api/yun_phone/machine/add"

    /**
     * 设置旋转方向
     */
    const val API_YUN_APP_MACHINE_SET_DIRECTION = "api/yun_phone/machine/set_direction"


    /**
     * 设置分辨率
     */
    const val API_YUN_APP_MACHINE_SET_SCREEN = "api/yun_phone/machine/set_screen"

    /**
     *设置手机名称
     */
    const val API_YUN_APP_MACHINE_SET_NAME = "api/yun_phone/machine/set_name"


    /**
     * 服务client_token
     */
    const val API_YUN_APP_CONFIG_CLIENT_TOKEN = "api/yun_phone/config/client_token"


    /**
     * 服务套餐信息
     */
    const val API_YUN_APP_GOODS_LAST = "api/yun_phone/goods/last"

    /**
     * 获取机型支持的云游戏列表
     */
    const val API_CLOUD_APP_LIST = "api/yun_phone/game/list"

    /**
     * 服务级别
     */
    const val API_SERVICES_YUN_APP_GOODS_LEVEL = "api/yun_phone/goods/level"

    /**
     * 服务套餐列表
     */
    const val API_CLOUD_PAY_LIST = "api/yun_phone/goods/list"

    /**
     * 获取手机列表
     */
    const val API_CLOUD_PHONE_PAY_LIST = "api/yun_phone/goods/phone_list"


    /**
     * 获取专享套餐信息
     */
    const val API_CLOUD_SPECIAL_LIST = "api/yun_phone/goods/promotion"

    /**
     * 查询节点详情
     */
    const val API_CLOUD_MACHINE_INFO = "api/yun_phone/machine/info"


    /**
     * 查询节点状态
     */
    const val API_CLOUD_MACHINE_STATUS = "api/yun_phone/machine/status"

    /**
     * 挂机
     */
    const val API_CLOUD_MACHINE_ONHOOK = "api/yun_phone/machine/onhook"

    /**
     * 关机
     */
    const val API_CLOUD_MACHINE_CLOSED = "api/yun_phone/machine/closed"


    /**
     * 系统转化接口
     */
    const val API_SERVICES_YUN_APP_GOODS_TRANS = "api/yun_phone/goods/trans"

    /**
     * 虚拟手机信息
     */
    const val API_SERVICES_YUN_APP_PHONE_CHECK = "api/yun_phone/phone/check"


    /**
     * 发送虚拟手机验证码
     */
    const val API_SERVICES_YUN_APP_PHONE_SEND_SMS = "api/yun_phone/phone/send_sms"

    /**
     * 获取虚拟手机号
     */
    const val API_YUN_PHONE_PHONE_NUMBER = "api/yun_phone/phone/number"

    /**
     * 获取Supplier手机参数信息
     */
    const val API_SERVICES_YUN_APP_PHONE_TRANS = "api/yun_phone/phone/trans"


    /**
     * 获取虚拟手机信息
     */
    const val API_YUN_PHONE_GOODS_PRODUCT = "api/yun_phone/goods/product"



}
