package com.zenvono.game

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * The game center's event bus (Otto): posts reach the @Subscribe methods of registered objects.
 */
object EventBusHelper {
    private val bus = Bus(ThreadEnforcer.ANY)

    fun post(event: Any) = bus.post(event)

    fun register(subscriber: Any) = bus.register(subscriber)

    fun unregister(subscriber: Any) = bus.unregister(subscriber)
}
