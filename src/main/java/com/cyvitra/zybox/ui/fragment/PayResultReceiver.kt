/*
 * Subscribes to the shared broadcast channel and runs the block for every PayResultEvent whose tag
 * matches, with the caller's scope as its receiver.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.PayResultEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

class PayResultReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(event: Any) -> Unit
) {

    suspend fun invoke(scope: CoroutineScope) {
        broadcastChannel.openSubscription().consume { for (channelEvent in this) {
            val payload = channelEvent.event
            if (payload is PayResultEvent) {
                // Other event types, and tags outside a non-empty tags array, are skipped.
                if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                    block(scope, payload)
                }
            }
        } }
    }

}
