package com.cyvitra.zybox.model

/**
 * 游戏福利页
 */
data class TabHomeWelfareModel(
    val game_list: MutableList<GameItem>,
    val gift_total: Int,
    val like_game: MutableList<GameEntity>?,
    var package_gift: MutableList<GiftModel>?,
    var package_info: GameEntity?,
    val yunapp_total: Int
)
