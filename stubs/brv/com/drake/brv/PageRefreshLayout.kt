// Stand-in for the library com.drake.brv (BRV): a small working replacement written from the app's calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.listener.OnMultiStateListener
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A SmartRefreshLayout that pages a list: [onRefresh] loads page [index] (from [startIndex]),
 * [addData] hands over a page and moves [index] on, and the content is wrapped in a [StateLayout]
 * so that [showLoading], [showEmpty] and [showContent] switch between the state views of
 * StateConfig and the list.
 */
open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("UNUSED_PARAMETER") defStyleAttr: Int = 0
) : SmartRefreshLayout(context, attrs) {

    /** The page to load next; [startIndex] on a refresh. */
    var index: Int = startIndex

    /** True once a page has been loaded. */
    var loaded: Boolean = false

    /** The StateLayout the content is wrapped in (made when the layout is inflated). */
    var stateLayout: StateLayout? = null
        private set

    /** The list inside the content, found on first use. */
    var rv: RecyclerView? = null
        get() {
            if (field == null) field = findRecyclerView(stateLayout ?: this)
            return field
        }

    private var stateEnabled = true
    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var onEmptyBlock: (View.(Any?) -> Unit)? = null
    private var onContentBlock: (View.(Any?) -> Unit)? = null
    private var onLoadingBlock: (View.(Any?) -> Unit)? = null

    private val pageListener = object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            runRefresh()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            (loadMoreBlock ?: refreshBlock)?.invoke(this@PageRefreshLayout)
        }
    }

    init {
        super.setOnRefreshLoadMoreListener(pageListener)
    }

    override fun onFinishInflate() {
        wrapContent()
        super.onFinishInflate()
    }

    /** Puts the content child (the one that is not a header or footer) into a StateLayout. */
    private fun wrapContent() {
        if (stateLayout != null) return
        var content: View? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !is RefreshComponent) {
                content = child
                break
            }
        }
        if (content == null) return
        val position = indexOfChild(content)
        val params = content.layoutParams
        removeViewAt(position)
        val state = if (content is StateLayout) content else StateLayout(context).apply {
            addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            id = View.generateViewId()
        }
        addView(state, position, params ?: generateDefaultLayoutParams())
        stateLayout = state
        state.onRefresh { runRefresh() }
        onEmptyBlock?.let { state.onEmpty(it) }
        onContentBlock?.let { state.onContent(it) }
        onLoadingBlock?.let { state.onLoading(it) }
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            findRecyclerView(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    // <editor-fold desc="blocks">

    /** The block that loads page [index]; also used for loading more when no [onLoadMore] is set. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    /** The block that loads the next page. */
    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        onEmptyBlock = block
        stateLayout?.onEmpty(block)
        return this
    }

    fun onContent(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        onContentBlock = block
        stateLayout?.onContent(block)
        return this
    }

    fun onLoading(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        onLoadingBlock = block
        stateLayout?.onLoading(block)
        return this
    }

    fun setOnMultiStateListener(listener: OnMultiStateListener): PageRefreshLayout {
        super.setOnMultiListener(listener)
        return this
    }

    /** With false the state views are not used: the content always shows. */
    fun setStateEnabled(enabled: Boolean): PageRefreshLayout {
        stateEnabled = enabled
        if (!enabled) stateLayout?.showContent()
        return this
    }

    private fun runRefresh() {
        index = startIndex
        refreshBlock?.invoke(this)
    }
    // </editor-fold>

    // <editor-fold desc="states">

    /**
     * Loads from the first page: with the content on screen through the refresh header, otherwise
     * through the loading view.
     */
    fun refresh() {
        val state = stateLayout
        if (!stateEnabled || state == null || state.loaded) {
            if (!autoRefresh()) runRefresh()
        } else {
            showLoading()
        }
    }

    /** Shows the loading view; with [refresh] the refresh block runs from page [startIndex]. */
    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        val state = stateLayout
        if (stateEnabled && state != null) {
            state.showLoading(tag, refresh = refresh)
        } else if (refresh) {
            runRefresh()
        }
    }

    /** Ends the refresh or load with no more pages, and shows the empty view. */
    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        if (stateEnabled) stateLayout?.showEmpty(tag)
        finish(true, false)
    }

    /** Ends the refresh or load and shows the content. */
    @JvmOverloads
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        finish(true, hasMore)
        if (stateEnabled) stateLayout?.showContent(tag)
    }

    /** Ends the refresh or load-more that is running; [hasMore] false ends paging. */
    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (success) loaded = true
        // a load begun through the loading view ends on the content
        if (success && stateEnabled && stateLayout?.status == Status.LOADING) stateLayout?.showContent()
        when (state) {
            RefreshState.Refreshing, RefreshState.RefreshReleased ->
                finishRefresh(0, success, !hasMore)
            RefreshState.Loading, RefreshState.LoadReleased ->
                if (hasMore) finishLoadMore(0, success, false) else finishLoadMoreWithNoMoreData()
            else -> setNoMoreData(!hasMore)
        }
    }

    /**
     * Hands over one page. On a refresh the page replaces the models (and an empty page shows the
     * empty view); on a load-more it is appended. [index] then moves to the next page.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val bindingAdapter = adapter ?: rv?.bindingAdapter
            ?: throw NullPointerException("PageRefreshLayout: no RecyclerView with a BindingAdapter")
        val refreshing = state != RefreshState.Loading && state != RefreshState.LoadReleased
        if (refreshing) {
            bindingAdapter.models = if (data == null) null else ArrayList(data)
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            bindingAdapter.addModels(data)
        }
        val more = bindingAdapter.hasMore()
        index += 1
        if (refreshing) showContent(more) else finish(true, more)
    }
    // </editor-fold>

    companion object {
        /** The first page index of every PageRefreshLayout. */
        @JvmStatic
        var startIndex = 1
    }
}
