// Stand-in for the library com.drake.brv (BRV): a small working replacement written from the app's calls.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A LinearLayoutManager whose scrolling can be switched off. (Rows do not hover here.) */
open class HoverLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    fun isScrollEnabled(): Boolean = scrollEnabled

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
