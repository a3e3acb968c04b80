/*
 * Suspends, feeding each server gift receive state from the shared broadcast channel whose tag is
 * accepted to the block, until the subscription closes.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.ServerGiftReceiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

suspend fun CoroutineScope.receiveServerGiftReceiveState(
    vararg tags: String,
    block: suspend CoroutineScope.(ServerGiftReceiveState) -> Unit
) {
    broadcastChannel.openSubscription().consume { iterator().run {
        // Items reach the block one at a time, in arrival order.
        while (hasNext()) next().run {
            if (event is ServerGiftReceiveState) {
                if (tags.isEmpty() || tags.contains(tag)) {
                    block(event as ServerGiftReceiveState)
                }
            }
        }
    } }
}
