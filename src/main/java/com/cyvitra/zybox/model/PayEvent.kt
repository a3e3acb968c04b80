package com.cyvitra.zybox.model

/**
 * 支付结果事件，发给网页
 * @param code 结果码
 * @param payOrder 支付的订单，可为空
 */
data class PayEvent(val code: Int, val payOrder: PayOrder? = null) {

    data class PayOrder(val orderNo: String?)
}
