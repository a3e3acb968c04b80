/*
 * Receives the XRecyclerViewAdapter, the tapped child view and the position of its item, and
 * returns no result.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

/**
 * item 内部子view 的点击事件监听
 */
interface OnItemChildClickListener {

    fun onItemChildClick(
        adapter: XRecyclerViewAdapter,
        view: View,
        position: Int
    )

}
