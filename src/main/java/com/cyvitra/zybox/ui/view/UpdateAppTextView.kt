/*
 * Draws a pill-shaped progress bar behind the view's text: a full-width rounded background, then a
 * filled part whose width is progress times the view width. When progress is zero or below, the
 * whole pill is drawn in the progress colour instead.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.cyvitra.zybox.R

class UpdateAppTextView : AppCompatTextView {

    /**
     * This is the fraction of the width to fill, so 0.4 on a 300 px view fills 120 px; it is a
     * plain field, so a new value shows at the next draw.
     */
    var progress = 0f
    var bgColor = ColorUtils.getColor(R.color.color_lingqu_bg)
    private val progressColor = ColorUtils.getColor(R.color.main_color)
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )


    override fun onDraw(canvas: Canvas) {
        canvas.save()

        paint.style = Paint.Style.FILL
        paint.color = if (progress > 0f) bgColor else progressColor
        // The corner radius is half the height, which gives both ends a full semicircle.
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            height / 2f,
            height / 2f,
            paint
        )
        canvas.restore()

        if (progress > 0f) {
            canvas.save()
            paint.color = progressColor
            canvas.drawRoundRect(
                0f,
                0f,
                width.toFloat() * progress,
                height.toFloat(),
                height / 2f,
                height / 2f,
                paint
            )
            canvas.restore()
        }

        // The text is drawn last so it sits on top of both fills.
        super.onDraw(canvas)

    }

}
