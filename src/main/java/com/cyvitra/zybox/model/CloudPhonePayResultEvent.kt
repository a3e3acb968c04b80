package com.cyvitra.zybox.model

/**
 * 云手机购买结果事件
 * success: 是否支付成功
 * isRenewal: 是否是续费
 */
data class CloudPhonePayResultEvent(
    val success: Boolean,
    val isRenewal: Boolean
)
