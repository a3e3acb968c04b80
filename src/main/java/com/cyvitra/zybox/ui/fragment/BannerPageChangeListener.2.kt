package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.HotGameTopMode
import com.youth.banner.listener.OnPageChangeListener

class BannerPageChangeListener(private val model: Any) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // model must be a HotGameTopMode, otherwise every page selection throws ClassCastException
        // here.
        val dataSize = (model as HotGameTopMode).advertItems
        if (!dataSize.isNullOrEmpty()) {
            model.advertItems!!.size
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
