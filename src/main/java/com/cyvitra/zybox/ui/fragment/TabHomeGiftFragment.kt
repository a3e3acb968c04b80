/*
 * Shows a horizontal strip of games and, below it, the gift list of the selected game, with a
 * claim button on each gift. requestGiftList loads everything into pageData, fills the strip,
 * checks the chosen game and fills the gift list. Checking a different game later goes through
 * onChecked to switchGiftGame, which replaces only pageData.package_gift. Claim results come back
 * through dialog callbacks that edit the gifts in pageData and reassign the list models so the
 * rows rebind. currentSelectGame must be set before any claim click does anything.
 */
package com.cyvitra.zybox.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeGiftLayoutBinding
import com.cyvitra.zybox.databinding.ItemHomeGiftDetailLayoutBinding
import com.cyvitra.zybox.databinding.ItemHomeGiftTabLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.model.TabHomeGameGiftModel
import com.cyvitra.zybox.model.TabHomeGiftModel
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.google.gson.reflect.TypeToken

class TabHomeGiftFragment : BaseFragment<FragmentTabHomeGiftLayoutBinding>() {


    /**
     * Last page response; switchGiftGame and both refresh methods edit it in place rather than
     * refetching.
     */
    private var pageData: TabHomeGiftModel? = null

    private var currentSelectGame: GameEntity? = null

    /**
     * The cast only holds because linear() installs a LinearLayoutManager; it is first read inside
     * onChecked, after setup.
     */
    private val tabListManager by lazy { (binding.tabList.layoutManager as LinearLayoutManager) }

    /**
     * Cleared by the first onChecked callback of any kind, so only that first callback skips the
     * game switch.
     */
    private var isFirstLoad = true

    override fun initFragment() {
        receiveEvent<LoginEvent> {
            requestGiftList()
        }

        binding.tabList.linear(LinearLayoutManager.HORIZONTAL).divider {
            includeVisible = true
            // 12 with the dp flag set, unlike the gift list below, which passes a pixel value
            // already converted by toPx.
            setDivider(12, true)
        }.setup {
            addType<GameEntity>(R.layout.item_home_gift_tab_layout)
            onBind {
                val data = getModel<GameEntity>()
                val binding = getBinding<ItemHomeGiftTabLayoutBinding>()
                binding.ivGame.loadCorner(data.icon, thumbnail = data.icon_thumb)
                binding.tvName.text = data.name
                if (data.is_select) {
                    binding.itemLayout.setBackgroundResource(R.drawable.shape_bg_10_radius_60_percent_white)
                    binding.downloadBtn.visible()
                } else {
                    binding.itemLayout.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
                    binding.downloadBtn.gone()
                }
                // Runs for unselected rows too, so a recycled view always carries the state of the
                // game it now shows.
                binding.downloadBtn.initState(
                    "gift_page_gift_list_download_click", data.os, DownloadExtendInfo(
                        data.`package`, data.name, data.icon, data.download_url, data.package_id, data.app_version
                    ), data.packages
                )
            }

            onChecked { position, isChecked, _ ->
                val data = getModel<GameEntity>(position)
                data.is_select = isChecked
                // Rebinds the row so its background and download button follow is_select.
                notifyItemChanged(position)
                if (isChecked && !isFirstLoad) {
                    // Puts the newly checked tab near the start of the strip, 12 converted to
                    // pixels from the edge.
                    tabListManager.scrollToPositionWithOffset(position, 12.toPx())
                    currentSelectGame = data
                    //切换游戏
                    pageData?.package_id = data.package_id
                    switchGiftGame(data.package_id)
                }
                isFirstLoad = false
            }

            onClick(R.id.item_layout) {
                val model = getModel<GameEntity>()
                if (!model.is_select) {
                    // Tapping the tab that is already selected does nothing, so it never refetches
                    // the same game.
                    setChecked(modelPosition, true)
                }
            }
        }
        // With single mode, checking one tab unchecks the previous one, so at most one game is
        // selected.
        binding.tabList.bindingAdapter.singleMode = true
        (binding.tabList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.giftList.linear().divider {
            includeVisible = true
            setDivider(30.toPx(), false)
        }.setup {
            addType<GiftModel>(R.layout.item_home_gift_detail_layout)
            onBind {
                val data = getModel<GiftModel>()
                val binding = getBinding<ItemHomeGiftDetailLayoutBinding>()
                binding.ivGift.loadAvatar(data.icon, placeholder = R.mipmap.icon_gift_default_round)
                binding.tvName.text = data.name
                binding.tvDes.text = data.desc
                // Types 3 and 4 are claimed per role through requestRoleList, so is_get is never
                // used to set their button state: they always show the unreceived state.
                if (data.type != 3 && data.type != 4) {
                    binding.tvReceive.setReceiveState(data.is_get, true)
                } else {
                    binding.tvReceive.setReceiveState(false, true)
                }

                binding.tvReceive.clickListener {
                    // Claim clicks are ignored until requestGiftList or onChecked has chosen a
                    // game.
                    if (currentSelectGame == null) {
                        return@clickListener
                    }
                    if (data.type == 3 || data.type == 4) {
                        val game = currentSelectGame!!
                        requestRoleList(game,data)
                    } else {
                        // The callback's first value is compared with the selected game's
                        // package_id in refreshCodeGiftReceiveState, so a result for a game no
                        // longer selected is dropped.
                        openPublicGiftDialog(
                            requireActivity(), data, currentSelectGame!!
                        ) { position, giftModel, code ->
                            refreshCodeGiftReceiveState(position, giftModel.id, code)
                        }
                    }
                }
            }

        }
        requestGiftList()
    }

    /**
     * 切换游戏
     */
    private fun switchGiftGame(packageId: Int) {
        // Asks only for the gifts of one game; a non-zero result code is ignored, so the old list
        // stays on screen.
        boxRequest("api/home/game_gift", hashMapOf(
            "package_id" to packageId,
            "page_type" to 2
        ), onError = { _, msg ->
            msg.showToast()
        }, onResult = {
            val result = GsonUtils.getGson().fromJson<ApiResult<TabHomeGameGiftModel>>(
                it, object : TypeToken<ApiResult<TabHomeGameGiftModel>>() {}.type
            )
            if (result.code == 0) {
                // Replaces the gifts in pageData as well as on screen, so later claim callbacks
                // edit the list the user sees.
                pageData?.package_gift = result.data.package_gift
                binding.giftList.models = pageData?.package_gift
                refreshGiftTotalText()
            }
        })
    }

    private fun refreshGiftTotalText() {
        // Subtitle count follows the current gift list size, e.g. 4 gifts fill 4 into the format
        // string.
        binding.tvSubtitle.text = StringUtils.format(StringUtils.getString(R.string.gift_num_format), pageData?.package_gift?.size)
    }

    private fun requestRoleList(
        model: GameEntity, giftModel: GiftModel
    ) {
        // Role list is fetched on every claim of a type 3 or 4 gift; success opens role selection,
        // any other code shows a short toast.
        boxRequest("api/user/game/role_list", hashMapOf(
            "package_id" to model.package_id
        ), onResult = {
            val result = GsonUtils.getGson().fromJson<ApiResult<List<RoleModel>>>(
                it, object : TypeToken<ApiResult<List<RoleModel>>>() {}.type
            )
            if (result.code == 0) {
                openSelectRoleDialog(
                    requireActivity(), result.data.toMutableList(), model, giftModel
                ) { position, _, code ->
                    refreshServerGiftReceiveState(position, giftModel.id, code!!)
                }
            } else {
                ToastUtils.showShort("没有可选的角色！")
            }
        })
    }

    private fun refreshServerGiftReceiveState(
        position: Int, positionId: Int, code: String
    ) {
        // Same stale-result check as refreshCodeGiftReceiveState: the first argument must equal
        // the selected game's package_id.
        if (currentSelectGame == null || position != (currentSelectGame?.package_id ?: 0)) {
            return
        }

        if (!pageData?.package_gift.isNullOrEmpty()) {
            pageData?.package_gift?.let {
                for (i in it) {
                    if (i.id == positionId) {
                        // Every gift with a matching id gets the code; repeated claims keep
                        // appending to roles.
                        i.roles.add(code)
                    }
                }
            }
            // Reassigning the same list is what makes the rows rebind after the in-place edit.
            binding.giftList.models = pageData?.package_gift
        }
    }


    private fun refreshCodeGiftReceiveState(
        position: Int, positionId: Int, code: String
    ) {
        if (currentSelectGame == null || position != (currentSelectGame?.package_id ?: 0)) {
            return
        }

        pageData?.package_gift?.let {
            for (i in it) {
                if (i.id == positionId) {
                    // Because gifts other than type 3 and 4 take their button state from is_get,
                    // the button switches to the received state on rebind.
                    i.is_get = true
                    i.code = code
                }
            }
        }
        binding.giftList.models = pageData?.package_gift
    }

    /**
     * 请求礼包列表数据
     */
    private fun requestGiftList() {
        boxRequest("api/home/gift", onResult = {
            val result = GsonUtils.getGson().fromJson<ApiResult<TabHomeGiftModel>>(
                it, object : TypeToken<ApiResult<TabHomeGiftModel>>() {}.type
            )
            if (result.code == 0) {
                pageData = result.data
                pageData?.let { data ->
                    if (!data.gift_game.isNullOrEmpty()) {
                        binding.tabList.models = data.gift_game
                        // indexOfFirst gives -1 when no game matches; e.g. package_ids [5, 8, 9]
                        // with package_id 8 gives 1, with 7 gives -1, which becomes null and falls
                        // back to 0.
                        var selectPosition: Int? = data.gift_game?.indexOfFirst { it.package_id == result.data.package_id }
                        if (selectPosition == -1) {
                            selectPosition = null
                        }
                        binding.tabList.bindingAdapter.setChecked(selectPosition ?: 0, true)
                        // Set here because the first onChecked callback, raised by the setChecked
                        // above, skips assigning currentSelectGame.
                        currentSelectGame = data.gift_game!![selectPosition ?: 0]
                    }

                    // An empty or missing gift list leaves the previous rows and subtitle
                    // unchanged.
                    if (!data.package_gift.isNullOrEmpty()) {
                        binding.giftList.models = data.package_gift
                        refreshGiftTotalText()
                    }
                }
            }
        })
    }
}
