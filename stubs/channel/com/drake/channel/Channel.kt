// Stand-in for the library com.drake.channel (Channel): a small working replacement written from the app's calls.
@file:JvmName("ChannelKt")
@file:Suppress("DEPRECATION", "OPT_IN_USAGE")

package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/** The one channel every event goes through; each receiver opens its own subscription. */
@JvmField
// a roomy buffer: a receiver that stopped consuming (its owner gone without ON_DESTROY) holds up every send once it lags by this many events
val broadcastChannel: BroadcastChannel<ChannelEvent<Any>> = BroadcastChannel(4096)

/** Sends an event (with an optional tag) to every receiver, from the main thread. */
@JvmOverloads
fun sendEvent(event: Any, tag: String? = null): Job = ChannelScope().launch {
    broadcastChannel.send(ChannelEvent(event, tag))
}

/** The same, called on the event: user.sendEvent(). */
@JvmName("sendEventOf")
fun Any.sendEvent(tag: String? = null): Job = sendEvent(this, tag)

/**
 * Runs [block] on the main thread for each event of type [T] sent after this call (with one of
 * [tags], or any tag when none are given), until the owner reaches [lifeEvent].
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String? = emptyArray(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = ChannelScope(this, lifeEvent).launch {
    // consumeEach closes the subscription when the receiver stops: a dead one would fill its buffer and hold up every send
    broadcastChannel.openSubscription().consumeEach { bus ->
        val event = bus.event
        if (event is T && (tags.isEmpty() || tags.contains(bus.tag))) block(event)
    }
}

/** Like receiveEvent, not bound to a lifecycle: cancel the returned Job to stop it. */
inline fun <reified T> receiveEventHandler(
    vararg tags: String? = emptyArray(),
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = ChannelScope().launch {
    // consumeEach closes the subscription when the receiver stops: a dead one would fill its buffer and hold up every send
    broadcastChannel.openSubscription().consumeEach { bus ->
        val event = bus.event
        if (event is T && (tags.isEmpty() || tags.contains(bus.tag))) block(event)
    }
}
