/*
 * Returns the fixed constructor Int, whatever item and position are passed.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda00402AddType2(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
