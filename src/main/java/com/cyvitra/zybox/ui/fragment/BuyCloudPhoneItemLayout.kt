/*
 * Picks the row layout for purchase options, and every model and position gets
 * item_buy_cloud_phone.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.CloudPhoneBuyModel

internal object BuyCloudPhoneItemLayout : (CloudPhoneBuyModel, Int) -> Int {
    override fun invoke(p1: CloudPhoneBuyModel, p2: Int): Int {
        return R.layout.item_buy_cloud_phone
    }

}
