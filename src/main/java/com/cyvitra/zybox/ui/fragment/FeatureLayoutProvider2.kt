/*
 * Ignores both item and position, always returning the stored layout value.
 */
package com.cyvitra.zybox.ui.fragment

class FeatureLayoutProvider2(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(any: Any, position: Int): Int {
        return layout
    }
}
