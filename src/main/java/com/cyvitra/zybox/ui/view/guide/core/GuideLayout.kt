/*
 * Draws one guide page as a full-size layer: onDraw fills an offscreen layer with the page colour
 * and clears a shape for each highlight, so the activity shows through the holes. Hint layouts
 * inflated in init are placed in onLayout beside their highlight's rect. Both passes rebuild the
 * rects from window positions, so they follow the targets where they are on each pass. Every touch
 * is consumed; a tap ends the page only if the page allows it.
 */
package com.cyvitra.zybox.ui.view.guide.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.cyvitra.zybox.ui.view.guide.model.GuidePage
import com.cyvitra.zybox.ui.view.guide.model.HighLight

/**
 * One guide page on screen: a dim layer with holes cut for the highlighted views, and each
 * highlight's hint layout placed beside it.
 */
@SuppressLint("ViewConstructor")
internal class GuideLayout(
    context: Context,
    private val page: GuidePage,
    private val controller: Controller
) : FrameLayout(context) {

    /**
     * CLEAR makes pixels transparent, which only cuts holes because onDraw draws into a saved
     * layer.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * HighLight is not a data class, so these maps are keyed by each HighLight object itself.
     */
    private val rects = HashMap<HighLight, RectF>()
    private val guideViews = HashMap<HighLight, View>()

    init {
        // FrameLayout skips onDraw unless told otherwise; without this no dim layer would be
        // drawn.
        setWillNotDraw(false)
        isClickable = true
        for (highLight in page.highLights) {
            // A highlight without a RelativeGuide gets no hint view.
            val guide = highLight.options?.relativeGuide ?: continue
            val view = LayoutInflater.from(context).inflate(guide.layoutRes, this, false)
            addView(view)
            guideViews[highLight] = view
            guide.onLayoutInflated?.invoke(view, controller)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP moves on, so one tap advances one page.
        if (event.actionMasked == MotionEvent.ACTION_UP && page.everywhereCancelable) {
            controller.showNextOrRemove()
        }
        // Touches never reach the activity below while a page shows.
        return true
    }

    /**
     * super is not called: hint views are placed only here, using the sizes FrameLayout measured.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        updateRects()
        for ((highLight, view) in guideViews) {
            val rect = rects[highLight] ?: continue
            val guide = highLight.options?.relativeGuide ?: continue
            val w = view.measuredWidth
            val h = view.measuredHeight
            var x = rect.left.toInt()
            var y = rect.top.toInt()
            when (guide.gravity) {
                // With rect top 100, bottom 200, padding 10 and h 50: BOTTOM gives y = 210, TOP
                // gives 100 - 10 - 50 = 40. Any other gravity keeps the rect's top-left corner.
                Gravity.BOTTOM -> y = (rect.bottom + guide.padding).toInt()
                Gravity.TOP -> y = (rect.top - guide.padding - h).toInt()
                Gravity.LEFT, Gravity.START -> x = (rect.left - guide.padding - w).toInt()
                Gravity.RIGHT, Gravity.END -> x = (rect.right + guide.padding).toInt()
            }
            // Keeps the hint inside the layout; a hint wider than the layout gets the range 0..0
            // and x = 0.
            x = x.coerceIn(0, (width - w).coerceAtLeast(0))
            y = y.coerceIn(0, (height - h).coerceAtLeast(0))
            view.layout(x, y, x + w, y + h)
        }
    }

    private fun updateRects() {
        val me = IntArray(2)
        // Subtracting this layout's own window position makes the rects relative to it.
        getLocationInWindow(me)
        val loc = IntArray(2)
        for (highLight in page.highLights) {
            val target = highLight.view
            target.getLocationInWindow(loc)
            // The padding widens every side: a 100x40 view at (20, 300) with padding 8 gives (12,
            // 292, 128, 348).
            val p = highLight.padding.toFloat()
            rects[highLight] = RectF(
                loc[0] - me[0] - p, loc[1] - me[1] - p,
                loc[0] - me[0] + target.width + p, loc[1] - me[1] + target.height + p
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        updateRects()
        // The layer lets CLEAR remove only the dim colour, not what lies under this view.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(page.backgroundColor)
        for (highLight in page.highLights) {
            val rect = rects[highLight] ?: continue
            when (highLight.shape) {
                HighLight.Shape.CIRCLE ->
                    canvas.drawCircle(rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2, clearPaint)
                HighLight.Shape.OVAL -> canvas.drawOval(rect, clearPaint)
                HighLight.Shape.ROUND_RECTANGLE -> {
                    val r = highLight.round.toFloat()
                    canvas.drawRoundRect(rect, r, r, clearPaint)
                }
                // With round above 0, RECTANGLE cuts the same hole as ROUND_RECTANGLE.
                HighLight.Shape.RECTANGLE -> {
                    val r = highLight.round.toFloat()
                    if (r > 0) canvas.drawRoundRect(rect, r, r, clearPaint) else canvas.drawRect(rect, clearPaint)
                }
            }
        }
        canvas.restoreToCount(save)
        // These listeners draw after the layer is merged, so their drawing sits on top and is not
        // cleared.
        for (highLight in page.highLights) {
            val rect = rects[highLight] ?: continue
            highLight.options?.onHighlightDrewListener?.onHighlightDrew(canvas, rect)
        }
    }
}
