/*
 * Banner click handler that opens the banner url through SchemeManager, then logs a click
 * statistic with the banner and its position.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BannerModel

class TabHomeFeatureBannerClickLambda(
    private val data: BannerModel,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        SchemeManager.open(data.url)

        // The position is the one captured when the page was bound.
        StatisticManager.pageEventStatisticWithPosition("homepage_feature_banner_click", data, position)
    }
}
