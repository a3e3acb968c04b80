/*
 * Long-press form of the item click callback, returning a Boolean like Android long-click
 * listeners.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

interface OnItemLongClickListener {

    fun onItemLongClick(
        adapter: XRecyclerViewAdapter,
        view: View,
        position: Int
    ): Boolean

}
