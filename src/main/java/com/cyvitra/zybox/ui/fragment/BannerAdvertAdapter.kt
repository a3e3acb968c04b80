/*
 * Adapts banner models into pages with 15dp rounded corners. Each page loads the model's image
 * together with its thumbnail. A tap opens the model's url through the scheme manager, then logs a
 * click statistic carrying the model and its position.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.ui.adapter.CustomBannerAdapter

/**
 * 精选页banner适配器
 */
class BannerAdvertAdapter(list: List<BannerModel>) :
    CustomBannerAdapter<BannerModel>(radiusDp = 15f, data = list) {

    override fun onBindView(holder: BannerImageHolder2, data: BannerModel, position: Int, size: Int) {
        holder.imageView.load(data.image, thumbnail = data.image_thumb)
        holder.itemView.clickListener{
            SchemeManager.open(data.url)
            StatisticManager.pageEventStatisticWithPosition(
                "homepage_feature_banner_click", data, position)
        }

    }
}
