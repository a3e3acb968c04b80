/*
 * Callback for a tap on a list item, given the adapter, view and position.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

interface OnItemClickListener {

    fun onItemClick(
        adapter: XRecyclerViewAdapter,
        view: View,
        position: Int
    )

}
