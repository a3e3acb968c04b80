/*
 * Converts between dp and px for Float, Int and Double receivers by delegating to SizeUtil, using
 * BoxApp.appContext unless a context is passed. Int and Double values are converted to Float
 * first, and every result is an Int.
 */
package com.cyvitra.zybox.ktx

import android.content.Context
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.util.SizeUtil

fun Float.toPx(context: Context = BoxApp.appContext): Int {
    return SizeUtil.dip2px(context, this)
}

fun Float.toDip(context: Context = BoxApp.appContext): Int {
    return SizeUtil.px2dip(context, this)
}

fun Int.toDip(context: Context = BoxApp.appContext): Int {
    return SizeUtil.px2dip(context, this.toFloat())
}

fun Int.toPx(context: Context = BoxApp.appContext): Int {
    return SizeUtil.dip2px(context, this.toFloat())
}

fun Double.toDip(context: Context = BoxApp.appContext): Int {
    return SizeUtil.px2dip(context, this.toFloat())
}

fun Double.toPx(context: Context = BoxApp.appContext): Int {
    return SizeUtil.dip2px(context, this.toFloat())
}
