// Stand-in for the library com.angcyo.tablayout (DslTabLayout): a small working replacement written from the app's calls.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min

/**
 * A row of tabs: its child views are laid out left to right (a child whose width is 0 or
 * match_parent shares the room left over), a click on one selects it, and the selected child is
 * marked selected (View.isSelected). Selection changes go to [DslTabLayoutConfig]; a pager
 * delegate keeps a ViewPager/ViewPager2 in step. With no selection, the first tab is selected
 * after layout.
 */
open class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** The pager delegate installed by ViewPager1Delegate / ViewPager2Delegate. */
    var _viewPagerDelegate: ViewPagerDelegate? = null

    /**
     * The stub reads none of the library's tab_ XML attributes from attrs, so this config and the
     * rest of the layout start at their code defaults; the library sets them up from those
     * attributes.
     */
    var tabLayoutConfig: DslTabLayoutConfig = DslTabLayoutConfig(this)

    /** The selection state. */
    val dslSelector = DslSelector()

    /** The selected index, -1 when none. */
    var currentItemIndex: Int = -1
        private set(value) {
            field = value
            dslSelector.selectorIndexList.clear()
            if (value >= 0) dslSelector.selectorIndexList.add(value)
        }

    private val badges = HashMap<Int, TabBadgeConfig>()
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    val currentItemView: View?
        get() = if (currentItemIndex in 0 until childCount) getChildAt(currentItemIndex) else null

    /** Whether the indicator is drawn (kept; this stand-in draws none). */
    var drawIndicator: Boolean = true
        private set

    private var contentWidth = 0

    fun setDrawIndicator(draw: Boolean) {
        drawIndicator = draw
        invalidate()
    }

    /** Sets the badge of the tab at [index]; null text hides it, empty text shows a dot. */
    fun updateTabBadge(index: Int, config: TabBadgeConfig.() -> Unit) {
        badges.getOrPut(index) { TabBadgeConfig() }.config()
        invalidate()
    }

    /**
     * Here a badge is a plain red circle, or a circle with white text, centred on its tab and
     * moved by the offsets, and badgeGravity is never read; the library's badge places itself by
     * its gravity and has more style settings.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val density = resources.displayMetrics.density
        for ((index, badge) in badges) {
            val text = badge.badgeText ?: continue
            val child = if (index in 0 until childCount) getChildAt(index) else continue
            if (child.visibility != View.VISIBLE) continue
            val cx = (child.left + child.right) / 2f + badge.badgeCircleOffsetX
            val cy = (child.top + child.bottom) / 2f + badge.badgeCircleOffsetY
            val radius = if (text.isEmpty()) 4 * density else 8 * density
            canvas.drawCircle(cx, cy, radius, badgePaint)
            if (text.isNotEmpty()) {
                val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.WHITE
                    textSize = 10 * density
                    textAlign = Paint.Align.CENTER
                }
                canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            }
        }
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabLayoutConfig.config()
    }

    /** Sets [action] as the selection change block, with the single selected index. */
    fun observeIndexChange(
        config: DslTabLayoutConfig.() -> Unit = {},
        action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit
    ) {
        configTabLayoutConfig {
            config()
            onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser ->
                action(fromIndex, selectIndexList.firstOrNull() ?: -1, reselect, fromUser)
            }
        }
    }

    /** Selects the tab at [index]; with [notify] the selection change block is told. */
    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val fromIndex = currentItemIndex
        val reselect = fromIndex == index
        if (reselect && !fromUser) return
        val itemView = getChildAt(index)
        if (tabLayoutConfig.onSelectItemView(itemView, index, true, fromUser)) return
        val fromView = if (fromIndex in 0 until childCount) getChildAt(fromIndex) else null
        currentItemIndex = index
        updateSelectedState()
        scrollToCurrent()
        if (notify) {
            tabLayoutConfig.onSelectViewChange(fromView, listOf(itemView), reselect, fromUser)
            tabLayoutConfig.onSelectIndexChange(fromIndex, listOf(index), reselect, fromUser)
        }
    }

    /** Called by the pager delegates when the pager shows another page. */
    fun onPageSelected(position: Int) {
        setCurrentItem(position, true, false)
    }

    /** Re-applies the tabs' selected state and layout (after tabs were added or removed). */
    fun updateTabLayout() {
        if (currentItemIndex >= childCount) currentItemIndex = childCount - 1
        updateSelectedState()
        requestLayout()
    }

    /** Scrolls the selected tab into view. */
    fun restoreScroll() {
        scrollToCurrent()
    }

    private fun updateSelectedState() {
        for (i in 0 until childCount) tabLayoutConfig.onStyleItemView(getChildAt(i), i, i == currentItemIndex)
    }

    /**
     * The row moves only through this call from code; unlike the library, which also lets the user
     * drag and fling the tabs, the stub handles no touch scrolling.
     */
    private fun scrollToCurrent() {
        val view = currentItemView ?: return
        val range = max(0, contentWidth - measuredWidth)
        val target = view.left - (measuredWidth - view.width) / 2
        scrollTo(min(max(0, target), range), 0)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
        child.isSelected = indexOfChild(child) == currentItemIndex
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (childCount == 0) {
            currentItemIndex = -1
            badges.clear()
        } else if (currentItemIndex >= childCount) {
            currentItemIndex = childCount - 1
        }
    }

    /**
     * Only a left-to-right row is measured and laid out; the library also supports a vertical tab
     * layout through its orientation setting.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val paddingH = paddingLeft + paddingRight
        val paddingV = paddingTop + paddingBottom
        val unspecifiedWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var used = 0
        var maxHeight = 0
        val fillers = ArrayList<View>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val heightSpec = getChildMeasureSpec(heightMeasureSpec, paddingV + lp.topMargin + lp.bottomMargin, lp.height)
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT || lp.width == 0) {
                fillers.add(child)
                child.measure(getChildMeasureSpec(unspecifiedWidth, 0, ViewGroup.LayoutParams.WRAP_CONTENT), heightSpec)
            } else {
                child.measure(getChildMeasureSpec(unspecifiedWidth, 0, lp.width), heightSpec)
                used += child.measuredWidth
            }
            used += lp.marginStart + lp.marginEnd
            maxHeight = max(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        if (fillers.isNotEmpty()) {
            val room = if (widthMode == MeasureSpec.UNSPECIFIED) -1 else widthSize - paddingH - used
            val each = if (room < 0) -1 else room / fillers.size
            for (child in fillers) {
                val lp = child.layoutParams as MarginLayoutParams
                if (each >= 0) {
                    val heightSpec = getChildMeasureSpec(heightMeasureSpec, paddingV + lp.topMargin + lp.bottomMargin, lp.height)
                    child.measure(MeasureSpec.makeMeasureSpec(each, MeasureSpec.EXACTLY), heightSpec)
                }
                used += child.measuredWidth
            }
        }
        contentWidth = used + paddingH
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(contentWidth, widthSize)
            else -> contentWidth
        }
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(maxHeight + paddingV, heightSize)
            else -> maxHeight + paddingV
        }
        // children that match the height get the final height
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT && child.measuredHeight != height - paddingV - lp.topMargin - lp.bottomMargin) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(max(0, height - paddingV - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                )
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val innerHeight = b - t - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            x += lp.marginStart
            val room = innerHeight - lp.topMargin - lp.bottomMargin
            val top = paddingTop + lp.topMargin + max(0, (room - child.measuredHeight) / 2)
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + lp.marginEnd
        }
        if (currentItemIndex < 0 && childCount > 0) {
            post { if (currentItemIndex < 0 && childCount > 0) setCurrentItem(0) }
        } else {
            scrollToCurrent()
        }
    }

    override fun shouldDelayChildPressedState(): Boolean = false

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    /** The layout params of a tab. */
    open class LayoutParams : FrameLayout.LayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
