/*
 * Returns the fixed layout id regardless of the model or its position.
 */
package com.cyvitra.zybox.yunphone.ui.activity

internal class BuyCloudPhoneLayoutIdFunction2(private val layout : Int) : (Any,Int) -> Int{
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
