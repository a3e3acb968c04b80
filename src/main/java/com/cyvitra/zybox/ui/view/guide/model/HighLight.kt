package com.cyvitra.zybox.ui.view.guide.model

import android.view.View

/** A view that a guide page leaves undimmed, with the shape of the hole cut for it. */
class HighLight(
    val view: View,
    val shape: Shape = Shape.RECTANGLE,
    /** Corner radius (px) for rectangles. */
    val round: Int = 0,
    /** Extra space (px) around the view. */
    val padding: Int = 0,
    val options: HighlightOptions? = null
) {
    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }
}
