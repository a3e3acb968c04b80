package com.cyvitra.zybox.manager.event

import com.cyvitra.zybox.model.CouponModel

/**
 * @Description 和云手机相关的事件push
 */
object CloudEventManager {

    /**
     * 悬浮球下载游戏入口点击 - 统计
     */
    fun cloudPhoneFloatBallDownloadGameClick(packageName: String) {
        StatisticManager.getEventCore()
            .pushEvent(
                "cloud_phone_float_ball_download_click",
                hashMapOf(
                    "package" to packageName
                )
            )
    }

    /**
     * 云手机 - 悬浮球和我的按钮的操作
     * @param action 1一键连接 2分辨率调节 3云手机集控 4更新应用 5退出 6清除数据 7更多 8截屏 9录屏 10音量+ 11音量- 12音量静音 13键盘 14WiFi网络 15上传文件 16直连设备
     * @param phoneId 云手机id
     */
    fun cloudPhoneActionClick(action: Int, phoneId: String) {
        StatisticManager.getEventCore()
            .pushEvent(
                "cloud_phone_action",
                hashMapOf(
                    "action" to action,
                    "phoneId" to phoneId
                )
            )
    }

    /**
     * 云手机 - 更新应用
     * @param action 更新应用类型1一键更新全部应用2一键更新新版3更新单游戏
     */
    fun cloudPhoneUpdateApp(action: Int, userPhoneId: String?, pkg: String?, appName: String?) {
        // Null arguments stay in the map as null values instead of being dropped.
        StatisticManager.getEventCore()
            .pushEvent(
                "cloud_phone_update_app",
                hashMapOf(
                    "action" to action,
                    "userPhoneId" to userPhoneId,
                    "pkg" to pkg,
                    "appName" to appName,
                )
            )
    }

    /**
     * 云手机 - 跳转产品列表的点击 - 统计
     * @param enterType 入口（与 CloudAppManager.buyCloudPhone 的 enterType 相同）
     */
    fun jumpCloudProductListClick(enterType: Int) {
        StatisticManager.getEventCore()
            .pushEvent(
                "cloud_phone_jump_product_list_click",
                hashMapOf(
                    "enter_type" to enterType
                )
            )
    }

    /**
     * 云手机-产品列表曝光--push
     * @param pageType 1套餐页面 2会员中心页面
     * @param isRenewal 是否续费
     */
    fun cloudProductListExposure(pageType: Int, isRenewal: Boolean) {
        StatisticManager.getEventCore()
            .pushEvent(
                "cloud_phone_product_list_exposure",
                hashMapOf(
                    "page_type" to pageType,
                    "status" to if (isRenewal) 2 else 1,
                )
            )
    }

    /**
     * 云手机 - 选择的商品，点击‘立即支付’，唤起支付之前 - 统计
     */
    fun cloudPhonePayClick(
        pageType: Int,//1套餐页面 2会员中心页面
        isRenewal: Boolean,//是否续费
        productId: Int?,//商品id
        priceId: String?,//折扣价id
        amount: Double?,//支付金额 按分算
        num: Int,//购买台数
        payChannel: Int,//支付方式  0站内/线上支付 1 微信 2 ali
        coupon: List<CouponModel>?,//是否选择优惠券
        tag: List<String>?,//是否选择礼品
    ) {
        // Only the first checked coupon is reported. With a null list or none checked,
        // is_use_coupon is false and coupon_amount is absent.
        val couponSelected = coupon?.firstOrNull { it.checked }
        // Renewal is sent as status 2 and a first purchase as 1.
        val hashMap = hashMapOf(
            "page_type" to pageType,
            "product_id" to productId,
            "status" to if (isRenewal) 2 else 1,
            "price_id" to priceId,
            "pay_amount" to amount,
            "buy_num" to num,
            "pay_type" to payChannel,
        ).apply {
            put("is_use_coupon", couponSelected != null)
            couponSelected?.run {
                // fee is divided by 100 as a float: fee 1500 gives 15.0.
                put("coupon_amount", fee / 100f)
            }
            // Only the first tag is sent, and an empty or null list omits the key.
            if (!tag.isNullOrEmpty()) put("tag", tag[0])
        }
        StatisticManager.getEventCore()
            .pushEvent(
                "cloud_phone_pay_click",
                hashMap
            )
    }

    /**
     * 云手机 - 支付结果的push
     * @param pageType 1套餐页面 2会员中心页面
     * @param isRenewal 是否续费
     * @param productId 商品id
     * @param priceId 折扣价id
     * @param isSuccess 是否支付成功
     * @param payAmount 支付金额 按分算
     * @param payChannel 支付方式  0站内/线上支付 1 微信 2 ali
     * @param coupon 是否选择优惠券
     * @param num 购买台数
     * @param tag 是否选择礼品
     */
    fun cloudPhonePayResult(
        pageType: Int,//1套餐页面 2会员中心页面
        isRenewal: Boolean,//是否续费
        productId: Int?,//商品id
        priceId: String?,//折扣价id
        isSuccess: Boolean,//是否支付成功
        payAmount: String?,//支付金额 按分算
        payChannel: Int,//支付方式  0站内/线上支付 1 微信 2 ali

        coupon: List<CouponModel>?,//是否选择优惠券 可选
        num: Int,//购买台数
        tag: List<String>?,//是否选择礼品
    ) {
        val couponSelected = coupon?.firstOrNull { it.checked }
        // Same fields as the pay click plus is_success, but here pay_amount arrives as a String
        // and is sent unchanged.
        val hashMap = hashMapOf(
            "page_type" to pageType,
            "product_id" to productId,
            "status" to if (isRenewal) 2 else 1,
            "price_id" to priceId,
            "is_success" to isSuccess,
            "pay_amount" to payAmount,
            "buy_num" to num,
            "pay_type" to payChannel,
        ).apply {
            put("is_use_coupon", couponSelected != null)
            couponSelected?.run {
                put("coupon_amount", fee / 100f)
            }
            if (!tag.isNullOrEmpty()) put("tag", tag[0])
        }
        StatisticManager.getEventCore()
            .pushEvent(
                "cloud_phone_pay_result",
                hashMap
            )
    }

}
