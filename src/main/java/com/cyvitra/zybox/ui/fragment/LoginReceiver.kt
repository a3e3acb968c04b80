/*
 * Waits on the shared broadcast channel for LoginEvent values and runs the block for each one
 * whose tag is accepted, with the caller's scope as receiver.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.LoginEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class LoginReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(event: Any) -> Unit
) {

    suspend fun invoke(scope: CoroutineScope) {
        broadcastChannel.openSubscription().consumeEach { channelEvent ->
            val payload = channelEvent.event
            if (payload is LoginEvent) {
                // An empty tags array lets every tag through.
                if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                    block(scope, payload)
                }
            }
        }
    }

}
