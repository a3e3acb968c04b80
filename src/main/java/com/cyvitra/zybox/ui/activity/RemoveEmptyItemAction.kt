/*
 * Removes the list row behind holder from activity.mDatas on the UI thread, then refreshes the
 * given adapter. If the list ends up empty, it hides the list and the pay bar and shows the empty
 * view with its message. It runs as a no-argument callback.
 */
package com.cyvitra.zybox.ui.activity

import com.blankj.utilcode.util.LogUtils
import com.drake.brv.BindingAdapter
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.util.UiThreadX

class RemoveEmptyItemAction(private val holder:BindingAdapter.BindingViewHolder,private val activity:CloudphoneSpecialPriceActivity,adapter:BindingAdapter) : Function0<Unit> {
    private var adapter:BindingAdapter? =null

    init {
        this.adapter = adapter
    }
    override fun invoke() {
        removeItemAndRefresh()
    }

    private fun removeItemAndRefresh() {
        UiThreadX.run {
            LogUtils.e("tttttt", "modelPosition=${holder.modelPosition}")
            // The position is read when the posted block runs, so it can be stale. It can be -1
            // after unbinding or past the end after earlier removals, and in both cases nothing is
            // removed.
            if (holder.modelPosition<0 || holder.modelPosition >= activity.mDatas!!.size)
                return@run
            activity.mDatas!!.removeAt(holder.modelPosition)
            // A full refresh is used because every row after the removed one shifts down by one
            // position.
            adapter?.notifyDataSetChanged()

            // Also true when mDatas is null, so the empty state is shown then as well.
            if (activity.mDatas.isNullOrEmpty()){
                activity.binding.recycler.gone()
                activity.binding.rlPay.gone()
                activity.binding.layoutEmpty.emptyView.visible()
                activity.binding.layoutEmpty.emptyView.setBackgroundResource(R.drawable.shape_bg_10_radius_gray_top)
                activity.binding.layoutEmpty.tvEmpty.setText("暂无特惠套餐，请稍后再来")
            }
        }
    }

}
