/*
 * Subscribes to the shared broadcast channel and forwards each LoginFailEvent with an accepted tag
 * to the block, which runs with the caller's scope as receiver.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.LoginFailEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class LoginFailReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(event: Any) -> Unit
) {

    suspend fun invoke(scope: CoroutineScope) {
        // The subscription is cancelled when consumeEach returns or throws.
        broadcastChannel.openSubscription().consumeEach { channelEvent ->
            val payload = channelEvent.event
            if (payload is LoginFailEvent) {
                if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                    block(scope, payload)
                }
            }
        }
    }

}
