package com.cyvitra.zybox.ui.view.guide

import android.app.Activity
import com.cyvitra.zybox.ui.view.guide.core.Builder

/**
 * Newbie guides: pages that dim the activity except for highlighted views, with a hint layout
 * beside each highlight. `NewbieGuide.with(activity).setLabel(..).addGuidePage(..).show()`.
 */
object NewbieGuide {
    fun with(activity: Activity) = Builder(activity)
}
