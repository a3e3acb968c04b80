/*
 * Ignores item and position, returning the Int fixed when constructed.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda014AddType2(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
