/*
 * Subscribes to the shared broadcast channel and hands each AttestEvent whose tag matches the
 * given tags to the block, running it with the caller's scope as receiver.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.AttestEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

class AttestReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(event: Any) -> Unit
) {

    suspend fun invoke(scope: CoroutineScope) {
        broadcastChannel.openSubscription().consume { for (channelEvent in this) {
            val payload = channelEvent.event
            if (payload is AttestEvent) {
                // An empty tags array accepts every tag.
                if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                    block(scope, payload)
                }
            }
        } }
    }

}
