/*
 * Binds one special-offer section row. It shows a horizontal tab list only when tabs exist, and a
 * countdown only while the current time lies between start and end. It also fills a nested
 * vertical list of price items. Each nested list is set up once per view and afterwards only
 * receives new models. Inner items look up their outer section in activity.mDatas at the holder's
 * current position to decide whether to show the old price. Only the last section gets extra
 * bottom margin.
 */
package com.cyvitra.zybox.ui.activity

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemCloudphoneSpecialBinding
import com.cyvitra.zybox.databinding.ItemCloudphoneSpecialItemBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.ktx.visible

class CloudSpecialItemBinder(private val activity: CloudphoneSpecialPriceActivity, private val adapter: BindingAdapter) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<CloudphoneSpecialPriceActivity.CloudSpecial>()
        val binding = holder.getBinding<ItemCloudphoneSpecialBinding>()

        binding.tvTitle.text = model.title
        // Hide both first because views are reused, so a tab list or countdown shown for an
        // earlier section would otherwise stay visible.
        binding.recyclerTab.gone()
        binding.timeCountdown.gone()
        if (model.tabs != null && model.tabs!!.any()) {
            binding.recyclerTab.visible()
            // An adapter is present only when this reused view was set up before, so the divider
            // and item type are added just once.
            if (binding.recyclerTab.adapter == null) {
                binding.recyclerTab.horizontal().divider(R.drawable.shape_item_divider_5_transparent).setup {
                    addType<CloudphoneSpecialPriceActivity.ProjectItem>(R.layout.item_cloudphone_tab)
                }.models = model.tabs
            } else {
                binding.recyclerTab.models = model.tabs
            }
        }

        // timeStart and timeEnd are multiplied by 1000 to compare with the millisecond clock. The
        // countdown shows only when start < now < end.
        if(model.timeEnd * 1000 > System.currentTimeMillis() && model.timeStart * 1000 < System.currentTimeMillis()) {
            binding.timeCountdown.visible()
            binding.timeCountdown.setEndTime(model.timeEnd * 1000, RemoveEmptyItemAction(holder, activity, adapter))
        }

        var position = holder.modelPosition

        if (binding.recyclerList.adapter == null) {
            binding.recyclerList.vertical().divider(R.drawable.shape_item_divider_15_transparent).setup {
                addType<CloudphoneSpecialPriceActivity.SpecialsItem>(R.layout.item_cloudphone_special_item)
                onBind {
                    val binding = getBinding<ItemCloudphoneSpecialItemBinding>()
                    val model = getModel<CloudphoneSpecialPriceActivity.SpecialsItem>()

                    binding.txtPhoneModelMem.text = model.mem
                    binding.txtPhoneModelStorage.text = model.storage

                    // 外层位置超出范围时取前一项
                    position = holder.modelPosition
                    if(position >= activity.mDatas!!.size){
                        position -= 1
                    }
                    // Example: with 3 sections and position 3, index 2 is used.
                    val cloudSpecial = activity.mDatas!![position]

                    // Hidden by default so a reused item does not keep a crossed-out price from
                    // before.
                    binding.txtOriginPrice.gone()
                    // Compared as numbers, so "10" and "10.00" count as equal. A value that fails
                    // to parse becomes null and differs from any number.
                    if(cloudSpecial.old_price.toDoubleOrNull() != model.price.toDoubleOrNull()) {
                        binding.txtOriginPrice.text = "￥${cloudSpecial.old_price}"
                        binding.txtOriginPrice.visible()
                    }
                    binding.txtPrice.text = "￥${model.price}"
                }
            }.models = model.datas
        } else {
            binding.recyclerList.models = model.datas
        }


        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Others reset to 0 because a reused view keeps its earlier margin.
            if (holder.modelPosition == activity.mDatas!!.size - 1) {
                bottomMargin = 15.toPx()
            } else {
                bottomMargin = 0
            }
        }

    }

}
