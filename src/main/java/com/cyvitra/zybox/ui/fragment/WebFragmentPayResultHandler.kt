/*
 * Serializes the whole payment result event and passes it to the pay handler's callback, which
 * answers the page's "pay" call.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.PayResultEvent

/**
 * Web Fragment 支付结果事件处理
 */
internal suspend fun onPayResultEvent(
    event: PayResultEvent,
    payHandler: PayJsHandler,
) {
    val json = GsonUtils.toJson(event)
    payHandler.callback(json)
}
