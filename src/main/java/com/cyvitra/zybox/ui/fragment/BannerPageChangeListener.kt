/*
 * Reports banner exposures as pages change. The class logs an exposure statistic for the newly
 * selected banner, passing the model and its position, and ignores scroll callbacks. The top-level
 * function with the same name returns an anonymous listener that casts its model to HotGameTopMode
 * when a page is selected.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.HotGameTopMode
import com.youth.banner.listener.OnPageChangeListener

/**
 * 精选页banner轮播切换监听
 */
internal class BannerPageChangeListener(
    private val bannerModels: List<BannerModel>,
    private val fragment: TabHomeWelfareFragment
) : OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // Positions at or past the list size are skipped, so position 3 with three models logs
        // nothing. Exposures are only logged while the fragment is resumed.
        if (position < bannerModels.size && fragment.isResumed) {
            StatisticManager.pageEventStatisticWithPosition(
                "homepage_feature_banner_exposure",
                bannerModels[position], position)
        }
    }
}

/**
 * The one-argument variant (HomeTopHolder's advert banner): a listener over a HotGameTopMode.
 */
fun BannerPageChangeListener(model: Any): OnPageChangeListener = object : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val dataSize = (model as HotGameTopMode).advertItems
        if (!dataSize.isNullOrEmpty()) {
            model.advertItems!!.size
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
