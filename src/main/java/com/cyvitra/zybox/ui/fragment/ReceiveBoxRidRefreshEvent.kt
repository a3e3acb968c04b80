/*
 * Suspends the caller while listening on the shared broadcast channel and runs the handler for
 * each BoxRidRefreshEvent whose tag matches.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.BoxRidRefreshEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

suspend fun CoroutineScope.receiveBoxRidRefreshEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(event: BoxRidRefreshEvent) -> Unit
) {
    // consume cancels the subscription once the loop ends, whether by channel close, cancellation
    // or a handler exception.
    broadcastChannel.openSubscription().consume { for (channelEvent in this) {
        if (channelEvent.event is BoxRidRefreshEvent) {
            if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                block.invoke(this@receiveBoxRidRefreshEvent, channelEvent.event as BoxRidRefreshEvent)
            }
        }
    } }
}
