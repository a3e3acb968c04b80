/*
 * Callback that marks one game subscribed in memory, then redraws the whole home list.
 */
package com.cyvitra.zybox.ui.adapter

import com.cyvitra.zybox.model.GameEntity

class SubscribeAction(private val gameEntity: GameEntity,private val adapter:HomeListAdapter) : () -> Unit {
    override fun invoke() {
        gameEntity.is_subscribe = true
        adapter.notifyDataSetChanged()
    }
}
