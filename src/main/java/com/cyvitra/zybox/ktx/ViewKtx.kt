/*
 * Extension and vararg helpers that set visibility or selection on views, plus a WebView switch
 * for scrollbars and drag moves; null entries in the vararg lists are skipped.
 */
package com.cyvitra.zybox.ktx

import android.view.View
import android.webkit.WebView

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * A null flag counts as false, so the view becomes GONE.
 */
fun View.visibleOrGone(flag: Boolean?) {
    visibility = if (true == flag) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(flag: Boolean?) {
    visibility = if (true == flag) View.VISIBLE else View.INVISIBLE
}

fun visibleViews(vararg views: View?) {
    views.forEach {
        it?.visible()
    }
}

fun goneViews(vararg views: View?) {
    views.forEach {
        it?.gone()
    }
}

/** Called as an extension too: view.visibleViews(other, ...) shows the view and the others. */
fun View.visibleViews(vararg views: View?) {
    visible()
    views.forEach { it?.visible() }
}

/** Called as an extension too: view.goneViews(other, ...) hides the view and the others. */
fun View.goneViews(vararg views: View?) {
    gone()
    views.forEach { it?.gone() }
}

fun invisibleViews(vararg views: View?) {
    views.forEach {
        it?.invisible()
    }
}

/**
 * With no receiver here, these calls resolve to the top-level vararg helpers rather than the View
 * extensions.
 */
fun visibleOrGoneViews(flag: Boolean, vararg views: View) {
    if (flag) visibleViews(*views) else goneViews(*views)
}

fun visibleOrGoneViews(
    flag: Boolean,
    visibleViews: Array<View>?,
    goneViews: Array<View>?
) {
    // When flag is false the arrays swap roles: visibleViews are hidden and goneViews are shown.
    if (flag) {
        visibleViews?.forEach {
            it.visible()
        }

        goneViews?.forEach {
            it.gone()
        }
    } else {
        visibleViews?.forEach {
            it.gone()
        }
        goneViews?.forEach {
            it.visible()
        }
    }

}

fun selectedViews(isSelected: Boolean, vararg views: View?) {
    views.forEach {
        it?.isSelected = isSelected
    }
}


/**
 * With the default false, scrollbars and the scroll container are turned off and the touch
 * listener returns true for move events, so the WebView is not dragged; passing true turns them on
 * and removes the listener.
 */
fun WebView.disabledScroll(disable: Boolean = false) {
    isVerticalScrollBarEnabled = disable
    isHorizontalScrollBarEnabled = disable
    isScrollContainer = disable
    if (disable) {
        setOnTouchListener(null)
    } else {
        setOnTouchListener { _, event ->
            //除了MotionEvent.ACTION_MOVE，其他的都不拦截
            //MotionEvent.ACTION_MOVE，这个Action的值为2，所以出现了这个数字
            event != null && event.action == 2
        }
    }
}
