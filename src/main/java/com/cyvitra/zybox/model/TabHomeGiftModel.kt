package com.cyvitra.zybox.model

import androidx.annotation.Keep

/**
 * description： 首页礼包模块
 */
@Keep
data class TabHomeGiftModel(
    val gift_game: List<GameEntity>?,
    val gift_total: Int,
    var package_gift: List<GiftModel>?,
    var package_id: Int
)
