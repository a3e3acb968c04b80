/*
 * Two-argument function that ignores both arguments and always returns its layout.
 */
package com.cyvitra.zybox.ui.activity

class LayoutTypeFunction1(val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
