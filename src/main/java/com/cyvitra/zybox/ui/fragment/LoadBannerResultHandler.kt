/*
 * Banner-load callback that updates the fragment's banner data when there is any, then refreshes
 * its list.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.BannerModelList

internal class LoadBannerResultHandler(private val fragment: TabHomeFeatureFragment) :
    ((List<BannerModel>?) -> Unit) {
    override fun invoke(list: List<BannerModel>?) {
        // Null or empty input keeps the previous bannerData.
        if (!list.isNullOrEmpty()) {
            fragment.bannerData = BannerModelList(list)
        }
        fragment.refreshListData()
    }

}
