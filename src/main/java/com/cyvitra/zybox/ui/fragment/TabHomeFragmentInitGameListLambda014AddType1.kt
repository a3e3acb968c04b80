/*
 * Returns the stored Int for any call, regardless of item or position.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda014AddType1(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
