/*
 * Fills each banner page with a BannerModel's image, using image_thumb as the thumbnail, and makes
 * the whole page open the model's url when clicked.
 */
package com.cyvitra.zybox.ui.adapter

import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.BannerModel

class HomeBannerAdapter(data: List<BannerModel>) :
    BannerImageAdapter2<BannerModel>(10f, data = data) {
    override fun onBindView(
        holder: BannerImageHolder2,
        data: BannerModel,
        position: Int,
        size: Int
    ) {
        holder.imageView.load(data.image, thumbnail = data.image_thumb)
        holder.itemView.clickListener {
            SchemeManager.open(data.url)
            // The click event also carries the page position, so the log records which banner slot
            // was tapped.
            StatisticManager.pageEventStatisticWithPostion("homepage_banner_click", data, position)
        }
    }
}
