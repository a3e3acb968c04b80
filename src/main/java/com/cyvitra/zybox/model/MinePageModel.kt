package com.cyvitra.zybox.model

import androidx.annotation.Keep

@Keep
data class MinePageModel(
    val balance: Int,//余额
    val energy: Int,//积分，既元气值
    val fans: Int,//粉丝数
    val menus: MutableList<MinePageMenu>,
    val praise: Int,//话题点赞数
    val score: Int,//福利云币数
    val welfare: MinePageWelfare?,
    val is_vip: Boolean,//是否vip
    val vip_level: Int,//VIP等级
    val vip_name: String,//VIP等级名称
    val vip_url: String,//VIP图标
    val fengbaoliu: FengBaoLiu,
    val peas_balance: Int,//新版 乐豆
    val game_point: Int,//新版愛星
    val game_point_url: String,//新版愛星图标
    val welfare_balance: Int,//新版福利币
    val setting: MutableList<MinePageNavigation>? = null   //设置入口
)
