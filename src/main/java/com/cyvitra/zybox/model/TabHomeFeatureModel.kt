/*
 * Groups a GameItem list, two Int totals and three nullable fields, two of which can be
 * reassigned.
 */
package com.cyvitra.zybox.model

data class TabHomeFeatureModel(
    val game_list: List<GameItem>,
    val gift_total: Int,
    val like_game: List<GameEntity>?,
    var package_gift: List<GiftModel>?,
    var package_info: GameEntity?,
    val yunapp_total: Int,
)
