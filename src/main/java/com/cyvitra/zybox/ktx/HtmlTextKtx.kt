package com.cyvitra.zybox.ktx

import android.widget.TextView

/**
 * The text of a TextView written as HTML (see setHtmlText: null or blank keeps the current text).
 */
var TextView.htmlText: String?
    get() = text?.toString()
    set(value) = setHtmlText(value)
