/*
 * Shows the sign-in gift list for one package, whose id comes from the "package_id" extra. It
 * loads the list from "api/signin/gift_list" and renders it as one header row plus one row per
 * gift. A role chosen earlier is restored from SPStaticUtils before the request, so gift rows can
 * show whether that role already received them. A tap on a gift goes through handleGiftPick, which
 * asks for a role first if none is set. Then handleGiftPickDone opens a server or a public receive
 * dialog, chosen by gift type, whose callback updates signEveryModel.gifts in place and refreshes
 * the adapter.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivitySignGiftBinding
import com.cyvitra.zybox.databinding.ItemSignGiftHeaderBinding
import com.cyvitra.zybox.databinding.ItemSignGiftItemBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.getRoleKey
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.model.SignEveryModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.PublicGiftReceiveDialog
import com.cyvitra.zybox.ui.dialog.SelectRoleDialog
import com.cyvitra.zybox.ui.dialog.ServerGiftReceiveDialog
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class SignGiftActivity : BaseActivity<ActivitySignGiftBinding>() {
    /**
     * Assigned only in onResult when the response has at least one entry; initGift and both
     * dialogs read it, so they must only run after that.
     */
    private lateinit var signEveryModel: SignEveryModel
    /**
     * Null means no role chosen yet; handleGiftPickDone dereferences it with !!, relying on
     * handleGiftPick to force a selection first.
     */
    private var selectRoleModel: RoleModel? = null

    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }

        loadData()
    }

    private fun loadData() {
        // A missing or negative id returns early with no request, leaving the screen empty.
        val packageId = intent.getStringExtra("package_id")?.toInt() ?: -1
        if (packageId < 0) {
            return
        }

        // The stored value is the JSON of a single RoleModel, written by the role dialog callback
        // under the same key; blank means nothing was stored.
        val selectRoleListStr = SPStaticUtils.getString(getRoleKey(packageId), "")
        if (selectRoleListStr.isNotBlank()) {
            GsonUtils.fromJson(selectRoleListStr, RoleModel::class.java)?.let {
                selectRoleModel = it
            }
        }

        // Both onError and onResult dismiss this dialog, so it closes whichever way the request
        // ends.
        showLoadingDialog()
        AFApiCore.boxRequest(
            "api/signin/gift_list",
            ParamsX.on()
                .put("package_id", packageId)
                .map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String?) {
                    ToastUtils.showShort("获取数据失败，请重试")
                    dismissLoadingDialog()
                }

                override fun onResult(result: String?) {
                    val data = GsonUtils.getGson().fromJson<ApiResult<List<SignEveryModel>>>(
                        result, object : TypeToken<ApiResult<List<SignEveryModel>>>() {}.type
                    )

                    // Only the first entry is used; with an empty list the gift list is never
                    // built, but the loading dialog still closes.
                    if (data.data.isNotEmpty()) {
                        signEveryModel = data.data[0]
                        // Stays null when no role was restored; the header relies on that null to
                        // show "未绑定角色" and the bind icon instead of the switch icon.
                        signEveryModel.roleName = selectRoleModel?.let {
                            "${it.zone_name} . ${it.role_name}"
                        }
                        initGift()
                    }

                    dismissLoadingDialog()
                }
            })
        )
    }

    private fun initGift() {
        val listAdapter = binding.giftList.linear()
            .setup {
                addType<GiftModel>(R.layout.item_sign_gift_item)
                addType<SignEveryModel>(R.layout.item_sign_gift_header)
                // itemViewType is the layout id registered by addType, so each branch matches one
                // of the two row kinds.
                onBind {
                    when (itemViewType) {
                        R.layout.item_sign_gift_header -> {
                            val itemViewBinding = ItemSignGiftHeaderBinding.bind(itemView)
                            itemViewBinding.tvTitle.text = getModel<SignEveryModel>().name
                            itemViewBinding.tvGift.text =
                                "共有${getModel<SignEveryModel>().gifts.size}个礼包"
                            itemViewBinding.ivIcon.load(getModel<SignEveryModel>().icon)
                            // Reads the field rather than the bound model; they are the same
                            // object because initGift adds signEveryModel itself as the header, so
                            // a role change shows up after notifyDataSetChanged.
                            itemViewBinding.tvGiftRole?.text =
                                signEveryModel.roleName?.toString() ?: "未绑定角色"
                            itemViewBinding.tvGiftRole?.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0,
                                if (signEveryModel.roleName == null) R.drawable.icon_bbs_bind_role
                                else R.drawable.icon_bbs_switch_role, 0
                            )
                            itemViewBinding.tvGiftRole.clickListener {
                                openSelectRoleDialog()
                            }
                        }

                        R.layout.item_sign_gift_item -> {
                            val giftModel = getModel<GiftModel>()
                            val itemViewBinding = ItemSignGiftItemBinding.bind(itemView)
                            itemViewBinding.tvTitle.text = giftModel.name
                            itemViewBinding.tvDesc.text = giftModel.desc
                            itemViewBinding.ivIcon.load(giftModel.icon)
                            // For types 3 and 4 the received state depends on whether the selected
                            // role's id is in giftModel.roles; with no role selected the lookup is
                            // contains(null). Other types use the single is_get flag.
                            if (giftModel.type == 3 || giftModel.type == 4) {
                                itemViewBinding.tvPick.setReceiveState(
                                    giftModel.roles.contains(
                                        selectRoleModel?.role_id
                                    )
                                )
                            } else {
                                itemViewBinding.tvPick.setReceiveState(
                                    giftModel.is_get,
                                    true,
                                    "查看"
                                )
                            }

                            // The single model is wrapped in a list because handleGiftPick and the
                            // receive dialogs work on lists.
                            itemViewBinding.tvPick.clickListener {
                                handleGiftPick(listOf(getModel<GiftModel>()))
                            }

                            // The divider is hidden on the row whose id equals the last gift's id.
                            // For example, with gifts of ids 5, 8, 9 only the row for 9 loses its
                            // line. Repeated ids would hide it on each matching row.
                            if (giftModel.id == signEveryModel.gifts[signEveryModel.gifts.size - 1].id) {
                                itemViewBinding.vLine.visibility = View.GONE
                            } else {
                                itemViewBinding.vLine.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

        // Gifts are set as the models first, then the SignEveryModel is added as the header,
        // giving one header followed by the gift rows.
        listAdapter.models = signEveryModel.gifts

        binding.giftList
            .bindingAdapter
            .addHeader(signEveryModel)
    }

    /**
     * selectDone runs only after the user picks a role, which lets handleGiftPick resume the claim
     * it paused.
     */
    private fun openSelectRoleDialog(selectDone: (() -> Unit)? = null) {
        if (signEveryModel.userRoles.isNotEmpty()) {
            // Marks exactly the roles whose id matches the current selection as checked, so the
            // dialog opens showing the current choice.
            signEveryModel.userRoles.forEach {
                it.checked = it.role_id == selectRoleModel?.role_id
            }
        }

        // The callback stores the role, rebuilds roleName, persists the role as JSON under the key
        // loadData reads, and refreshes every row so header text and per-role receive states are
        // recomputed.
        XPopup.Builder(this)
            .enableDrag(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                SelectRoleDialog(
                    this,
                    signEveryModel.userRoles,
                    selectRoleCallBack = {
                        selectRoleModel = it
                        signEveryModel.roleName =
                            "${it?.zone_name} . ${it?.role_name}"
                        SPStaticUtils.put(
                            getRoleKey(signEveryModel.packageId),
                            GsonUtils.toJson(it)
                        )
                        binding.giftList
                            .bindingAdapter
                            .notifyDataSetChanged()
                        selectDone?.invoke()
                    },
                ) {
                    // Gives the dialog the package name, OS and download details of this game
                    // through initState, in the same way as the server gift dialog.
                    it.initState(
                        "gift_game_download_click",
                        signEveryModel.os,
                        DownloadExtendInfo(
                            signEveryModel.package0,
                            signEveryModel.name,
                            signEveryModel.icon,
                            signEveryModel.downloadUrl,
                            signEveryModel.packageId,
                            signEveryModel.appVersion,
                        ),
                        listOf(signEveryModel.package0),
                    )
                }
            )
            .show()
    }

    /**
     * An empty list only shows a toast; the click path always passes one gift.
     */
    private fun handleGiftPick(data: List<GiftModel>) {
        if (data.isNotEmpty()) {
            // The claim is deferred until a role is chosen; if the dialog's callback never fires,
            // handleGiftPickDone is not called.
            if (selectRoleModel == null) {
                openSelectRoleDialog {
                    handleGiftPickDone(data)
                }
                return
            }

            handleGiftPickDone(data)
        } else {
            ToastUtils.showShort("没有可领取的礼包")
        }
    }

    /**
     * The dialog kind is decided by the first gift's type alone, using the same 3/4 split as the
     * row binding.
     */
    private fun handleGiftPickDone(data: List<GiftModel>) {
        XPopup.Builder(this)
            .enableDrag(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                if (data[0].type == 3 || data[0].type == 4) {
                    ServerGiftReceiveDialog(
                        this,
                        data,
                        signEveryModel.packageId,
                        selectRoleModel!!.role_id,
                        btnDownloadInvoke = {
                            it.initState(
                                "gift_game_download_click",
                                signEveryModel.os,
                                DownloadExtendInfo(
                                    signEveryModel.package0,
                                    signEveryModel.name,
                                    signEveryModel.icon,
                                    signEveryModel.downloadUrl,
                                    signEveryModel.packageId,
                                    signEveryModel.appVersion,
                                ),
                                listOf(signEveryModel.package0),
                            )
                        }
                    ) { position, m, code ->
                        signEveryModel.gifts.forEach {
                            // Appends the code returned by the dialog to the matching gift's roles
                            // list, which the row binding checks against the selected role id.
                            if (it.id == (m as GiftModel).id) {
                                it.roles.add(code!!)
                                // Called inside the loop, so the whole list refreshes once for
                                // each gift with a matching id.
                                binding.giftList.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                } else {
                    PublicGiftReceiveDialog(
                        this,
                        data[0],
                        GameEntity(
                            package_id = signEveryModel.packageId,
                            id = signEveryModel.packageId,
                            `package` = signEveryModel.package0,
                            packages = listOf(signEveryModel.package0),
                            yun_direction = "",
                            os = signEveryModel.os,
                            download_url = signEveryModel.downloadUrl,
                            icon = signEveryModel.icon,
                            name = signEveryModel.name,
                            desc = "",
                            tag = emptyList(),
                            app_version = signEveryModel.appVersion,
                        ),
                        selectRoleModel!!.role_id,
                    ) { position, m, code ->
                        signEveryModel.gifts.forEach {
                            // Matches on data[0].id rather than the callback's model. It sets
                            // is_get and stores the code so the row switches to its received
                            // state.
                            if (it.id == data[0].id) {
                                it.is_get = true
                                it.code = code
                                binding.giftList.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            )
            .show()
    }
}
