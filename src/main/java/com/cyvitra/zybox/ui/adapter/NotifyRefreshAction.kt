/*
 * Callback that redraws every row of the given home list adapter.
 */
package com.cyvitra.zybox.ui.adapter

class NotifyRefreshAction(private val adapter:HomeListAdapter) : ()->Unit {
    override fun invoke() {
        adapter.notifyDataSetChanged()
    }
}
