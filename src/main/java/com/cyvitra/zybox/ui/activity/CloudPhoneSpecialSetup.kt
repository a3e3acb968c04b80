/*
 * Configures one group's inner adapter: it registers CloudPhoneBuyModelSpecial rows with the fixed
 * layout and binds them through CloudPhoneSpecialBinder, which gets the group index holder.
 */
package com.cyvitra.zybox.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Ref

class CloudPhoneSpecialSetup(private val activity:CloudphoneSpecialPriceActivity,private val positionP:Ref.IntRef) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<CloudphoneSpecialPriceActivity.CloudPhoneBuyModelSpecial>(CloudPhoneSpecialTypeLayout)
        // positionP is passed as a reference, so the binder reads its current value at bind and
        // click time.
        setup.onBind(CloudPhoneSpecialBinder(activity,positionP))
    }
}
