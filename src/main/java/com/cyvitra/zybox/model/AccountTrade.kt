package com.cyvitra.zybox.model

/**
 * Prices arrive as strings defaulting to "0", so parse them before any arithmetic. role_info stays
 * untyped because its shape differs per game project. is_bargain holds 1 or 0.
 */
object AccountTrade {
    //数据
    class AccountTradeEntity(
        val id: Int,//购买订单序号ID
        val project_id: Int,//游戏ID
        val uid: String? = null,//	用户编号UID
        val ucid: String? = null,		//用户编号UCID
        val cp_uid: String? = null,		//cp用户编号
        val cp_name: String? = null,		//	商户简称
        val serial_number: String? = null,		//	订单编号
        val sale_url: String? = null,		//转售地址
        val remark: String? = null,		//	面板备注信息
        val is_bargain: Int  = 0,//	是否支持砍价 1支持 0不支持
        val price: String = "0",//	商品价格
        val real_price: String = "0",//	实际价格
        val role_info:Any? = null,
        val sell_extend: AccountTrade.SellExtend? = null,
        // role_info 根据游戏项目不同返回不同的详细需要转换对象
    )

    class RoleInfo(//		所属游戏
        val zone_id: String? = null,//游戏区服ID
        val zone_name: String? = null,//游戏区服名称
        val role_id: String? = null,//角色ID
        val role_name: String? = null,//角色名
        val role_level: Int = 0,//角色等级
        val pid: Int  = 0,
        val pname: String? = null,
        val icon: String? = null,
        val role_count: Int  = 0,//角色数量
    )

    /**
     * Like role_info, game_props is untyped and must be converted for each game project before
     * use.
     */
    class SellExtend(
        val id: Int ,//	序号ID
        val sell_id: Int ,//	auth_sell_info表数据ID
        val game_screen_url: String? = null,//界面平台id
        val desc: String? = null,//描述信息
        val game_props: Any? = null,// 游戏道具 根据游戏项目不同返回不同的详细需要转换对象
        val platform_desc: String? = null,//平台描述:
    )

    // 返回数据
    class AccountTrades(
        val total: Int ,
        val list: List<AccountTradeEntity>? = null
    )
}
