/*
 * Maps every CloudPhoneBuyModelSpecial row to item_buy_cloud_phone_special and ignores both the
 * model and the int argument.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.R

object CloudPhoneSpecialTypeLayout : Function2<CloudphoneSpecialPriceActivity.CloudPhoneBuyModelSpecial, Int, Int> {
    override fun invoke(act: CloudphoneSpecialPriceActivity.CloudPhoneBuyModelSpecial, i: Int): Int {
        return R.layout.item_buy_cloud_phone_special
    }
}
