/*
 * Claims a touch gesture from its ancestors once a drag passes the system touch slop in the
 * configured direction. Direction is decided on move events and stays latched until up or cancel
 * resets it. The layout never intercepts for itself and only sets its parent's interception flag.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class RefreshSlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Latched true once the drag direction is recognised; it is cleared on down, up and cancel.
     */
    private var isDragged = false
    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * Scaled system distance a finger must travel before a move counts as a drag.
     */
    private val touchSlop: Int

    private val HORIZONTAL = 0//水平滑动

    private val VERTICAL = 1//竖直滑动

    /**
     * Set only here, so horizontal detection is used.
     */
    private var orientation = HORIZONTAL

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDragged = false
            }
            MotionEvent.ACTION_CANCEL -> {
                isDragged = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                isDragged = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                // Once latched, the distances are not re-measured, so ancestors stay blocked for
                // the rest of the gesture.
                if (!isDragged) {
                    var moveX = ev.x
                    var moveY = ev.y
                    val disX = abs(moveX - downX)
                    val disY = abs(moveY - downY)
                    if (orientation == HORIZONTAL) {
                        // Example: with a slop of 8, a move of 12 horizontally and 5 vertically
                        // latches the drag, while 6 horizontally does not.
                        isDragged = disX > touchSlop && disX > disY
                    } else if (orientation == VERTICAL) {
                        isDragged = disY > touchSlop && disY > disX
                    }
                }
                // Runs on every move, so before the threshold is passed it keeps leaving
                // interception to the ancestors.
                parent.requestDisallowInterceptTouchEvent(isDragged)
            }

        }

        return super.onInterceptTouchEvent(ev)
    }
}
