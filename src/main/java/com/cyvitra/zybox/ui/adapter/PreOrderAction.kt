/*
 * Callback that pre-orders one game through GamePreOrderUtil, passing a NotifyRefreshAction so the
 * whole home list redraws.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.util.GamePreOrderUtil

class PreOrderAction(private val parent: ViewGroup,private val gameEntity: GameEntity,private val adapter: HomeListAdapter) :()->Unit{
    override fun invoke() {
        GamePreOrderUtil.preOrder(parent.context,gameEntity,gamePreOrderCallback = NotifyRefreshAction(adapter))
    }
}
