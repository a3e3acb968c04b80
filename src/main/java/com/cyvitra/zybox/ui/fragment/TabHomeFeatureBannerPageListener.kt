/*
 * Logs an exposure statistic for the feature banner each time a page is selected while the
 * fragment is resumed; the scroll callbacks do nothing.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BannerModelList
import com.youth.banner.listener.OnPageChangeListener

class TabHomeFeatureBannerPageListener(
    private val model: Any,
    private val fragment: TabHomeFeatureFragment,
) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // model must be a BannerModelList or this cast throws; positions past the list are
        // dropped, e.g. with 3 banners, position 3 returns here.
        if (position >= (model as BannerModelList).banners.size) {
            return
        }
        if (fragment.isResumed) {
            // The whole list model is logged with the position, not the single banner at it.
            StatisticManager.pageEventStatisticWithPosition("homepage_feature_banner_exposure", model, position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
