package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An ImageSpan centred on the text line (ImageSpan itself sits on the baseline), for badges such
 * as the "essence" mark in front of a topic title.
 */
class VerticalImageSpan(context: Context, @DrawableRes resourceId: Int) : ImageSpan(context, resourceId) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val drHeight = rect.bottom - rect.top
            val center = fontFm.ascent + fontHeight / 2
            fm.ascent = center - drHeight / 2
            fm.top = fm.ascent
            fm.descent = center + drHeight / 2
            fm.bottom = fm.descent
            // Keep the line at least as tall as the text.
            if (fm.ascent > fontFm.ascent) { fm.ascent = fontFm.ascent; fm.top = fontFm.top }
            if (fm.descent < fontFm.descent) { fm.descent = fontFm.descent; fm.bottom = fontFm.bottom }
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // Centre of the text on this line, relative to its baseline y.
        val transY = y + (fm.descent + fm.ascent) / 2 - (d.bounds.bottom - d.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
