/*
 * Shows a looping, gallery-style banner of recommended games. The banner is configured and started
 * on the first bind only, and each bind replaces its data with the item's games.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.cyvitra.zybox.databinding.ItemBannerBinding
import com.cyvitra.zybox.model.ItemHomeLiverHotRecommend
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

//主播推荐
class LiverRecommendHolder(private val parent: ViewGroup, binding: ItemBannerBinding) :
    XRecyclerViewAdapter.XHolder<ItemHomeLiverHotRecommend?, ItemBannerBinding>(binding) {

    override fun update(t: ItemHomeLiverHotRecommend?, position: Int) {
        if (binding.banner.adapter == null) {
            // The parent's context is cast to LifecycleOwner, so the holder must sit in a view
            // whose context is one.
            binding.banner.addBannerLifecycleObserver(parent.context as LifecycleOwner)
                .setAdapter(HomeLiverRecommendBannerAdapter())
                .setBannerGalleryEffect(15, 10, 0.90f)
                .setLoopTime(3000)
                .start()
        }
        binding.banner.adapter.setDatas(t!!.games)

    }


}
