/*
 * Delegated Int property that mirrors the purchase count into the pay layout: each assignment
 * rewrites the input field, grays the reduce or add icon at the limits, and refreshes coupons
 * through the activity.
 */
package com.cyvitra.zybox.yunphone.ui.activity

import com.cyvitra.zybox.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class BuyCloudPhoneCountObservable(initialValue : Int,private val activity: BuyCloudPhoneActivity) : ObservableProperty<Int>(
    initialValue
) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        val count = newValue
        val preCount = oldValue
        activity.binding.payLayout.etNum.setText(count.toString())
        // Only exactly 1 or 99 grays an icon; any other value, even 0 or 100, shows both icons
        // active.
        when(count){
            1 ->{
                activity.binding.payLayout.ivReduce.setImageResource(R.drawable.icon_reduce_gray)
                activity.binding.payLayout.ivAdd.setImageResource(R.drawable.icon_add)
            }
            99 ->{
                activity.binding.payLayout.ivAdd.setImageResource(R.drawable.icon_add_gray)
                activity.binding.payLayout.ivReduce.setImageResource(R.drawable.icon_reduce)
            }
            else ->{
                activity.binding.payLayout.ivReduce.setImageResource(R.drawable.icon_reduce)
                activity.binding.payLayout.ivAdd.setImageResource(R.drawable.icon_add)
            }
        }
        // Reassigning the same count refreshes the views but skips the coupon query.
        if(preCount != count){
            activity.queryCoupon()
        }
    }
}
