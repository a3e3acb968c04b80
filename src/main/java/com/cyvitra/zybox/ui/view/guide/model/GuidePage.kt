package com.cyvitra.zybox.ui.view.guide.model

import android.graphics.Color
import android.view.View
import android.view.animation.Animation

/** One page of a guide: its highlights, whether a tap anywhere moves on, and its animations. */
class GuidePage {
    internal val highLights = ArrayList<HighLight>()
    internal var everywhereCancelable = true
    internal var backgroundColor = Color.parseColor("#B2000000")
    internal var enterAnimation: Animation? = null
    internal var exitAnimation: Animation? = null

    fun addHighLightWithOptions(view: View, options: HighlightOptions) =
        addHighLightWithOptions(view, HighLight.Shape.RECTANGLE, 0, 0, options)

    fun addHighLightWithOptions(
        view: View, shape: HighLight.Shape, round: Int, padding: Int, options: HighlightOptions?
    ) = apply { highLights.add(HighLight(view, shape, round, padding, options)) }

    /** With true a tap anywhere on the page goes to the next page (or ends the guide). */
    fun setEverywhereCancelable(cancelable: Boolean) = apply { everywhereCancelable = cancelable }

    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

    fun setEnterAnimation(animation: Animation?) = apply { enterAnimation = animation }

    fun setExitAnimation(animation: Animation?) = apply { exitAnimation = animation }

    companion object {
        @JvmStatic
        fun newInstance() = GuidePage()
    }
}
