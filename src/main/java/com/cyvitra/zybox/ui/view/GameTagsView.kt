/*
 * Draws one row of outlined, rounded text tags, coloring them by cycling through a color list, and
 * lets the user drag the row sideways when it is wider than the view. setUp stores the tags and
 * style, sums the row width and requests layout. onMeasure derives the height from the text
 * bounds, onDraw lays tags out left to right shifted by the drag offset, and onTouchEvent updates
 * that offset within limits.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.toPx

class GameTagsView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(
    context,
    attrs,
    defStyleAttr
) {

    private var tags: Array<String> = arrayOf()
    /**
     * Loaded from the tag_color string array in init; setUp may replace it.
     */
    private var colors: IntArray
    private var borderRadius: Float = 0f
    private var textSize: Float = 11.toPx().toFloat()
    private var tagSpace: Float = 5.toPx().toFloat()
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBound = Rect()

    init {
        val colorString = context.resources.getStringArray(R.array.tag_color)
        colors = colorString.map {
            Color.parseColor(it)
        }.toIntArray()
        val array = context.obtainStyledAttributes(
            attrs, intArrayOf(
                android.R.attr.textSize
            )
        )
        // Takes android:textSize from the layout when present, otherwise keeps the 11-unit
        // default.
        textSize = array.getDimension(0, textSize)
        array.recycle()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Sets up the view for displaying tags.
     *
     * @param tags Array of tags to display.
     * @param colors Colors used for the tags, cycled in order.
     * @param textSize Text size for the tags, in pixels.
     * @param borderRadius Radius of the tag borders, in pixels.
     */
    fun setUp(
        tags: Array<String>,
        colors: IntArray = this.colors,
        textSize: Float = this.textSize,
        borderRadius: Float = 2.5.toPx().toFloat()
    ) {
        this.colors = colors
        this.tags = tags
        this.borderRadius = borderRadius
        this.textSize = textSize
        paint.textSize = this.textSize

        // Each tag adds its text width plus horizontal padding, and gaps go between tags. Text
        // widths 40 and 30 with padding 6 on each side and a tagSpace of 5 give 52 + 42 + 5 = 99.
        // With no tags the sum ends at minus tagSpace, so dragging never starts.
        totalWidth = 0f
        for (tag in tags) {
            paint.getTextBounds(tag, 0, tag.length, textBound)
            totalWidth += textBound.width() + paddingLeft + paddingRight
        }
        totalWidth += tagSpace * (tags.size - 1)

        // Resets the drag offset so a new tag set starts at its left edge.
        translateX = 0f
        requestLayout()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        var measuredHeight = hSpecSize
        // textBound holds the last measured text, which after setUp is the final tag. The height
        // is that text height plus 4 units, unless the spec is EXACTLY.
        val textHeight = textBound.height() + 4.toPx()
        measuredHeight = when (hSpecMode) {
            MeasureSpec.EXACTLY -> measuredHeight
            else -> textHeight
        }
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(translateX, 0f)
        var start = 0f
        for ((index, tag) in tags.withIndex()) {
            val color = colors[index % colors.size]
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.5.toPx().toFloat()
            paint.color = color
            // Insetting by half the stroke keeps the outline inside the tag's width and the view's
            // height.
            val borderWidth = paint.strokeWidth / 2
            paint.getTextBounds(tag, 0, tag.length, textBound)
            val width = textBound.width() + paddingLeft + paddingRight
            canvas.drawRoundRect(
                start + borderWidth,
                borderWidth,
                start + width - borderWidth,
                height - borderWidth,
                borderRadius,
                borderRadius,
                paint
            )
            paint.style = Paint.Style.FILL
            val metrics = paint.fontMetricsInt
            // Text starts after the left padding. The final step adds back the rest of the width
            // plus tagSpace, so each tag begins width + tagSpace after the previous one.
            start += paddingLeft
            // The baseline centers the font's extent: with height 20, top -10 and bottom 3,
            // integer division gives -3, so the baseline is at 13.
            canvas.drawText(
                tag,
                start,
                height / 2f - (metrics.bottom + metrics.top) / 2,
                paint
            )
            start += width - paddingLeft + tagSpace
        }
    }

    private var xDown = 0f
    private var translateX = 0f
    private var totalWidth = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claims the gesture only when the row overflows. Returning false otherwise means
                // no move events follow.
                if (totalWidth > width) {
                    xDown = event.x
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Adds the delta since the previous event, then clamps the offset between width -
                // totalWidth and 0. With width 200 and totalWidth 300, the row shifts at most 100
                // left.
                val translationX = event.x - xDown
                translateX += translationX
                translateX = translateX.coerceAtMost(0f)
                translateX = translateX.coerceAtLeast(width - totalWidth)
                invalidate()
                xDown = event.x
                return true
            }
        }
        return false
    }
}
