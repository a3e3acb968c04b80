package com.cyvitra.zybox.ui.view.scrollable

import android.view.View

/**
 * Links a [ScrollableLayout] to the list of the page that is showing: the layout asks it whether
 * that list is at its top, and tells the page through [setScrollableContainerCanScroll] when the
 * list may scroll by itself (only once the header has scrolled away).
 */
class ScrollableHelper {

    /** A page whose list scrolls under the header of a [ScrollableLayout]. */
    interface ScrollableContainer {
        fun getScrollableView(): View
    }

    private var container: ScrollableContainer? = null
    private var canScrollListener: ((Boolean) -> Unit)? = null
    private var lastCanScroll: Boolean? = null

    fun setCurrentScrollableContainer(container: ScrollableContainer) {
        this.container = container
        // The new page gets the current state at once.
        lastCanScroll?.let { canScrollListener?.invoke(it) }
    }

    fun setScrollableContainerCanScroll(listener: (Boolean) -> Unit) {
        canScrollListener = listener
    }

    internal fun notifyCanScroll(canScroll: Boolean) {
        if (lastCanScroll == canScroll) return
        lastCanScroll = canScroll
        canScrollListener?.invoke(canScroll)
    }

    /** True when the page's list (if any) shows its first item at the top. */
    fun isTop(): Boolean {
        val view = try {
            container?.getScrollableView()
        } catch (e: Exception) {
            // A page whose view is not created yet has no list to scroll.
            null
        } ?: return true
        return !view.canScrollVertically(-1)
    }

    /** Lets a fling that the header could not use go on in the page's list. */
    internal fun flingContent(velocityY: Int) {
        val view = try {
            container?.getScrollableView()
        } catch (e: Exception) {
            null
        } ?: return
        when (view) {
            is androidx.recyclerview.widget.RecyclerView -> view.fling(0, velocityY)
            is android.widget.AbsListView -> view.fling(velocityY)
            is android.widget.ScrollView -> view.fling(velocityY)
            is androidx.core.widget.NestedScrollView -> view.fling(velocityY)
        }
    }
}
