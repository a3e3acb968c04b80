/*
 * Sends a banner exposure event whenever the banner selects a page; the scroll and scroll-state
 * callbacks do nothing.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BannerModel
import com.youth.banner.listener.OnPageChangeListener

class BannerPageChangeListener(private val bannerData: List<BannerModel>) :
    OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // bannerData[position] throws if the position falls outside the list, so it must hold the
        // same items as the banner.
        StatisticManager.pageEventStatisticWithPosition(
            "game_detail_banner_exposure",
            bannerData[position],
            position
        )
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
