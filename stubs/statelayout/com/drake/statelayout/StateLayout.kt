// Stand-in for the library com.drake.statelayout (StateLayout): a small working replacement written from the app's calls.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * A FrameLayout that shows either its content (the children it was given) or one of the state
 * views (loading, empty, error), inflated on first use from its own layout ids or, when those are
 * unset, from [StateConfig].
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The state shown now. */
    var status: Status = Status.CONTENT
        private set

    /** True once the content has been shown after a load. */
    var loaded: Boolean = false

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        set(value) {
            if (field != value) removeStateView(Status.EMPTY)
            field = value
        }

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
        set(value) {
            if (field != value) removeStateView(Status.LOADING)
            field = value
        }

    @LayoutRes
    var errorLayout: Int = View.NO_ID
        set(value) {
            if (field != value) removeStateView(Status.ERROR)
            field = value
        }

    private val stateViews = HashMap<Status, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun onLoading(block: View.(tag: Any?) -> Unit): StateLayout {
        onLoading = block
        return this
    }

    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    fun onContent(block: View.(tag: Any?) -> Unit): StateLayout {
        onContent = block
        return this
    }

    /** The block run by [showLoading] (with refresh) and [refresh] to load the data. */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    /**
     * Shows the loading view. With [refresh] the refresh block runs too; with [silent] the view is
     * left as it is and only the refresh block runs.
     */
    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (silent) {
            if (refresh) onRefresh?.invoke(this, tag)
            return
        }
        show(Status.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        show(Status.EMPTY, tag)
    }

    @JvmOverloads
    fun showError(tag: Any? = null) {
        show(Status.ERROR, tag)
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        loaded = true
        show(Status.CONTENT, tag)
    }

    /** Loads again: shows the loading view and runs the refresh block. */
    fun refresh() {
        showLoading()
    }

    private fun layoutOf(status: Status): Int = when (status) {
        Status.EMPTY -> if (emptyLayout != View.NO_ID) emptyLayout else StateConfig.emptyLayout
        Status.LOADING -> if (loadingLayout != View.NO_ID) loadingLayout else StateConfig.loadingLayout
        Status.ERROR -> if (errorLayout != View.NO_ID) errorLayout else StateConfig.errorLayout
        Status.CONTENT -> View.NO_ID
    }

    private fun blockOf(status: Status): (View.(Any?) -> Unit)? = when (status) {
        Status.EMPTY -> onEmpty ?: StateConfig.onEmptyBlock
        Status.LOADING -> onLoading ?: StateConfig.onLoadingBlock
        Status.ERROR -> onError ?: StateConfig.onErrorBlock
        Status.CONTENT -> onContent ?: StateConfig.onContentBlock
    }

    private fun stateView(status: Status): View? {
        stateViews[status]?.let { return it }
        val layout = layoutOf(status)
        if (layout == View.NO_ID || layout == 0) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        stateViews[status] = view
        addView(view)
        return view
    }

    private fun removeStateView(status: Status) {
        stateViews.remove(status)?.let { removeView(it) }
    }

    private fun contentViews(): List<View> {
        val states = stateViews.values
        return (0 until childCount).map { getChildAt(it) }.filter { it !in states }
    }

    private fun show(status: Status, tag: Any?) {
        val target = if (status == Status.CONTENT) null else stateView(status)
        // A state with no layout leaves the content on screen.
        val showContent = status == Status.CONTENT || target == null
        // hidden content keeps its layout (a pager under the loading view still builds its pages)
        for (view in contentViews()) view.visibility = if (showContent) View.VISIBLE else View.INVISIBLE
        for ((s, view) in stateViews) view.visibility = if (s == status && !showContent) View.VISIBLE else View.GONE
        this.status = status
        val shown = target ?: contentViews().firstOrNull() ?: this
        blockOf(status)?.invoke(shown, tag)
    }
}
