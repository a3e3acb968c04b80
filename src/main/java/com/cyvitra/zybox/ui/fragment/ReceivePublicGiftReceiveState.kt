/*
 * Suspends, feeding each public gift receive state from the shared broadcast channel whose tag is
 * accepted to the block, until the subscription closes.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.PublicGiftReceiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

suspend fun CoroutineScope.receivePublicGiftReceiveState(
    vararg tags: String,
    block: suspend CoroutineScope.(PublicGiftReceiveState) -> Unit
) {
    // consume cancels the subscription when the loop ends or the block throws.
    broadcastChannel.openSubscription().consume { iterator().run {
        while (hasNext()) next().run {
            if (event is PublicGiftReceiveState) {
                if (tags.isEmpty() || tags.contains(tag)) {
                    block(event as PublicGiftReceiveState)
                }
            }
        }
    } }
}
