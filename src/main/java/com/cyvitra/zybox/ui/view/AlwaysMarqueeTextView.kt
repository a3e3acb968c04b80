/*
 * A text view that always reports itself focused, so a marquee ellipsize keeps scrolling even when
 * the view lacks real focus.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AlwaysMarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun isFocused(): Boolean {
        return true
    }

}
