/*
 * Subscribes to the shared broadcast channel and passes each PublicGiftReceiveState event,
 * filtered by tag, to the handler until the subscription ends.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.PublicGiftReceiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

/**
 * 接收游戏公共礼包领取状态事件
 */
private suspend fun CoroutineScope.receivePublicGiftReceiveStateEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(PublicGiftReceiveState) -> Unit
) {
    // consume cancels the subscription when the loop exits or the handler throws.
    broadcastChannel.openSubscription().consume { for (channelEvent in this) {
        if (channelEvent.event !is PublicGiftReceiveState) {
            continue
        }
        if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
            block(channelEvent.event as PublicGiftReceiveState)
        }
    } }
}
