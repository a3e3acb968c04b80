/*
 * Listens on the shared broadcast channel and hands each login event with an accepted tag to the
 * block, suspending until the subscription closes.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.LoginEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

suspend fun CoroutineScope.receiveLoginEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(LoginEvent) -> Unit
) {
    broadcastChannel.openSubscription().consume { iterator().run {
        while (hasNext()) next().run {
            if (event is LoginEvent) {
                // Calling with no tags accepts events under any tag.
                if (tags.isEmpty() || tags.contains(tag)) {
                    block(event as LoginEvent)
                }
            }
        }
    } }
}
