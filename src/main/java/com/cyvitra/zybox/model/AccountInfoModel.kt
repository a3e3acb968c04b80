/*
 * Bundles account counts, menu lists, vip and point fields into one data class, whose equality and
 * copy cover every field.
 */
package com.cyvitra.zybox.model

/**
 * Only setting is a var with a null default, so it can be left out at construction and set later.
 */
data class AccountInfoModel(
    val balance: Int,
    val energy: Int,
    val fans: Int,
    val menus: List<MinePageMenu>,
    val praise: Int,
    val score: Int,
    val score_url: String?,
    val welfare: MinePageWelfare?,
    val is_vip: Boolean,
    val vip_level: Int,
    val vip_name: String,
    val vip_url: String?,
    val vip_icon: String,
    val vip_percent: Int,
    val fengbaoliu: FengBaoLiu,
    val peas_balance: Int,
    val peas_lottery: String?,
    val member_signin: String?,
    val game_point: Int,
    val game_point_url: String?,
    val welfare_balance: Int,
    val coupon_number: Int,
    var setting: List<MinePageNavigation>? = null,
)
