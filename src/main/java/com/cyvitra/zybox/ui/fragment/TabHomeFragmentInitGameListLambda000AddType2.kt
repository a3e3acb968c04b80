/*
 * Gives back the same stored Int whatever item or index is passed.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda000AddType2(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
