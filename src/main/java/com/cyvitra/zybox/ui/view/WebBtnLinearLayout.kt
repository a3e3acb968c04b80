/*
 * A rounded, outlined linear layout that the user can drag around the screen.
 * onInterceptTouchEvent lets taps reach the children but takes over the gesture once the finger
 * passes the system touch slop. onTouchEvent then moves the view by each step of the finger and
 * keeps it inside the display. Both handlers share xDown and yDown, so the down point recorded
 * during interception is the starting point for the first move.
 */
package com.cyvitra.zybox.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewConfiguration
import net.csdn.roundview.RoundLinearLayout

class WebBtnLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundLinearLayout(context, attrs, defStyleAttr) {

    private var xDown = 0f
    private var yDown = 0f
    private var displayMetrics = DisplayMetrics()
    /**
     * System touch slop in pixels, read once in init.
     */
    private var touchSlop = 0

    init {

        setRadius(100F)
        setStrokeColor(Color.parseColor("#FF979797"))
        setStrokeWidth(0.5F)

        val cfg = ViewConfiguration.get(context)
        touchSlop = cfg.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDown = ev.rawX //get first touch position
                yDown = ev.rawY
            }
            // For example, with a touch slop of 8, a 10-pixel move on either axis claims the
            // gesture, while smaller jitter leaves the tap to the child.
            MotionEvent.ACTION_MOVE -> {
                // Intercept once the finger has moved beyond the touch slop
                if (Math.abs(ev.rawX - xDown) > touchSlop || Math.abs(ev.rawY - yDown) > touchSlop) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                xDown = ev!!.rawX
                yDown = ev.rawY
                return true
            }
            // Raw screen coordinates are used because the view itself moves. xDown and yDown are
            // reset after each step, so every delta is counted from the previous move. The context
            // must be an Activity so the real display size can be read.
            MotionEvent.ACTION_MOVE -> {
                var moveX = ev!!.rawX - xDown
                var moveY = ev.rawY - yDown
                x += moveX
                y += moveY
                (context as Activity).windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                // Clamps each coordinate to the range 0 to screen size minus view size. On a
                // 1080-pixel-wide display, a 200-pixel view at x 950 is pulled back to 880, and a
                // negative x becomes 0.
                x = 0f.coerceAtLeast(
                    (displayMetrics.widthPixels - width).toFloat().coerceAtMost(
                        x
                    )
                )
                y = 0f.coerceAtLeast(
                    (displayMetrics.heightPixels - height).toFloat().coerceAtMost(
                        y
                    )
                )
                xDown = ev.rawX
                yDown = ev.rawY
                return true
            }
        }
        return super.onTouchEvent(ev)
    }
}
