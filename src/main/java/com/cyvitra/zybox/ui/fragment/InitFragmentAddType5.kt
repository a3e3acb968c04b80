/*
 * Layout function that ignores both arguments and returns the stored layout.
 */
package com.cyvitra.zybox.ui.fragment

class InitFragmentAddType5(val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
