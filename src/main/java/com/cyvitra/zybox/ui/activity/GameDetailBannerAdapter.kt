/*
 * Binds banner images by URL and loads each one with the thumbnail of the BannerModel at the same
 * position.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.BannerModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class GameDetailBannerAdapter(
    private val bannerData: List<BannerModel>,
    images: List<String>
) : BannerImageAdapter<String>(images) {


    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        // Holder and image view may be null, and bannerData and images must line up by index.
        holder?.imageView?.load(
            data,
            thumbnail = bannerData[position].image_thumb
        )
    }

}
