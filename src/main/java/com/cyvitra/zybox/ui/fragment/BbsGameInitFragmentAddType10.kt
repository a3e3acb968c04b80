/*
 * Returns its constructor-given integer from every two-argument call, ignoring both arguments.
 */
package com.cyvitra.zybox.ui.fragment

import kotlin.jvm.functions.Function2

class BbsGameInitFragmentAddType10(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
