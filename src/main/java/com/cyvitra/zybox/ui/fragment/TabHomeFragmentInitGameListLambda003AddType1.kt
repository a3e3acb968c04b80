/*
 * Returns the constructor's Int unchanged for every item and position it receives.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda003AddType1(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
