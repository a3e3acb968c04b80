package com.cyvitra.zybox.model

import androidx.annotation.Keep
import com.drake.brv.item.ItemHover

/**
 * description：社区快捷入口
 */
@Keep
data class TabHomeWelfareBBSTop(
    var quickMenu: List<List<BBSQuickMenu>>? = null,
    var categorys: List<BBSCategoryModel>? = null,
    override var itemHover: Boolean = true
) : ItemHover
