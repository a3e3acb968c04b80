/*
 * Picks the item layout for CloudSpecial entries: every entry, at any position, gets
 * item_cloudphone_special.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.R

/** CloudSpecial 条目布局 */
internal object CloudSpecialLayout : (CloudphoneSpecialPriceActivity.CloudSpecial, Int) -> Int {
    override fun invoke(special: CloudphoneSpecialPriceActivity.CloudSpecial, pos: Int): Int =
        R.layout.item_cloudphone_special
}
