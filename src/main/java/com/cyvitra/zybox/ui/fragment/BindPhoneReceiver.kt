package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.BindPhoneEvent
import kotlinx.coroutines.CoroutineScope

class BindPhoneReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(event: Any) -> Unit
) {

    suspend fun invoke(scope: CoroutineScope) {
        for (channelEvent in broadcastChannel.openSubscription()) {
            val payload = channelEvent.event
            if (payload is BindPhoneEvent) {
                if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                    // block receives the payload typed as Any, so handlers must cast it back to
                    // BindPhoneEvent.
                    block(scope, payload)
                }
            }
        }
    }

}
