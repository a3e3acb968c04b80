/*
 * Both parameters go unused; each call returns the stored constructor Int.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda00402AddType1(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
