/*
 * Subscribes to the shared broadcast channel and hands each LoginEvent to the handler, suspending
 * while the subscription stays open.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.LoginEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

/**
 * 接收登录事件
 */
private suspend fun CoroutineScope.receiveLoginEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(LoginEvent) -> Unit
) {
    broadcastChannel.openSubscription().consume { for (channelEvent in this) {
        if (channelEvent.event !is LoginEvent) {
            continue
        }
        // An empty tags list accepts every tag; otherwise the event's tag must match one of those
        // given.
        if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
            block(channelEvent.event as LoginEvent)
        }
    } }
}
