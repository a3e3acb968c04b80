/*
 * Every field except expired_time is nullable, so callers must null-check menus, mygame, plates
 * and top1.
 */
package com.cyvitra.zybox.model

data class HomeContentNew(
    var menus: List<HomeTopMenu>?,
    val mygame: List<GameEntity>?,
    val plates: ArrayList<PlateItem>?,
    var top1: GameEntity?,
    val expired_time: Long,
)
