/*
 * Shows the not_completed_tip_layout as a floating EasyWindow over the given activity, with a
 * duration of 1000.
 */
package com.cyvitra.zybox.ktx

import android.app.Activity

import com.cyvitra.zybox.R
import com.hjq.window.EasyWindow

fun showNotCompletedTip(activity: Activity) {
    EasyWindow.with(activity).setContentView(R.layout.not_completed_tip_layout).setDuration(1000).show()
}
