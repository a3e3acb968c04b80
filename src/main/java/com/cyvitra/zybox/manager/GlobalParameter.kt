/*
 * Holds app-wide mutable state in one singleton: config, init and model objects stay null until
 * something assigns them, while the two tab lists start empty.
 */
package com.cyvitra.zybox.manager

import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.InitData
import com.cyvitra.zybox.model.PlayingWelfareMode
import com.cyvitra.zybox.model.RankListDataModel

object GlobalParameter {

    var boxRid = ""

    var initData: InitData?=null

    var boxConfig: BoxConfig?=null

    /** Also called in the Java form from Kotlin. */
    @JvmName("boxConfigOf") fun getBoxConfig(): BoxConfig? = boxConfig

    var playingWelfareMode: PlayingWelfareMode?=null

    var rankListDataModel: RankListDataModel?=null

    var mineModel: AccountInfoModel?=null

    /**
     * Starts as an empty list rather than null, so readers can iterate it before any assignment.
     */
    var featuredTabList: ArrayList<HomeTabModel> = arrayListOf()

    var playingTabList: ArrayList<HomeTabModel> = arrayListOf()

    var homeTabList: List<HomeTabModel>? = null

}
