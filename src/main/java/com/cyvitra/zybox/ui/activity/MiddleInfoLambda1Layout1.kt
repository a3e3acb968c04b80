/*
 * Returns the layout it was built with, for every item and position.
 */
package com.cyvitra.zybox.ui.activity

class MiddleInfoLambda1Layout1 constructor(private val layout: Int) :
    Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }

}
