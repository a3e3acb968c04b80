/*
 * Long-press form of the child click callback, returning a Boolean like Android long-click
 * listeners.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

interface OnItemChildLongClickListener {

    fun onItemChildLongClick(
        adapter: XRecyclerViewAdapter,
        view: View,
        position: Int
    ): Boolean

}
