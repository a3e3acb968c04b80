/*
 * Returns the layout value given at construction for every model and position, ignoring both.
 */
package com.cyvitra.zybox.ui.fragment

import kotlin.jvm.functions.Function2

class HotGameLayoutType6(
    private val layout: Int
) : Function2<Any, Int, Int>{
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
