/*
 * Returns the same stored layout for any item and position given.
 */
package com.cyvitra.zybox.ui.activity

class GiftInfoLambda6Layout1 constructor(private val layout: Int) :
    Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }

}
