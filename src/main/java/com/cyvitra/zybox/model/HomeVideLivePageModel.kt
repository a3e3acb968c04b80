/*
 * Pairs a total count with one page's list of VideoAuthorModel entries.
 */
package com.cyvitra.zybox.model

data class HomeVideLivePageModel(
    val total: Int,
    val list:List<VideoAuthorModel>
) {
}
