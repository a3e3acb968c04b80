package com.cyvitra.zybox.ui.view.scrollable

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A vertical layout whose first child is a header and whose second child (a pager of lists) fills
 * the height below it. Dragging up first scrolls the header away; once it is gone the current
 * page's list scrolls. Dragging down scrolls the list back to its top, then brings the header back.
 * The page's list is told through [helper] when it may scroll on its own.
 */
class ScrollableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Called on every change of the header offset: (layout, currentY, maxY, oldY). */
    fun interface OnScrollListener {
        fun onScroll(layout: ScrollableLayout, currentY: Int, maxY: Int, oldY: Int)
    }

    val helper = ScrollableHelper()

    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var onScrollListener: OnScrollListener? = null
    private var canScroll = true
    private var maxY = 0
    private var downX = 0f
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        orientation = VERTICAL
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScrollListener = listener
    }

    /** With false the header stays where it is and every drag goes to the page's list. */
    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
        if (!canScroll) scroller.forceFinished(true)
    }

    fun isHeaderGone() = scrollY >= maxY

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val header = getChildAt(0)
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0)
            maxY = header.measuredHeight
        }
        // The content below gets the whole height, so it fills the screen once the header is gone.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY)
        )
        if (childCount > 1) {
            val content = getChildAt(1)
            content.measure(
                getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, content.layoutParams.width),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (scrollY > maxY) scrollTo(0, maxY)
        helper.notifyCanScroll(isHeaderGone())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canScroll) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastY = ev.y
                dragging = false
                if (!scroller.isFinished) scroller.forceFinished(true)
                obtainTracker().addMovement(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (abs(dy) > touchSlop && abs(dy) > abs(ev.x - downX)) {
                    // Up while the header shows, or down while the list is at its top and the
                    // header is (partly) gone: the header moves, not the list.
                    val up = dy < 0
                    if ((up && !isHeaderGone()) || (!up && scrollY > 0 && helper.isTop())) {
                        dragging = true
                        lastY = ev.y
                        parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> recycleTracker()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!canScroll) return false
        obtainTracker().addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = (lastY - ev.y).toInt()
                if (!dragging && abs(ev.y - downY) > touchSlop) dragging = true
                if (dragging && dy != 0) {
                    scrollBy(0, dy)
                    lastY = ev.y
                }
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker?.let {
                    it.computeCurrentVelocity(1000, maxFling.toFloat())
                    val vy = -it.yVelocity.toInt()
                    if (dragging && abs(vy) > minFling) {
                        scroller.fling(0, scrollY, 0, vy, 0, 0, 0, maxY)
                        postInvalidateOnAnimation()
                    }
                }
                dragging = false
                recycleTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                recycleTracker()
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            if (scroller.currY >= maxY && scroller.currVelocity > 0 && scroller.finalY >= maxY) {
                // The header is gone with speed left over: the list carries on with it.
                helper.flingContent(scroller.currVelocity.toInt())
                scroller.forceFinished(true)
            } else {
                postInvalidateOnAnimation()
            }
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        val newY = y.coerceIn(0, maxY.coerceAtLeast(0))
        val oldY = scrollY
        if (newY == oldY) return
        super.scrollTo(0, newY)
        helper.notifyCanScroll(isHeaderGone())
        onScrollListener?.onScroll(this, newY, maxY, oldY)
    }

    private fun obtainTracker(): VelocityTracker =
        velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }

    private fun recycleTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scroller.forceFinished(true)
        recycleTracker()
    }
}
