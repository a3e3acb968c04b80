package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.PublicGiftReceiveState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receivePublicGiftReceiveState(
    vararg tags: String,
    block: suspend CoroutineScope.(event: PublicGiftReceiveState) -> Unit
) {
    // Loops until the coroutine is cancelled; events before this subscription are not delivered.
    for (channelEvent in broadcastChannel.openSubscription()) {
        if (channelEvent.event is PublicGiftReceiveState) {
            // Empty tags match all.
            if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                block.invoke(this, channelEvent.event as PublicGiftReceiveState)
            }
        }
    }
}
