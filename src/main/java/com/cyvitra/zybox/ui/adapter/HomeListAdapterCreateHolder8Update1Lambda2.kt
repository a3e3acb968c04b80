/*
 * Binds a hand-picked game into a `BindingAdapter` holder. It fills the game's icon, name,
 * description and tags, then a gift-or-coupon row from the first gift and first coupon. Tapping
 * the row opens the detail page, and the download button is set up with its own event key.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.BindingAdapter
import com.cyvitra.zybox.databinding.ItemHomeCarefullyChosenBinding
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen
import com.cyvitra.zybox.ui.activity.GameDetailActivity

internal object HomeListAdapterCreateHolder8Update1Lambda2 : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // On first use the binding is created by reflectively calling the generated static
        // `bind(View)` on the item view. It is then stored in `holder.viewBinding`, so later binds
        // of a recycled holder cast and reuse it.
        val binding = if (holder.viewBinding == null){
            (ItemHomeCarefullyChosenBinding::class.java.getMethod("bind", View::class.java).invoke(null,holder.itemView) as ItemHomeCarefullyChosenBinding).also {
                holder.viewBinding = it
            }
        }else{
            holder.viewBinding as ItemHomeCarefullyChosenBinding
        }
        val gameEntity = (holder.getModel() as ItemHomeCarefullyChosen).gameEntity
        binding.layoutContent.ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
        binding.layoutContent.ivIcon.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
        binding.layoutContent.tvName.text = gameEntity.name
        binding.layoutContent.tvDesc.text = gameEntity.desc
        binding.layoutContent.tags.setUp(gameEntity.tag.toTypedArray())
        //礼包
        gameEntity.gifts?.takeIf { it.isNotEmpty() }?.let {
            it[0].run {
                binding.ivGiftIcon.load(icon)
                binding.tvGiftName.text = name
                if(type != 3)binding.tvGet.setReceiveState(is_get, true)
            }
        }
        //优惠券
        gameEntity.coupons?.takeIf { it.isNotEmpty() }?.let {
            it[0].run {
                binding.ivGiftIcon.load(icon)
                binding.tvGiftName.text = name
                binding.tvGet.setReceiveState(is_get)
            }
        }
        binding.tvGet.tag = gameEntity
        // The row is hidden only when both lists are null or empty. For example, empty gifts plus
        // one coupon keeps it visible.
        binding.llGift.visibleOrGone(!(gameEntity.gifts.isNullOrEmpty() && gameEntity.coupons.isNullOrEmpty()))
        binding.root.setOnClickListener {
            StatisticManager.pageEventStatistic("homepage_handpick_click",gameEntity)
            ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)
        }
        // This event key differs from the recommended list's, so downloads from the two lists are
        // counted separately.
        binding.layoutContent.btnDownload.initState(
            "homepage_popular_game_download_click",gameEntity.os,
            DownloadExtendInfo(gameEntity.`package`,gameEntity.name, gameEntity.icon, gameEntity.download_url,gameEntity.package_id,gameEntity.app_version),gameEntity.packages)
    }
}
