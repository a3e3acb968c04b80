/*
 * Posts the image of each newly selected banner page to LiveBus as a HomeBannerSetEvent; the
 * scroll callbacks do nothing.
 */
package com.cyvitra.zybox.ui.adapter

import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.HomeBannerSetEvent
import com.cyvitra.zybox.model.ItemHomeTop
import com.youth.banner.listener.OnPageChangeListener
import real.droid.livebus.LiveBus

class HomeBannerPageListener(private val top: ItemHomeTop) :
    OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        val advertItems = top.advertItems ?: return
        // A null list or a position past its end posts nothing instead of throwing.
        if (position >= advertItems.size) {
            return
        }
        // Prefers image_thumb and falls back to image; if the item or both fields are null,
        // nothing is posted.
        val image =
            advertItems[position]?.image_thumb ?: advertItems[position]?.image ?: return
        LiveBus.get(HomeBannerSetEvent::class.java).setValue(HomeBannerSetEvent(image))
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }
}
