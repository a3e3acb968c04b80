package com.cyvitra.zybox.model

/**
 * 游戏详情 福利页面数据
 */
data class PlayingWelfareMode(
    var menus: List<HomeTopMenu>? = null,
    var package_gift: List<GiftModel>? = null,
    var game_list: List<GameItem>? = null,
    var package_info: GameEntity? = null,
    val role_info: RoleModel? = null,
    val yunapp_total: Int = 0
)
