/*
 * Returns the same layout id for every item and position passed in.
 */
package com.cyvitra.zybox.ui.fragment

class LayoutIdLambda(private val layout: Int) : (Any, Int) -> Int? {
    override fun invoke(item: Any, position: Int): Int? {
        return layout
    }

}
