/*
 * Banner adapter that shows each BBSRecommendAdv as an image loaded through loadWithCompress.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.model.BBSRecommendAdv
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class BBSRecommendBannerAdapter(private val bannerList: List<BBSRecommendAdv>) :
    BannerImageAdapter<BBSRecommendAdv>(bannerList) {

    override fun onBindView(
        holder: BannerImageHolder?,
        data: BBSRecommendAdv?,
        position: Int,
        size: Int
    ) {
        // The image comes from the constructor list at position; the data argument is not read.
        holder?.imageView?.loadWithCompress(bannerList[position].image)
    }

}
