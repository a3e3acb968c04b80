/*
 * Binds one special-price package row inside a nested list, where positionP holds the index of the
 * group that owns the row. Selection is shared on the activity as two fields: mSelectIndex is the
 * row's position inside its group and mSelectIndexParent is the group index. A row is highlighted
 * only when both match, so equal child positions in different groups stay apart. A click updates
 * both fields, redraws the activity's list, resolves mBuyModel from activity.mDatas and then calls
 * setTotalPay.
 */
package com.cyvitra.zybox.ui.activity

import android.graphics.Paint
import com.drake.brv.BindingAdapter
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemBuyCloudPhoneSpecialBinding
import com.cyvitra.zybox.ktx.getTwoDigits
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrInvisible
import kotlin.jvm.internal.Ref

class CloudPhoneSpecialBinder(
    private val activity: CloudphoneSpecialPriceActivity,
    private val positionP: Ref.IntRef
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val mDatasP = holder.model as CloudphoneSpecialPriceActivity.CloudPhoneBuyModelSpecial
        val typeBinding = holder.getBinding<ItemBuyCloudPhoneSpecialBinding>()
        typeBinding.tvDays.setTextColor(
            if (activity.mSelectIndex == holder.modelPosition && positionP.element == activity.mSelectIndexParent)
                activity.resources.getColor(R.color.main_color)
            else activity.resources.getColor(R.color.color_20222D)
        )
        typeBinding.tvDays.text = mDatasP.name
        typeBinding.tvDesc.text = mDatasP.desc
        typeBinding.tvSourcePrice.text = "¥${mDatasP.sourcePrice}"
        // The shown price is total_price when it is positive, otherwise price.
        typeBinding.tvPrice.text = getTwoDigits(if (mDatasP.total_price > 0) mDatasP.total_price else mDatasP.price)
        // When both price and script_price are positive, each is divided by day and shown as two
        // per-day amounts joined by " + ".
        if (mDatasP.price > 0 && mDatasP.script_price > 0) {
            typeBinding.tvAveragePrice.text =
                "¥${getTwoDigits(mDatasP.price / mDatasP.day)}/天" + " + " + "${
                    getTwoDigits(
                        (mDatasP.script_price) / mDatasP.day
                    )
                }/天"
        } else {
            // Otherwise only one per-day amount is shown: price if it is positive, else
            // script_price.
            typeBinding.tvAveragePrice.text =
                "¥${getTwoDigits((if (mDatasP.price > 0) mDatasP.price else mDatasP.script_price) / mDatasP.day)}/天"
        }
        typeBinding.tvRecommend.visibleOrGone(mDatasP.is_recommend)
        typeBinding.tvSourcePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG


        // The !! throws if sourcePrice is null. A non-positive source price makes the view
        // invisible rather than gone, so it still takes up its space.
        typeBinding.tvSourcePrice.visibleOrInvisible(mDatasP.sourcePrice!!.toDouble() > 0.0)
        // Hidden first so a recycled row does not keep the previous row's discount icon when this
        // model has none.
        typeBinding.imgZk.gone()
        if (!mDatasP.discount_icon.isNullOrEmpty()) {
            typeBinding.imgZk.visible()
            typeBinding.imgZk.loadCorner(mDatasP.discount_icon, 0)
        }

        typeBinding.root.setBackgroundResource(
            if (activity.mSelectIndex == holder.modelPosition && positionP.element == activity.mSelectIndexParent)
                R.drawable.shape_bg_buy_clondphone
            else R.drawable.shape_bg_10_radius_gray
        )
        typeBinding.imgIcon.loadCorner(mDatasP.icon)
        typeBinding.root.setOnClickListener {
            // Tapping a row in another group selects it there. Tapping another row in the same
            // group moves the selection. Tapping the selected row again clears both indices to -1.
            if (activity.mSelectIndexParent != positionP.element) {
                activity.mSelectIndex = holder.modelPosition//当前选中的子位置
                activity.mSelectIndexParent = positionP.element//当前选中的父位置
            } else {
                if (activity.mSelectIndex != holder.modelPosition) {
                    activity.mSelectIndex = holder.modelPosition//当前选中的子位置
                } else {
                    activity.mSelectIndex = -1//当前选中的子位置
                    activity.mSelectIndexParent = -1//当前选中的父位置
                }
            }

            // The whole outer list is redrawn because the row losing its highlight may sit in a
            // different group's adapter.
            activity.binding.recycler.adapter?.notifyDataSetChanged()
            // This runs after the indices are updated. A parent of -1 means nothing is selected.
            // Otherwise the group is cast to CloudSpecial and the row at mSelectIndex is taken
            // from its datas.
            activity.mBuyModel = if (activity.mSelectIndexParent == -1) null else (activity.mDatas!![activity.mSelectIndexParent] as CloudphoneSpecialPriceActivity.CloudSpecial).datas!![activity.mSelectIndex]
            // Called after mBuyModel is set, so the total reflects the new selection.
            activity.setTotalPay()
        }
    }
}
