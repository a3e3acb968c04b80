/*
 * Like LayoutTypeFunction1: whatever item and position arrive, it returns layout.
 */
package com.cyvitra.zybox.ui.activity

class LayoutTypeFunction2(val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
