/*
 * Maps every item and index to the single Int held from construction.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda004AddType1(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
