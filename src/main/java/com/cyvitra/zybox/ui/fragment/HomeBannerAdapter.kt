/*
 * Binds each banner model to its image holder and wires its click. The holder's image is loaded
 * from image with image_thumb passed as the thumbnail. A click opens the banner's url through
 * SchemeManager, then records a click statistic with the model and its position.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.ui.adapter.CustomBannerAdapter

class HomeBannerAdapter(mList: List<BannerModel>) : CustomBannerAdapter<BannerModel>(data = mList) {
    override fun onBindView(holder: BannerImageHolder2, data: BannerModel, position: Int, size: Int) {
        holder.let {
            val url = data.image
            it.imageView.load(
                url,
                thumbnail = data.image_thumb
            )
            // The listener captures this bind's data and position, so a reused holder reports the
            // banner it was last bound to.
            it.itemView.clickListener {
                SchemeManager.open(data.url)
                StatisticManager.pageEventStatisticWithPosition("homepage_banner_click", data, position)
            }
        }
    }
}
