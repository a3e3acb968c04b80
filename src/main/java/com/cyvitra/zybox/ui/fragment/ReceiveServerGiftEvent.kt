/*
 * Suspends while reading the shared broadcast channel. Each ServerGiftReceiveState event whose tag
 * passes the filter is handed to the callback.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.ServerGiftReceiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

/**
 * 接收礼包领取状态事件
 * @param tags 允许触发回调的标签 用于过滤事件，为空时不过滤
 * @param block 回调
 */
suspend inline fun CoroutineScope.receiveServerGiftEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(ServerGiftReceiveState) -> Unit
) {
    // consume cancels the subscription when the loop ends, fails or is cancelled.
    broadcastChannel.openSubscription().consume { for (bus in this) {
        val event = bus.event
        if (event is ServerGiftReceiveState
            && (tags.isEmpty() || tags.contains(bus.tag))
        ) {
            block(event)
        }
    } }
}
