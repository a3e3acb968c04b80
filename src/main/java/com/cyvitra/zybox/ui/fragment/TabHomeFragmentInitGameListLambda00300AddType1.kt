/*
 * Maps any item and position to the one Int supplied at construction.
 */
package com.cyvitra.zybox.ui.fragment

class TabHomeFragmentInitGameListLambda00300AddType1(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
