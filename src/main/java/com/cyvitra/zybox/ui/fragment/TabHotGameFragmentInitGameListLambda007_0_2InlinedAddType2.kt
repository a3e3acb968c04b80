/*
 * A two-argument function that ignores its receiver and position and always returns the Int passed
 * at construction.
 */
package com.cyvitra.zybox.ui.fragment

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 matches the receiver and position parameters of invoke.
 */
class TabHotGameFragmentInitGameListLambda007_0_2InlinedAddType2 (private val layout: Int) : Lambda<Int>(2),
    Function2<Any, Int, Int> {
    override fun invoke(receiver: Any, _position: Int): Int {
        return layout
    }
}
