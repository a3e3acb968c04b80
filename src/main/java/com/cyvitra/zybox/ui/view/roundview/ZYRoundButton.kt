package com.cyvitra.zybox.ui.view.roundview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.cyvitra.zybox.util.RoundViewHelper

/**
 * A Button whose corners are cut round by [RoundViewHelper] (RoundView attributes: common_radius,
 * top_left_radius, ... round_max_height).
 */
open class ZYRoundButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    val roundViewHelper: RoundViewHelper? = RoundViewHelper(attrs, context, this)

    override fun draw(canvas: Canvas) {
        // The helper is null only while the super constructor runs, before the field is set.
        val helper = roundViewHelper ?: return super.draw(canvas)
        val saveCount = helper.preDraw(canvas, width, height)
        super.draw(canvas)
        helper.draw(canvas, width, height, saveCount)
    }
}
