package com.cyvitra.zybox.ui.view.guide.model

import android.view.View
import androidx.annotation.LayoutRes
import com.cyvitra.zybox.ui.view.guide.core.Controller

/**
 * A hint layout placed beside a highlight: [gravity] (Gravity.TOP/BOTTOM/LEFT/RIGHT) says on which
 * side, [padding] (px) how far from it. [onLayoutInflated] gets the inflated layout and the guide's
 * controller, to wire its buttons.
 */
class RelativeGuide(
    @LayoutRes val layoutRes: Int,
    val gravity: Int,
    val padding: Int = 0,
    val onLayoutInflated: ((View, Controller) -> Unit)? = null
)
