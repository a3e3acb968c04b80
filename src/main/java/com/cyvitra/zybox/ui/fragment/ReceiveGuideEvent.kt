package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.GuideEvent
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receiveGuideEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(event: GuideEvent) -> Unit
) {
    // Suspends until cancelled or the channel closes; only events sent after subscribing arrive.
    for (channelEvent in broadcastChannel.openSubscription()) {
        if (channelEvent.event is GuideEvent) {
            // Empty tags accept every tag.
            if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                block.invoke(this, channelEvent.event as GuideEvent)
            }
        }
    }
}
