/*
 * Listens on the shared broadcast channel and runs the block for each BindPhoneEvent whose tag
 * passes the filter, using the caller's scope as receiver.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.BindPhoneEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

class BindPhoneReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(event: Any) -> Unit
) {

    suspend fun invoke(scope: CoroutineScope) {
        // consume cancels the subscription once the loop exits or throws.
        broadcastChannel.openSubscription().consume { for (channelEvent in this) {
            val payload = channelEvent.event
            if (payload is BindPhoneEvent) {
                if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                    block(scope, payload)
                }
            }
        } }
    }

}
