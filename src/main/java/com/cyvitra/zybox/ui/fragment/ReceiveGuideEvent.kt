/*
 * Suspends while listening on the shared broadcast channel and passes each GuideEvent with a
 * matching tag to the handler.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.GuideEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

suspend fun CoroutineScope.receiveGuideEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(event: GuideEvent) -> Unit
) {
    broadcastChannel.openSubscription().consume { for (channelEvent in this) {
        if (channelEvent.event is GuideEvent) {
            // An empty tag list accepts every tag; otherwise the event's tag must equal one
            // listed.
            if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                // The handler runs inline, so the next event is not read until it returns.
                block.invoke(this@receiveGuideEvent, channelEvent.event as GuideEvent)
            }
        }
    } }
}
