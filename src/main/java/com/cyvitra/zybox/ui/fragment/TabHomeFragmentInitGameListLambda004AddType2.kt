/*
 * Always answers with the constructor's Int; item and position are ignored.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda004AddType2(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
