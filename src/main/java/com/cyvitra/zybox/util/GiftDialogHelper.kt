/*
 * Builds and shows the gift and coupon claim dialogs for one game. openSelectRoleDialog marks
 * which roles have already claimed the gift. It then pre-checks the role saved in SPStaticUtils
 * under getRoleKey(package_id), or else the first role that has not claimed. When a role is
 * confirmed, it saves that role as JSON and opens openServerGiftReceiveDialog with the role's
 * role_id. All four dialogs are built with drag and outside-touch dismissal turned off. Each one
 * fills its DownloadBtn from the same GameEntity fields under the "gift_game_download_click" key.
 */
package com.cyvitra.zybox.util

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.cyvitra.zybox.ktx.getRoleKey
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.ReceiveCouponModel
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.ui.dialog.PublicGiftReceiveDialog
import com.cyvitra.zybox.ui.dialog.SelectRoleDialog
import com.cyvitra.zybox.ui.dialog.ServerGiftReceiveDialog
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.lxj.xpopup.XPopup

fun openSelectRoleDialog(
    context: Context,
    data: MutableList<RoleModel>?,
    gameEntity: GameEntity,
    giftModel: GiftModel,
    isPreorder: Boolean = false,
    callback: ((Int, Any, message: String) -> Unit)?
) {
    //标记已领取过的角色
    if (data != null && data.isNotEmpty()) {
        // giftModel.roles holds the role_id values that already claimed this gift, and every
        // matching entry in data is flagged. Duplicate ids in either list only set the flag again.
        if (giftModel.roles.isNotEmpty()) {
            giftModel.roles.forEach { role_id ->
                data.forEach {
                    if (it.role_id == role_id)
                        it.isReceive = true
                }
            }
        }
        //自动选中上次领取的
        val roleJson = SPStaticUtils.getString(getRoleKey(gameEntity.package_id), "")!!
        // A blank string means no role was saved for this package, so the checked flags stay as
        // they came in.
        if (roleJson.isNotBlank()) {
            // Reads back the JSON written by the confirm callback below, so the role picked last
            // time is offered again.
            val roleModel = GsonUtils.fromJson(roleJson, RoleModel::class.java)
            data.forEach {
                // This overwrites checked on every entry, so only the saved role stays checked. It
                // is skipped when the freshly marked entry's isReceive is set.
                it.checked = it.role_id == roleModel.role_id && !it.isReceive
            }
        }
        //如果没有勾选的就自动勾选第一个未领取的角色
        if(data.firstOrNull { it.checked } == null){
            data.firstOrNull { !it.isReceive }?.let {
                it.checked = true
            }
        }
    }

    // A null or empty data skips all the marking above, and the dialog is still shown with that
    // list.
    XPopup.Builder(context)
        .enableDrag(false)
        .dismissOnTouchOutside(false)
        .asCustom(
            SelectRoleDialog(context, data, false, {
                //保存选中的角色
                SPStaticUtils.put(getRoleKey(gameEntity.package_id), GsonUtils.toJson(it))
                //跳到选服弹窗
                openServerGiftReceiveDialog(
                    context,
                    gameEntity,
                    giftModel,
                    it!!.role_id,
                    isPreorder,
                    callback
                )
            }, {
                // The second lambda receives the dialog's DownloadBtn and sets it up to download
                // this game.
                it.initState(
                    "gift_game_download_click",
                    gameEntity.os,
                    DownloadExtendInfo(
                        gameEntity.`package`,
                        gameEntity.name,
                        gameEntity.icon,
                        gameEntity.download_url,
                        gameEntity.package_id,
                        gameEntity.app_version,
                    ),
                    gameEntity.packages,
                )
            })
        ).show()
}

/**
 * Shows ServerGiftReceiveDialog for this one gift and the chosen role_id. The caller's callback is
 * wrapped so the dialog's nullable data and message reach it as a non-null value and an
 * empty-string default.
 */
fun openServerGiftReceiveDialog(
    context: Context,
    gameEntity: GameEntity,
    giftModel: GiftModel,
    role_id: String,
    isPreorder: Boolean = false,
    callback: ((Int, Any, message: String) -> Unit)?
) {
    XPopup.Builder(context)
        .enableDrag(false)
        .dismissOnTouchOutside(false)
        .asCustom(
            ServerGiftReceiveDialog(
                context,
                listOf(giftModel),
                gameEntity.package_id,
                role_id,
                isPreorder,
                { view ->
                    view.initState(
                        "gift_game_download_click",
                        gameEntity.os,
                        DownloadExtendInfo(
                            gameEntity.`package`,
                            gameEntity.name,
                            gameEntity.icon,
                            gameEntity.download_url,
                            gameEntity.package_id,
                            gameEntity.app_version,
                        ),
                        gameEntity.packages,
                    )
                },
                callback?.let { cb -> { p: Int, d: Any?, r: String? -> cb(p, d!!, r.orEmpty()) } }
            )

        ).show()
}

/**
 * Passes the gift model and GameEntity straight to PublicGiftReceiveDialog. The fourth argument is
 * always null here.
 */
fun openPublicGiftDialog(context: Context, model: GiftModel, gameEntity: GameEntity, isPreorder: Boolean = false, callback: ((Int, GiftModel, String) -> Unit)?) {
    XPopup.Builder(context)
        .enableDrag(false)
        .dismissOnTouchOutside(false)
        .asCustom(
            PublicGiftReceiveDialog(
                context,
                model,
                gameEntity,
                null,
                isPreorder,
                callback,
            )
        ).show()
}

/**
 * Reuses ServerGiftReceiveDialog for a coupon. The role id is an empty string, so no role is
 * involved, and the callback is adapted the same way as in the gift variant.
 */
fun openCouponsDialog(context: Context, coupons: ReceiveCouponModel, gameEntity: GameEntity, isPreorder: Boolean = false, callback: ((Int, Any, String) -> Unit)?) {
    XPopup.Builder(context)
        .enableDrag(false)
        .dismissOnTouchOutside(false)
        .asCustom(
            ServerGiftReceiveDialog(
                context,
                listOf(coupons),
                gameEntity.package_id,
                "",
                isPreorder,
                {
                    it.initState(
                        "gift_game_download_click",
                        gameEntity.os,
                        DownloadExtendInfo(
                            gameEntity.`package`,
                            gameEntity.name,
                            gameEntity.icon,
                            gameEntity.download_url,
                            gameEntity.package_id,
                            gameEntity.app_version,
                        ),
                        gameEntity.packages,
                    )
                },
                callback?.let { cb -> { p: Int, d: Any?, r: String? -> cb(p, d!!, r.orEmpty()) } }
            )
        ).show()
}
