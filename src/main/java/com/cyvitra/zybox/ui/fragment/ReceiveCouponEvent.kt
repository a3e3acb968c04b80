/*
 * Suspends while reading broadcast channel events and hands each CouponReceiveState to the block
 * when its tag is listed, or when no tags are given.
 */
package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.CouponReceiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

suspend fun CoroutineScope.receiveCouponEvent(vararg tags: String, block: suspend CoroutineScope.(event: Any) -> Unit) {
    // consume cancels the subscription once the loop ends or throws.
    broadcastChannel.openSubscription().consume { for (channelEvent in this) {
        if (channelEvent.event is CouponReceiveState && (tags.isEmpty() || tags.contains(channelEvent.tag))) block(this@receiveCouponEvent, channelEvent.event)
    } }
}
