/*
 * Immutable record holding an order number, amount, balance, remark, timestamp and type.
 */
package com.cyvitra.zybox.model

data class FBModel(
    val order_sn: String,
    val amount: Int,
    val balance: Int,
    val remark: String,
    val create_ts: Long,
    val type: Int
)
