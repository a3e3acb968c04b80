package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.LoginEvent
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receiveLoginEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(event: LoginEvent) -> Unit
) {
    // Never returns on its own; cancel the calling scope to stop listening.
    for (channelEvent in broadcastChannel.openSubscription()) {
        if (channelEvent.event is LoginEvent) {
            // Empty tags accept every tag; the block runs inline, delaying later events.
            if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                block.invoke(this, channelEvent.event as LoginEvent)
            }
        }
    }
}
