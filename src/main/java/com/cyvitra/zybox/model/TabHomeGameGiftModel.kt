/*
 * Pairs an optional game and its gifts with a required game list.
 */
package com.cyvitra.zybox.model

import androidx.annotation.Keep

@Keep
data class TabHomeGameGiftModel(
    var package_info: GameEntity?,
    var package_gift: List<GiftModel>?,
    val gameList: List<GameItem>
)
