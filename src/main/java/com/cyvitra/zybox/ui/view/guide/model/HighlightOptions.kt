package com.cyvitra.zybox.ui.view.guide.model

import android.graphics.Canvas
import android.graphics.RectF

/** What goes with a highlight: its hint layout and extra drawing over its hole. */
class HighlightOptions private constructor(
    val relativeGuide: RelativeGuide?,
    val onHighlightDrewListener: OnHighlightDrewListener?
) {
    /** Draws over the page after the hole is cut; [rectF] is the hole. */
    fun interface OnHighlightDrewListener {
        fun onHighlightDrew(canvas: Canvas, rectF: RectF)
    }

    class Builder {
        private var relativeGuide: RelativeGuide? = null
        private var listener: OnHighlightDrewListener? = null

        fun setRelativeGuide(relativeGuide: RelativeGuide) = apply { this.relativeGuide = relativeGuide }

        fun setOnHighlightDrewListener(listener: OnHighlightDrewListener) = apply { this.listener = listener }

        fun build() = HighlightOptions(relativeGuide, listener)
    }
}
