/*
 * Shows adapter items one at a time as a rolling stack. Setting the adapter clears the view and
 * adds the first item, and each add posts the next one second later until every position has been
 * shown. At most maxFlowCount children stay on screen: the oldest is removed and each older child
 * fades one step per add. When positions run out, the whole view fades to transparent and isStop
 * is set.
 */
package com.zenvono.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class CommentFlowView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var adapter: Adapter? = null
        set(value) {
            field = value
            // Cancels any pending add and restores full alpha, so a new adapter starts from
            // position 0 even after an earlier fade-out.
            reset()
            addNextItem()
        }

    var isStop = false

    var curIndex: Int = 0

    var maxFlowCount = 3

    private val repeatDelay: Long = 1000L

    // Kept as a single Runnable instance so removeCallbacks can cancel it
    private val repeatAction = Runnable { addNextItem() }

    private fun fadeView(view: View, s: Float, e: Float) {
        view.alpha = s
        view.animate().setDuration(repeatDelay).alpha(e).start()
    }

    private fun addNextItem() {
        val adapter: Adapter = this.adapter ?: return
        val count = adapter.getCount2()
        // An empty adapter also ends the cycle, and only a later adapter assignment starts it
        // again.
        if (0 == count || curIndex >= count) {
            fadeOut()
            this.isStop = true
            return
        }
        val comparator = adapter.getView(curIndex, this)
        if (childCount >= maxFlowCount) {
            removeViewAt(0)
        }
        addView(comparator)
        // Walk from the newest child to the oldest; every older child fades one step further
        var i = childCount - 1
        var index = 0
        while (i >= 0) {
            if (index > 0) {
                // With maxFlowCount 3 the unit is 0.5: the second-newest child fades from 1 to 0.5
                // and the oldest from 0.5 to 0, so it is invisible just before removal.
                val alphaUnit = 1f / (maxFlowCount - 1)
                val a = 1 - (index - 1) * alphaUnit
                fadeView(getChildAt(i), a, a - alphaUnit)
            }
            --i
            ++index
        }
        ++curIndex
        postDelayed(repeatAction, repeatDelay)
    }

    private fun reset() {
        removeCallbacks(repeatAction)
        this.curIndex = 0
        this.isStop = false
        removeAllViews()
        this.alpha = 1f
    }

    private fun fadeOut() {
        this.animate().setDuration(repeatDelay)
                .alpha(0f)
                .start()
    }

    abstract class Adapter {

        abstract fun getView(position: Int, parent: ViewGroup): View

        abstract fun getCount2(): Int

    }
}
