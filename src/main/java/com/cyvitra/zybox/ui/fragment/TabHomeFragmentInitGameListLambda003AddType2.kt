/*
 * Yields one constant Int for any item and index, set at construction.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda003AddType2(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
