/*
 * Reacts to banner page changes by blurring the selected advert's image into the header
 * background. While the fragment is resumed, it also records an exposure statistic for that
 * position. The scroll callbacks do nothing.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.databinding.ItemHomeTopBinding
import com.cyvitra.zybox.ktx.fastBlur
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ItemHomeTop
import com.youth.banner.listener.OnPageChangeListener

class HomeBannerPageListener(
    private val model: Any,
    private val binding: ItemHomeTopBinding,
    private val fragment: TabHomeFragment
): OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // model must be an ItemHomeTop; any other type throws ClassCastException here.
        val advertItems = (model as ItemHomeTop).advertItems
        // Returns early on a null or empty list, or on a position past the end, such as position 3
        // with three items.
        if (advertItems.isNullOrEmpty() || position >= advertItems.size) {
            return
        }
        // 高斯模糊背景
        binding.bannerBg.fastBlur(advertItems[position]?.image)
        // Exposure is only logged while the fragment is resumed.
        if (fragment.isResumed)
            StatisticManager.pageEventStatisticWithPosition("homepage_banner_exposure", model, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
