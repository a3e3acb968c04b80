/*
 * Layout chooser that returns the same layout id for any item and position.
 */
package com.cyvitra.zybox.ui.activity

class ConstantLayoutType1(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, pos: Int): Int = layout
}
