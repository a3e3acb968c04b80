/*
 * Returns the constructor's fixed Int for every item and position, ignoring both arguments.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda000AddType1(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
