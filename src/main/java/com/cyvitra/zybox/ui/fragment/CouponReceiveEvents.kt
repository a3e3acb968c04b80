/*
 * Reads every event from a new broadcast channel subscription and hands each CouponReceiveState
 * whose tag passes the filter to the callback. The call suspends until the subscription ends.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.CouponReceiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

/**
 * 扩展函数：广播通道收取[CouponReceiveState]事件
 * @param tags 事件标签，为空时接收所有标签
 * @param block 收到事件后的回调
 */
suspend fun CoroutineScope.receiveCouponEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(CouponReceiveState) -> Unit
) {
    // consume cancels the subscription when the loop exits or the coroutine is cancelled.
    broadcastChannel.openSubscription().consume { iterator().apply {
        while (hasNext()) {
            val event = next()

            if (event.event is CouponReceiveState){
                // Empty tags accept every tag; with tags ("a"), an event tagged "b" is skipped.
                if (tags.isEmpty() || tags.contains(event.tag)) {
                    block(this@receiveCouponEvents, event.event as CouponReceiveState)
                }
            }
        }
    } }
}
