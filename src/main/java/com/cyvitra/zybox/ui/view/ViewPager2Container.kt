/*
 * Wraps a ViewPager2 so that mostly vertical drags inside it do not turn pages. onFinishInflate
 * finds the pager among the direct children. dispatchTouchEvent then tracks each gesture: it
 * records the down point, switches the pager's user input off once a move has gone further
 * vertically than horizontally, and switches it back on at up or cancel. Every event is still
 * passed on to super.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var mViewPager2: ViewPager2? = null
    private var startX = 0
    private var startY = 0
    private var disallowParentInterceptDownEvent = true

    /**
     * Only direct children are searched and the first ViewPager2 wins. Inflating without one
     * throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is ViewPager2) {
                mViewPager2 = childAt
                break
            }
        }
        if (mViewPager2 == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev!!.x.toInt()
                startY = ev.y.toInt()
            }
            // Distances are measured from the down point, not from the previous move. For example,
            // down at (100, 200) and a move to (110, 260) give disX 10 and disY 60, so swiping is
            // disabled, while equal distances leave it enabled. Once disabled, it stays off for
            // the rest of the gesture, even if the finger later moves mostly sideways.
            MotionEvent.ACTION_MOVE -> {
                val endX = ev!!.x.toInt()
                val endY = ev.y.toInt()
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                // Mostly vertical movement: keep the ViewPager2 from swiping
                if (disX < disY) {
                    mViewPager2?.isUserInputEnabled = false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startX = 0
                startY = 0
                mViewPager2?.isUserInputEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
