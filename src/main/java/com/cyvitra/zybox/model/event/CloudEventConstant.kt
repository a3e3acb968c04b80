/*
 * Holds compile-time constants for event reporting: string event names and small integer codes. As
 * const vals in an object, they are inlined where used, so a changed value takes effect only once
 * its callers are recompiled.
 */
package com.cyvitra.zybox.model.event

object CloudEventConstant{
    /**
     * Each string is the exact event name reported. Renaming a constant leaves that name
     * unchanged, while editing the string changes it.
     */
    const val CLOUD_PHONE_PRODUCT_LIST_EXPOSURE = "cloud_phone_product_list_exposure"
    const val CLOUD_PHONE_PAY_CLICK = "cloud_phone_pay_click"
    const val CLOUD_PHONE_PAY_RESULT = "cloud_phone_pay_result"
    const val CLOUD_PHONE_ACTION = "cloud_phone_action"
    const val CLOUD_PHONE_FLOAT_BALL_DOWNLOAD_CLICK = "cloud_phone_float_ball_download_click"
    const val CLOUDPHONE_ADD_CLICK = "cloudphone_add_click"
    const val CLOUDPHONE_TRYPLAY_CLICK = "cloudphone_tryplay_click"
    const val MOUNTPHONE_TRYPLAY_CLICK = "mountphone_tryplay_click"
    const val CLOUDPHONE_CHARGEPAGE_EXPOSURE = "cloudphone_chargepage_exposure"
    const val CLOUDPHONE_HOMEPAGE_EXPOSURE = "cloudphone_homepage_exposure"
    const val CLOUDPHONE_PREFERENTIAL_PAGE_EXPOSURE = "cloudphone_preferential_page_exposure"
    const val CLOUDPHONE_PREFERENTIAL_PAGE_CHARGECLICK = "cloudphone_preferential_page_chargeclick"
    const val CLOUDPHONE_CHARGEPAGE_CLICK = "cloudphone_chargepage_click"
    const val CLOUDPHONE_CHARGEPAGE_HHBCLICK = "cloudphone_chargepage_hhbclick"
    const val CLOUDPHONE_CHARGEPAGE_CHARGECLICK = "cloudphone_chargepage_chargeclick"
    const val CLOUDPHONE_CHARGEPAGE_SURELICK = "cloudphone_chargepage_sureclick"
    const val CLOUDPHONE_CHARGEPAGE_ZZBCLICK = "cloudphone_chargepage_zzbclick"
    const val CLOUDPHONE_CHARGEPAGE_ZXBCLICK = "cloudphone_chargepage_zxbclick"
    const val CLOUDPHONE_CHARGEPAGE_BQBCLICK = "cloudphone_chargepage_bqbclick"
    /**
     * This constant and the next have values starting with mountphone_, although their names start
     * with CLOUDPHONE_.
     */
    const val CLOUDPHONE_CHARGEPAGE_GQCLICK = "mountphone_chargepage_gqclick"
    const val CLOUDPHONE_CHARGEPAGE_BQCLICK = "mountphone_chargepage_bqclick"

    /**
     * Start and close form one pair of codes, and the codes from PAY_NOW on form a separate set
     * from 1 to 5. The values 1 and 2 therefore appear in both, and only the context tells them
     * apart.
     */
    const val CLOUD_PHONE_START: Int = 1
    const val CLOUD_PHONE_CLOSE: Int = 2
    const val CLOUD_PHONE_PAY_NOW: Int = 1
    const val CLOUD_PHONE_LIST_PAY_AGAIN: Int = 3//列表续费 已过期重新订阅
    const val CLOUD_PHONE_CAR: Int = 2
    const val CLOUD_PHONE_LIST_MORE: Int = 4//列表 更多云手机
    const val CLOUD_PHONE_TYR_FLOAT: Int = 5//免费试玩浮动按钮
}
