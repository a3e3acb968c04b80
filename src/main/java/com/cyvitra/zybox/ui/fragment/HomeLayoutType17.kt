/*
 * Fits the (item, position) to layout type and ignores both arguments.
 */
package com.cyvitra.zybox.ui.fragment

/**
 * 始终返回固定的item布局
 */
class HomeLayoutType17(val layout: Int) : (Any, Int)->Int {
    override fun invoke(receiver: Any, position: Int): Int = layout
}
