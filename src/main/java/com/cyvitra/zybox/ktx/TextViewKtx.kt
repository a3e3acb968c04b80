/*
 * TextView helpers that switch a view between receive and received states and render HTML text.
 */
package com.cyvitra.zybox.ktx

import android.text.Html
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R

/**
 * When isCode is true, isEnabled is left untouched, so the view keeps its enabled state in both
 * states; otherwise the received state disables it. viewText is used only for the received state.
 */
fun TextView.setReceiveState(
    isReceived: Boolean,
    isCode: Boolean = false,
    viewText: String? = StringUtils.getString(R.string.received),
) {
    if (isReceived) {
        text = viewText
        setTextColor(ColorUtils.getColor(R.color.text_gray))
        setBackgroundResource(R.drawable.shape_sign_already_pick_bg)
        if (!isCode) isEnabled = false
    } else {
        text = StringUtils.getString(R.string.receive)
        setTextColor(ColorUtils.getColor(R.color.main_color))
        setBackgroundResource(R.drawable.shape_12_radius_green_bg)
        if (!isCode) isEnabled = true
    }
}

fun TextView.setHtmlText(text: String?) {
    // Null or blank text leaves the current text in place rather than clearing it.
    if (text.isNullOrBlank()) return
    this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
