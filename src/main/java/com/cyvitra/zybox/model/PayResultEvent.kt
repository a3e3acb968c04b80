package com.cyvitra.zybox.model

/**
 * 该类用于存储支付结果
 * code: 结果码
 * msg: 结果信息
 * data: 结果数据
 */
data class PayResultEvent(
    val code: Int,
    val msg: String,
    val data: HashMap<String, Any>
)
