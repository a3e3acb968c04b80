// Stand-in for the library com.drake.brv (BRV): a small working replacement written from the app's calls.
package com.drake.brv.listener

import android.view.View

/** Told when a hover row sticks to the top of the list and when it lets go. */
interface OnHoverAttachListener {
    fun attachHover(v: View)
    fun detachHover(v: View)
}
