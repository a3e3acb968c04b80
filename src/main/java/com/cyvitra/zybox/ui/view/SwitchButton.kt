/*
 * A drawn on/off switch that implements Checkable. A click calls toggle, which goes through
 * setChecked. setChecked ignores a value that is already set, animates progress toward 0 or 1 and
 * then tells the listener. onDraw reads progress to blend the track color and place the thumb, so
 * the state and the drawing stay linked only through progress.
 */
package com.cyvitra.zybox.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.cyvitra.zybox.R

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it; every change of
 * the checked state (by tap or by [setChecked]) is reported to the listener.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton, isChecked: Boolean)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val density = resources.displayMetrics.density
    /**
     * The logical state. It changes at once, while progress catches up during the animation.
     */
    private var checked = false
    private var listener: OnCheckedChangeListener? = null

    /** 0 = thumb at the off end, 1 = at the on end; animated between the two. */
    private var progress = 0f
    private var animator: ValueAnimator? = null

    var checkedColor = context.getColor(R.color.main_color)
    var uncheckedColor = Color.parseColor("#DDDFE6")

    init {
        isClickable = true
        // The click listener checks isEnabled itself before it toggles.
        setOnClickListener { if (isEnabled) toggle() }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Setting the same value again neither animates nor notifies.
        if (this.checked == checked) return
        this.checked = checked
        animateTo(if (checked) 1f else 0f)
        // The listener runs after the state has changed. It is called for both taps and code
        // calls.
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled switch is drawn at half opacity.
        alpha = if (enabled) 1f else 0.5f
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        // When detached, there is no animation and the thumb jumps to the target.
        if (!isAttachedToWindow) {
            progress = target
            invalidate()
            return
        }
        // The animation starts from the current progress, so reversing halfway through continues
        // from where the thumb is.
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = 150
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default content is 44 × 24 dp, with padding added on top.
        setMeasuredDimension(
            resolveSize((44 * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((24 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        // The track's ends are half circles because the radius is half the height.
        val radius = h / 2
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + w, paddingTop + h)
        paint.color = blend(uncheckedColor, checkedColor, progress)
        canvas.drawRoundRect(rect, radius, radius, paint)
        val inset = 2 * density
        val thumbRadius = radius - inset
        // At 88 × 48 px, the radius is 24 and the thumb center moves from left + 24 (off) to left
        // + 64 (on).
        val cx = rect.left + radius + (w - 2 * radius) * progress
        paint.color = Color.WHITE
        canvas.drawCircle(cx, rect.centerY(), thumbRadius, paint)
    }

    private fun blend(from: Int, to: Int, f: Float): Int {
        // A linear mix per channel, truncated. For example, halfway between 0 and 255 gives 127.
        fun mix(a: Int, b: Int) = (a + (b - a) * f).toInt()
        return Color.argb(
            mix(Color.alpha(from), Color.alpha(to)), mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)), mix(Color.blue(from), Color.blue(to))
        )
    }
}
