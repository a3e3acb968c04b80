/*
 * Ignores both arguments and always yields the Int given to the constructor.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda00300AddType2(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
