/*
 * Draws three dots with a gradient band that sweeps across them. An endless ValueAnimator moves
 * offset from 0 to 1 every 900 ms. onDraw builds the gradient lazily, shifts it by offset through
 * a shader matrix and fills the dots with it. Visibility, attach and detach callbacks start the
 * animator or cancel it. A null shader, set after a style or size change, makes the next draw
 * rebuild it.
 */
package com.cyvitra.zybox.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The loading indicator of [MyStateButton]: three dots with a bright band sweeping across them
 * while the view is shown. [setLightStyle] switches to white dots for dark or coloured buttons.
 */
class SwipeGradientView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    /**
     * The band's outer color, with shineColor at its middle. setLightStyle swaps both.
     */
    private var baseColor = Color.parseColor("#C8CAD1")
    private var shineColor = Color.parseColor("#868891")
    private var shader: Shader? = null
    private var offset = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 900
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            offset = it.animatedValue as Float
            invalidate()
        }
    }

    fun setLightStyle() {
        baseColor = Color.parseColor("#80FFFFFF")
        shineColor = Color.WHITE
        // Clearing the shader makes onDraw rebuild the gradient with the new colors.
        shader = null
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default size is 36 × 16 dp, so 72 × 32 px at density 2.
        setMeasuredDimension(
            resolveSize((36 * density).toInt(), widthMeasureSpec),
            resolveSize((16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shader = null
    }

    override fun onDraw(canvas: Canvas) {
        if (width == 0 || height == 0) return
        val radius = 3 * density
        val gap = 5 * density
        // At density 2, radius 6 and gap 10 give total 56 and band 28. In a 72 px view, left is 8.
        val total = radius * 6 + gap * 2
        val left = (width - total) / 2
        val band = total / 2
        val s = shader ?: LinearGradient(
            0f, 0f, band, 0f, intArrayOf(baseColor, shineColor, baseColor), null, Shader.TileMode.CLAMP
        ).also { shader = it }
        // The band runs from left of the first dot to right of the last.
        shaderMatrix.setTranslate(left - band + (total + band) * offset, 0f)
        // In that example, the band covers -20..8 at offset 0, just left of the first dot, and
        // 64..92 at offset 1, just right of the last.
        s.setLocalMatrix(shaderMatrix)
        paint.shader = s
        for (i in 0 until 3) {
            // Dot centers are one diameter plus one gap apart, and each dot is centered
            // vertically.
            canvas.drawCircle(left + radius + i * (2 * radius + gap), height / 2f, radius, paint)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private fun updateAnimation() {
        // Runs only while it can be seen; the first call comes from the super constructor.
        @Suppress("SENSELESS_COMPARISON")
        if (animator == null) return
        // isShown also checks the ancestors, so a hidden parent stops the animation.
        if (isShown && isAttachedToWindow) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }
}
