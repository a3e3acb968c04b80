/*
 * Binds one purchase option row and handles taps on it. Each bind compares the row's position with
 * the fragment's mSelectIndex to pick text colors and background, then fills in prices and shows
 * or hides the recommend tag, discount icon and promotion text. A row tap toggles mSelectIndex,
 * stores the chosen model or null in the activity's mBuyModel, redraws the list and recomputes the
 * total.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Paint
import com.drake.brv.BindingAdapter
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemBuyCloudPhoneBinding
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.twoDigits
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrInvisible
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity

internal class BuyCloudPhoneBindHandler(val fragment: BuyCloudPhoneFragment, val adapter: BindingAdapter) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder) {
        val binding = it.getBinding<ItemBuyCloudPhoneBinding>()
        val itemModel = it.getModel<CloudPhoneBuyModel>()
        // The selected row shows the day count and its unit in main_color, and every other row
        // uses color_20222D.
        binding.tvDays.setTextColor( if (fragment.mSelectIndex == it.modelPosition) fragment.resources.getColor(R.color.main_color)  else fragment.resources.getColor(R.color.color_20222D))
        binding.tvDayUnit.setTextColor( if (fragment.mSelectIndex == it.modelPosition) fragment.resources.getColor(R.color.main_color)  else fragment.resources.getColor(R.color.color_20222D))
        binding.tvDays.text = itemModel.day.toString()
        binding.tvSourcePrice.text = "￥${itemModel.sourcePrice}"
        binding.tvPrice.text = itemModel.price.twoDigits
        // The per-day price is price divided by day, so a price of 30 for 10 days gives 3 before
        // twoDigits formats it.
        binding.tvAveragePrice.text = "￥${(itemModel.price / itemModel.day).twoDigits}/天"
        binding.tvRecommend.visibleOrGone(itemModel.is_recommend)
        // Assigning flags replaces all earlier paint flags, so the original price is drawn struck
        // through and antialiased.
        binding.tvSourcePrice.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.root.setBackgroundResource(
            if (fragment.mSelectIndex == it.modelPosition) R.drawable.shape_bg_buy_clondphone else R.drawable
                .shape_bg_10_radius_white
        )
        // Invisible rather than gone keeps the row's spacing when the original price is not above
        // zero.
        binding.tvSourcePrice.visibleOrInvisible(itemModel.sourcePrice!!.toDouble() > 0)
        binding.imgZk.visibleOrGone(!itemModel.discount_icon.isNullOrEmpty())
        binding.tvPromotion.visibleOrGone(!(itemModel.desc.isNullOrEmpty()))
        binding.tvPromotion.text = itemModel.desc
        binding.tvPromotion.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.tvPromotion.setOnClickListener {
            // A tap does nothing unless both the promotion text and jump_url are non-empty.
            if (!itemModel.desc.isNullOrEmpty() && !itemModel.jump_url.isNullOrEmpty())
                SchemeManager.open(itemModel.jump_url!!)
        }
        binding.imgZk.loadCorner(itemModel.discount_icon, 0)
        binding.root.setOnClickListener { _ ->
            // Tapping the selected item again clears the selection
            fragment.mSelectIndex = if (fragment.mSelectIndex == it.modelPosition) -1 else it.modelPosition
            val activity = fragment.requireActivity() as BuyCloudPhoneActivity
            // Deselecting clears mBuyModel; otherwise it holds the model at the new index in
            // mDatas.
            activity.mBuyModel = if (fragment.mSelectIndex == -1) null else fragment.mDatas!![fragment.mSelectIndex] as
                    CloudPhoneBuyModel
            // Refreshes every row so the previously selected one also repaints as unselected.
            adapter.notifyDataSetChanged()
            (fragment.requireActivity() as BuyCloudPhoneActivity).setTotalPay()
        }
    }

}
