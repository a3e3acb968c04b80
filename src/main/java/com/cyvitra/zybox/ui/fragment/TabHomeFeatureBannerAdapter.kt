/*
 * Binds the home feature banners to a 15dp rounded image adapter, loading each banner's image with
 * image_thumb as the thumbnail and wiring its click.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.ui.adapter.BannerImageAdapter2

class TabHomeFeatureBannerAdapter(listData: List<BannerModel>) :
    BannerImageAdapter2<BannerModel>(radiusDp = 15f, data = listData) {

    override fun onBindView(
        holder: BannerImageAdapter2.BannerImageHolder2,
        data: BannerModel,
        position: Int,
        size: Int
    ) {
        holder.imageView.load(data.image, thumbnail = data.image_thumb)
        // A new click handler is made on every bind, capturing this page's data and position, so a
        // reused holder reports the banner it now shows.
        holder.itemView.clickListener(TabHomeFeatureBannerClickLambda(data, position))
    }
}
