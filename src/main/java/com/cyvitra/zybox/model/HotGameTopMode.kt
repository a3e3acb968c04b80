/*
 * Every field is nullable and defaults to null, so any section may be left out.
 */
package com.cyvitra.zybox.model

data class HotGameTopMode(
    //轮播
    var advertItems: List<BannerModel>? = null,

    // 菜单
    var menus: List<HomeTopMenu>? = null,

    // 礼包
    var package_gift: List<GiftModel>? = null,

    // 热度TOP
    var game_list: List<GameItem>? = null,

    var myGameExpiredTime: Long?=null,
    var weekly_top: GameEntity?=null,
    var role_list: List< RoleModel >?= null,// 玩过的游戏列表
    val user_bind_role: RoleModel?=null,  // 当前角色

)
