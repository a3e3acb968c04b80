/*
 * Draws the banner page indicator as a translucent dark rounded box with centred text such as 2/5.
 * With fewer than two pages it keeps the base size and draws nothing.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator
import com.youth.banner.util.BannerUtils

class BannerNumIndicator @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    /**
     * 文字背景的宽和高
     */
    private var mWidth = BannerUtils.dp2px(50f)
    private var mHeight = BannerUtils.dp2px(25f)

    /**
     * 文字背景的圆角大小
     */
    private val radius = BannerUtils.dp2px(48f)

    /**
     * 矩形区域
     */
    private val rectF = RectF(0f, 0f, mWidth.toFloat(), mHeight.toFloat())

    init {
        // Centre alignment makes the x given to drawText the middle of the text.
        mPaint.textSize = BannerUtils.dp2px(12f).toFloat()
        mPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * 测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 不足两页时保持默认尺寸
        if (config.indicatorSize <= 1) {
            return
        }
        // A fixed 50 by 25 dp box, whatever the measure specs ask for.
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 不足两页时不进行绘制
        val itemCount = config.indicatorSize
        if (itemCount <= 1) {
            return
        }
        // Reset on every draw so the box matches the current width and height.
        rectF.set(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
        // 绘制背景
        mPaint.color = Color.parseColor("#70000000")
        // The 48dp radius is more than half the 25dp height, so the corners are clamped and the
        // ends draw as half circles.
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), mPaint)
        // 绘制文字
        val text = (config.currentPosition + 1).toString() + "/" + itemCount
        // currentPosition is zero-based, so index 0 of 5 pages reads 1/5; -0x1 is opaque white.
        mPaint.color = -0x1
        // x is half the width (25dp); the baseline at 70% of the height (17.5dp) roughly centres
        // the digits vertically.
        canvas.drawText(text, (mWidth).div(2).toFloat(), ((mHeight) * 0.7).toFloat(), mPaint)
    }

}
