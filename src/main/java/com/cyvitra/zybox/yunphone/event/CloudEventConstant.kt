/*
 * Collects snake_case analytics event names for cloud-phone and mount-phone pages as string
 * constants in one object, with groups of Int constants placed beneath some of the names. The Int
 * groups are plain numbers with no type linking them to an event name, so nothing in the code
 * stops a value from one group being sent with another event.
 */
package com.cyvitra.zybox.yunphone.event

/**
 * 云手机统计事件常量
 */
object CloudEventConstant {

    /**
     * 云手机打开关闭
     */
    const val CLOUD_PHONE_ACTION = "cloud_phone_action"
    /**
     * Int values repeat across groups: CLOUD_PHONE_START and CLOUD_PHONE_PAY_NOW are both 1, and
     * CLOUD_PHONE_CLOSE and CLOUD_PHONE_CAR are both 2. A value therefore only has meaning
     * together with the group it is taken from.
     */
    const val CLOUD_PHONE_START = 1
    const val CLOUD_PHONE_CLOSE = 2
    /**
     * This group runs from 1 to 8 without gaps, so a new entry would take 9 to stay distinct
     * within it.
     */
    const val CLOUD_PHONE_PAY_NOW = 1
    const val CLOUD_PHONE_CAR = 2
    const val CLOUD_PHONE_LIST_PAY_AGAIN = 3
    const val CLOUD_PHONE_LIST_MORE = 4
    const val CLOUD_PHONE_TYR_FLOAT = 5
    const val CLOUD_PHONE_LIST_RENEWAL = 6
    const val CLOUD_PHONE_MORE_RENEWAL = 7
    const val CLOUD_PHONE_MORE_OTHER = 8

    /**
     * 云手机充值页面曝光
     */
    const val CLOUDPHONE_CHARGEPAGE_EXPOSURE = "cloudphone_chargepage_exposure"

    /**
     * 云手机充值页面点击
     */
    const val CLOUDPHONE_CHARGEPAGE_CLICK = "cloudphone_chargepage_click"

    /**
     * 云手机充值页面点击续费
     */
    const val CLOUDPHONE_CHARGEPAGE_CHARGECLICK = "cloudphone_chargepage_chargeclick"

    /**
     * 挂机宝充值页面点击续费
     */
    const val CLOUDPHONE_CHARGEPAGE_GQCLICK = "mountphone_chargepage_gqclick"

    /**
     * 云手机充值页面点击续费按钮 时长
     */
    const val CLOUDPHONE_CHARGEPAGE_SURELICK = "cloudphone_chargepage_sureclick"

    /**
     * 挂机宝充值页面点击续费按钮 宝日
     */
    const val CLOUDPHONE_CHARGEPAGE_BQCLICK = "mountphone_chargepage_bqclick"

    /**
     * 滚轴宝时长点击
     */
    const val CLOUDPHONE_CHARGEPAGE_ZXBCLICK = "cloudphone_chargepage_zxbclick"

    /**
     * 宏宏宝时长点击
     */
    const val CLOUDPHONE_CHARGEPAGE_HHBCLICK = "cloudphone_chargepage_hhbclick"

    /**
     * 装载宝时长点击
     */
    const val CLOUDPHONE_CHARGEPAGE_ZZBCLICK = "cloudphone_chargepage_zzbclick"

    /**
     * 云手机试玩按钮点击
     */
    const val CLOUDPHONE_TRYPLAY_CLICK = "cloudphone_tryplay_click"

    /**
     * 云手机创建按钮点击
     */
    const val CLOUDPHONE_ADD_CLICK = "cloudphone_add_click"

    /**
     * 云手机充值页面宝日点击
     */
    const val CLOUDPHONE_CHARGEPAGE_BQBCLICK = "cloudphone_chargepage_bqbclick"

    /**
     * 挂机宝试玩按钮点击
     */
    const val MOUNTPHONE_TRYPLAY_CLICK = "mountphone_tryplay_click"

    /**
     * 活动页面的曝光事件
     */
    const val CLOUDPHONE_PREFERENTIAL_PAGE_EXPOSURE = "cloudphone_preferential_page_exposure"

    /**
     * 活动页面的立即前往按钮点击
     */
    const val CLOUDPHONE_PREFERENTIAL_PAGE_CHARGECLICK = "cloudphone_preferential_page_chargeclick"

    /**
     * 首页的曝光事件
     */
    const val CLOUDPHONE_HOMEPAGE_EXPOSURE = "cloudphone_homepage_exposure"

    /**
     * 创建页面的曝光事件
     */
    const val CLOUD_PHONE_PRODUCT_LIST_EXPOSURE = "cloud_phone_product_list_exposure"

    /**
     * 云手机后台升级统计
     */
    const val CLOUD_PHONE_UPDATE_APP = "cloud_phone_update_app"
    /**
     * Unlike the groups above, update states start at 0: start is 0, success 1 and fail 2.
     */
    const val CLOUD_PHONE_UPDATE_START = 0
    const val CLOUD_PHONE_UPDATE_SUCCESS = 1
    const val CLOUD_PHONE_UPDATE_FAIL = 2

    /**
     * 1元活动跳转游戏下载贴片点击下载
     */
    const val CLOUD_PHONE_FLOAT_BALL_DOWNLOAD_CLICK = "cloud_phone_float_ball_download_click"


    /**
     * 支付结果通知上报
     */
    const val CLOUD_PHONE_PAY_RESULT="cloud_phone_pay_result"

    /**
     * 支付入口点击
     */
    const val CLOUD_PHONE_PAY_CLICK="cloud_phone_pay_click"
}
