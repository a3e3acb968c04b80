/*
 * Wraps BannerModel entries in a var list that can be reassigned.
 */
package com.cyvitra.zybox.model

data class BannerModelList(
    var banners: List<BannerModel>,
)
