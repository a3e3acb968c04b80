/*
 * Listens on the shared broadcast channel and passes each ServerGiftReceiveState event to the
 * handler, suspending the caller while it runs.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.ServerGiftReceiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

/**
 * 接收游戏区服礼包领取状态事件
 */
private suspend fun CoroutineScope.receiveServerGiftReceiveStateEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(ServerGiftReceiveState) -> Unit
) {
    broadcastChannel.openSubscription().consume { for (channelEvent in this) {
        // Events of any other type are skipped before the tag check, so the handler sees only this
        // state type.
        if (channelEvent.event !is ServerGiftReceiveState) {
            continue
        }
        if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
            block(channelEvent.event as ServerGiftReceiveState)
        }
    } }
}
