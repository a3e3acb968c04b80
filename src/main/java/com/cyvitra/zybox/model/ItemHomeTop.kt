package com.cyvitra.zybox.model

/**
 * 介绍：首页 Advert、Menu、MyGame
 */
data class ItemHomeTop(
    var advertItems: List<BannerModel?>? = null,
    var menus: List<HomeTopMenu?>? = null,
    var myGame: GameEntity? = null,
    var myGameExpiredTime: Long? = null,
)
