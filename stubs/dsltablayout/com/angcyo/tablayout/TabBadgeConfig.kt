// Stand-in for the library com.angcyo.tablayout (DslTabLayout): a small working replacement written from the app's calls.
package com.angcyo.tablayout

import android.view.Gravity

/** The badge of one tab: null text hides it, empty text shows a dot. Offsets are in pixels. */
class TabBadgeConfig {
    var badgeText: String? = null
    var badgeGravity: Int = Gravity.CENTER
    var badgeCircleOffsetX: Int = 0
    var badgeCircleOffsetY: Int = 0
}
