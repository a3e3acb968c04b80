/*
 * Shows a welfare page for the game held in the shared GlobalParameter.playingWelfareMode. The
 * page has a banner carousel, a five-column menu grid, a header for the selected game with a
 * download button and the bound role, and that game's gift list. initFragment calls initView and
 * then registers the event receivers. initView binds the gift adapter and click handlers, then
 * loads banners and roles when a game is present. refreshPage draws only from advertItems and the
 * shared welfare model, so the login, game-switch and role-bind paths call it after that state
 * changes. Gift claims are written back into the shared model's package_gift entries instead of
 * being kept in this fragment.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import com.zenvono.libx.UiThreadX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabPlayingWelfareLayoutBinding
import com.cyvitra.zybox.databinding.ItemPlayingWelfareGiftDetailLayoutBinding
import com.cyvitra.zybox.databinding.ItemPlayingWelfareMenuBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.HomeTopMenu
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.PlayingWelfareTabSwitchEvent
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.model.VideoBannerModel
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.adapter.VideoImageBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.GameGiftSwitchGameDialog
import com.cyvitra.zybox.ui.dialog.PlayingWelfareBindRoleDialog
import com.cyvitra.zybox.ui.dialog.SignInDialog
import com.cyvitra.zybox.ui.view.BannerNumIndicator
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.MyGameShowUtil
import com.cyvitra.zybox.util.PlayingGameRequestManager
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.SizeUtil
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.google.gson.reflect.TypeToken

class TabPlayingWelfareFragment : BaseFragment<FragmentTabPlayingWelfareLayoutBinding>() {

    /**
     * Banner adverts from the last non-empty advert response, because loadBanner assigns only
     * non-empty data. The banner click handler indexes this list by position, so its order must
     * match the bannerItem list built in refreshPage.
     */
    private var advertItems: List<BannerModel>? = null
    /**
     * Cached roles for the current package, handed to the bind-role dialog. loadData sets it to
     * null before refetching, and a later request leaves it unchanged when the result has an error
     * code or empty data.
     */
    private var roleList: List<RoleModel>? = null

    private var mResumed = false

    /**
     * Tab position from the "index" argument. It stays -1 when the argument is absent and is used
     * only in the exposure statistic.
     */
    private var tabIndex = -1

    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
        }
        // Attaches the tab index to the exposure statistic name for this page.
        pageStatisticInfo = (
            PageStatisticInfo(
                "playing_welfare_tab_exposure", hashMapOf("index" to tabIndex)
            )
        )
        initView()
        // A successful login both refreshes the page layout and calls refreshPage directly, so the
        // page redraws from the current state right away.
        receiveEvent<LoginEvent> {
            if (it.success) {
                LogUtils.e("TabPlayingWelfareFragment", "登录成功，刷新首页数据")
                binding.pageLayout.refresh()
                refreshPage()
            } else {
                LogUtils.e("TabPlayingWelfareFragment", "登录失败")
            }
        }
        receiveEvent<PlayingWelfareTabSwitchEvent> {
            // Position 0 is what onResume sends, so each resume can reach this check. The dialog
            // opens only when welfare data exists but no game is chosen. For example, package_id 5
            // returns early, while a null package_info or a package_id of 0 opens the dialog.
            if (it.position == 0 && GlobalParameter.playingWelfareMode != null) {
                //已选择游戏时不弹出切换游戏弹窗
                if (GlobalParameter.playingWelfareMode?.package_info != null && GlobalParameter.playingWelfareMode?.package_info?.package_id != 0) {
                    return@receiveEvent
                }

                // Opens the dialog 50 ms later on the UI thread instead of inside the event
                // callback.
                UiThreadX.runDelay(Runnable {
                    showSwitchGameDialog()
                }, 50)
            }
        }
    }

    private fun initView() {
        // Vertical gift list with 10dp dividers, including the visible outer edges.
        binding.giftList.linear().divider {
            setIncludeVisible(true)
            setDivider(10.toPx())
        }.setup {
            addType<GiftModel>(R.layout.item_playing_welfare_gift_detail_layout)
            onBind {
                val binding = getBinding<ItemPlayingWelfareGiftDetailLayoutBinding>()
                val model = getModel<GiftModel>()
                binding.ivGift.loadAvatar(model.icon, 0, 0, 0, R.mipmap.icon_gift_default_round)
                binding.tvName.text = model.name
                binding.tvDes.text = model.desc
                // Types 3 and 4 are issued per role, so they always show the unreceived state.
                // Every other type is treated as a code gift.
                if (model.type == 3 || model.type == 4) {
                    binding.tvReceive.setReceiveState(false, true)
                } else {
                    // Code gifts show the received state from is_get, which
                    // refreshCodeGiftReceiveState sets after a successful claim.
                    binding.tvReceive.setReceiveState(model.is_get, true)
                }
                binding.tvReceive.clickListener {
                    // Both claim branches need package_info, so a claim is refused before any
                    // request when no game is chosen.
                    if (GlobalParameter.playingWelfareMode?.package_info == null) {
                        "游戏信息为空，无法领取礼包".showToast()
                        return@clickListener
                    }
                    if (model.type == 3 || model.type == 4) {
                        //按角色发放的礼包
                        GlobalParameter.playingWelfareMode?.package_info?.let {
                            // Role gifts fetch this package's roles on every click and then open
                            // the role picker.
                            requestRoleList(it, model)
                        }
                    } else {
                        //兑换码礼包
                        GlobalParameter.playingWelfareMode?.package_info?.let {
                            // The code-gift dialog reports the package, gift and cdkey back, so
                            // the claim is stored in the shared model and the list is rebound.
                            openPublicGiftDialog(
                                requireActivity(), model, it
                            ) { packageId, gift, cdkey ->
                                refreshCodeGiftReceiveState(packageId, gift.id, cdkey)
                            }
                        }
                    }
                }
            }
        }

        // The page stays in the loading state until the branch at the end of initView picks
        // content or empty.
        binding.pageLayout.showLoading()

        //绑定角色
        binding.llBindRole.clickListener {
            // Binding a role needs a non-blank package name as well as package_info.
            if (GlobalParameter.playingWelfareMode?.package_info == null || GlobalParameter.playingWelfareMode?.package_info?.`package`.isNullOrBlank()) {
                "游戏信息为空，无法绑定角色".showToast()
                return@clickListener
            }
            // roleList may still be null here if the background role request has not returned.
            // Picking a role shows its name and redraws the page.
            val dialog = PlayingWelfareBindRoleDialog(
                requireActivity(), GlobalParameter.playingWelfareMode, roleList
            ) {
                binding.tvBindRole.text = it.role_name
                refreshPage()
            }
            createDialog(requireActivity()).asCustom(dialog).show()
            StatisticManager.showRoleBindDialog("client_welfare")
        }

        //签到
        binding.buttonSign.clickListener {
            // Fetches the sign-in data first and opens the sign-in dialog only in the callback
            // with that result.
            PublicRequestManager.requestSignInit(requireActivity()) {
                val dialog = SignInDialog(requireActivity(), it)
                requireActivity().createGeneralDialog().asCustom(dialog).show()
            }
        }

        //切换游戏弹窗
        binding.switchLayout.setOnClickListener {
            //点击-切换游戏
            showSwitchGameDialog()
        }

        addViewsClickListener(arrayOf(
            binding.iconGame, binding.tvName, binding.gameTagView
        )) {
            // The package id is sent as a string built by a template from the current
            // package_info.
            ActivityUtils.startActivity(
                bundleOf("package_id" to "${GlobalParameter.playingWelfareMode?.package_info?.package_id}"),
                GameDetailActivity::class.java
            )
        }

        // A pull-to-refresh reloads the welfare data through loadData.
        binding.pageLayout.onRefresh {
            loadData("onRefresh")
        }
        // When a game is already chosen, banners load first so that refreshPage sees advertItems,
        // and roles then load in the background. Content is shown at once, before the banner
        // callback runs. With no game, the empty state is shown instead.
        if (GlobalParameter.playingWelfareMode != null && GlobalParameter.playingWelfareMode?.package_info != null) {
            loadBanner(GlobalParameter.playingWelfareMode?.package_info?.package_id) {
                refreshPage()

                //加载角色列表
                requestRoleList(GlobalParameter.playingWelfareMode?.package_info?.package_id) {

                }
            }
            binding.pageLayout.showContent()
        } else {
            binding.pageLayout.showEmpty()
        }


    }

    private fun refreshPage() {
        //轮播
        val advertItems = advertItems
        // Builds one image entry per advert in the same order, so a banner position maps straight
        // back to advertItems.
        val bannerItem = arrayListOf<VideoBannerModel>()
        if (!advertItems.isNullOrEmpty()) {
            advertItems.forEach {
                bannerItem.add(VideoBannerModel(it.image, null, 1))
            }
            visibleViews(binding.banner)
            // The adapter, indicator, click handler and page listener are set up only on the first
            // non-empty data. Later calls only replace the data.
            if (binding.banner.adapter == null) {
                binding.banner.addBannerLifecycleObserver(this)
                    .setAdapter(VideoImageBannerAdapter(requireContext(), bannerItem)).apply {
                        setBannerGalleryEffect(10, 10, 0.9f)
                        setIndicator(BannerNumIndicator(requireContext()))
                        setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        setIndicatorMargins(IndicatorConfig.Margins(0, 0, 15f.toPx(), 20f.toPx()))
                        setOnBannerListener { data, position ->
                            val mBean = this@TabPlayingWelfareFragment.advertItems!![position]
                            SchemeManager.open(
                                if (mBean.package_id == 0) mBean.url else mBean.download_url
                            )
                            StatisticManager.bannerClickWithPosition(
                                "client_welfare", mBean, position
                            )
                        }
                        // Auto-advances every 2000 ms.
                        setLoopTime(2000)
                    }.addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int, positionOffset: Float, positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            if (!this@TabPlayingWelfareFragment.advertItems.isNullOrEmpty()) {
                                this@TabPlayingWelfareFragment.advertItems!!.size
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
            } else {
                binding.banner.adapter.setDatas(bannerItem)
            }
            // Keeps every banner page alive offscreen. For example, 4 adverts give a limit of 4.
            binding.banner.viewPager2.offscreenPageLimit = this.advertItems!!.size
        } else {
            // With no adverts the banner is hidden and the top area's background becomes
            // transparent.
            goneViews(binding.banner)
            binding.topBottomLayout.setBackgroundResource(R.color.transparent)
        }


        //游戏入口
        if (GlobalParameter.playingWelfareMode?.menus.isNullOrEmpty()) {
            binding.rvMenu.gone()
        } else {
            // Icon size is one fifth of the screen width minus 20dp. For example, a 1080px screen
            // at density 3 gives 216 - 60 = 156px. The background frame is 8dp wider and a fixed
            // 80dp tall.
            val itemWidth =
                resources.displayMetrics.widthPixels / 5 - SizeUtil.dip2px(context, 20f)
            binding.rvMenu.visible()
            // The grid adapter is set up again on every refreshPage call, with the shared menu
            // list as its models.
            binding.rvMenu.grid(5).setup {
                addType<HomeTopMenu>(R.layout.item_playing_welfare_menu)
                onBind {
                    val binding = getBinding<ItemPlayingWelfareMenuBinding>()
                    //--设置container布局--
                    val containerParams =
                        binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    containerParams.width = MATCH_PARENT
                    containerParams.height = WRAP_CONTENT
                    containerParams.topMargin = 15.toPx()
                    binding.root.layoutParams = containerParams
                    //--设置图标布局--
                    val iconParams = binding.ivIcon.layoutParams
                    iconParams.width = itemWidth
                    iconParams.height = itemWidth
                    binding.ivIcon.layoutParams = iconParams
                    //--设置图标底框布局--
                    val iconContainerParams = binding.ivBg.layoutParams
                    iconContainerParams.width = itemWidth + 8.toPx()
                    iconContainerParams.height = 80.toPx()
                    binding.ivBg.layoutParams = iconContainerParams
                    //--设置其他--
                    val model = getModel<HomeTopMenu>()
                    // A red dot marks menus whose is_red_point is 1.
                    binding.viewIsnew.visibleOrGone(model.is_red_point == 1)
                    binding.ivIcon.load(model.icon_light)
                    binding.tvName.text = model.name
                    binding.root.clickListener {
                        StatisticManager.pageEventStatistic(
                            "playing_welfare_menu_click", model
                        )
                        SchemeManager.open(
                            model.url,
                            isShowTopBar = model.is_show_topbar
                        )
                        //上报
                        if (model.is_red_point == 1) {
                            // Saves the position at click time because the report is asynchronous.
                            // Only a result code of 0 clears the dot locally and redraws that
                            // single item.
                            val clickedPosition = modelPosition
                            this@TabPlayingWelfareFragment.boxRequest(
                                "api/user/menu/report", hashMapOf(
                                    "id" to model.id
                                ), { _, _ -> }, {
                                    val result: ApiResult<Any> =
                                        GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<Any>>() {}.type)
                                    if (result.code == 0) {
                                        model.is_red_point = 0
                                        notifyItemChanged(clickedPosition)
                                    }
                                })
                        }
                    }
                }
            }.models = GlobalParameter.playingWelfareMode?.menus
        }


        //游戏信息，礼包
        val package_info = GlobalParameter.playingWelfareMode?.package_info
        // The game section appears only when package_info exists and MyGameShowUtil.isDisabled()
        // returns false. Otherwise the whole section is hidden.
        if (package_info != null && !MyGameShowUtil.isDisabled()) {
            binding.ivGameLogo.load(package_info.logo)
            if (GlobalParameter.playingWelfareMode?.role_info?.role_name.isNullOrBlank()) {
                binding.tvBindRole.text = "当前未绑定角色"
            } else {
                binding.tvBindRole.text = GlobalParameter.playingWelfareMode?.role_info?.role_name
            }
            // The download dot shows unless the stored click time falls on today. The default of 0
            // is never today, so the dot shows until the first click.
            binding.downloadRedDot.visibleOrGone(
                !TimeUtils.isToday(
                    SPStaticUtils.getLong(
                        "download_dot_click_time", 0
                    )
                )
            )
            binding.topMyGame.visible()
            binding.iconGame.loadCorner(
                package_info.icon, thumbnail = package_info.icon_thumb
            )
            binding.tvName.text = package_info.name
            binding.gameTagView.setUp(package_info.tag.toTypedArray())
            binding.downloadBtn.initState(
                "feature_page_game_gift_download_click", package_info.os, DownloadExtendInfo(
                    package_info.`package`,
                    package_info.name,
                    package_info.icon,
                    package_info.download_url,
                    package_info.package_id,
                    package_info.app_version,
                ), package_info.packages
            ) {
                // The first download click of the day hides the dot and stores the current time,
                // so the dot stays hidden until the next day.
                if (binding.downloadRedDot.visibility == VISIBLE) {
                    binding.downloadRedDot.gone()
                    SPStaticUtils.put("download_dot_click_time", TimeUtils.getNowMills())
                }
            }
            // Gift rows are bound to the shared package_gift list, so the later claim updates
            // change these same objects.
            binding.giftList.models = GlobalParameter.playingWelfareMode?.package_gift
        } else {
            binding.topMyGame.gone()
        }

    }

    /**
     * 请求角色列表
     */
    private fun requestRoleList(
        gameEntity: GameEntity,
        giftModel: GiftModel,
    ) {
        // Fetches roles for the gift's package each time it is called. A result code of 0 opens
        // the role picker for that gift, and any other code shows a toast. The chosen role id is
        // recorded through refreshServerGiftReceiveState.
        boxRequest(
            "api/user/game/role_list", hashMapOf(
                "package_id" to gameEntity.package_id
            )
        ) {
            val result: ApiResult<MutableList<RoleModel>> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<MutableList<RoleModel>>>() {}.type)
            if (result.code == 0) {
                openSelectRoleDialog(
                    requireActivity(),
                    result.data,
                    gameEntity,
                    giftModel
                ) { packageId, _, roleId ->
                    refreshServerGiftReceiveState(packageId, giftModel.id, roleId!!)
                }
            } else {
                ToastUtils.showShort("没有可选的角色！")
            }
        }
    }

    /**
     * Adds the role id to the matching gift's roles, but only while packageId still equals the
     * current game. A claim that finishes after a game switch is dropped.
     */
    private fun refreshServerGiftReceiveState(
        packageId: Int,
        id: Int,
        roleId: String,
    ) {
        if (GlobalParameter.playingWelfareMode == null || GlobalParameter.playingWelfareMode?.package_info == null || packageId != GlobalParameter.playingWelfareMode?.package_info?.package_id) {
            return
        }
        if (GlobalParameter.playingWelfareMode?.package_gift.isNullOrEmpty()) return
        GlobalParameter.playingWelfareMode?.package_gift?.forEach {
            if (it.id == id) {
                it.roles.add(roleId)
            }
        }
    }

    /**
     * Sends position 0 on every resume. This fragment's own receiver handles it and may open the
     * switch-game dialog.
     */
    override fun onResume() {
        super.onResume()
        sendEvent(PlayingWelfareTabSwitchEvent(0))
        mResumed = true
    }

    /**
     * Marks the matching gift as received, stores its code and rebinds the gift list. As with role
     * gifts, it does nothing if the current game changed since the claim began.
     */
    private fun refreshCodeGiftReceiveState(
        packageId: Int,
        id: Int,
        code: String,
    ) {
        if (GlobalParameter.playingWelfareMode == null || GlobalParameter.playingWelfareMode?.package_info == null || packageId != GlobalParameter.playingWelfareMode?.package_info?.package_id) {
            return
        }
        GlobalParameter.playingWelfareMode?.package_gift?.forEach {
            if (it.id == id) {
                it.is_get = true
                it.code = code
            }
        }
        binding.giftList.models = GlobalParameter.playingWelfareMode?.package_gift
    }

    /**
     * Requests adverts for the package and keeps them only when the result is non-empty.
     * Thumbnails that are not blank are preloaded. ok runs whatever the result, so the page is
     * drawn even without banners.
     */
    private fun loadBanner(packageId: Int?, ok: () -> Unit) {
        PublicRequestManager.requestAdvertData(
            this,
            22,
            packageId,
        ) { bannerData ->
            if (!bannerData.isNullOrEmpty()) {
                advertItems = bannerData
                //预加载
                GlidePreloadUtil.load(
                    *bannerData.filter { !it.image_thumb.isNullOrBlank() }.map { (it.image_thumb) }.toTypedArray())
            }
            ok.invoke()
        }
    }

    /**
     * 请求角色列表
     */
    private fun requestRoleList(
        packageId: Int?,
        ok: () -> Unit,
    ) {
        // Caches roles for the given package when the result code is 0 and the data is not empty.
        // ok runs in every case.
        boxRequest(
            "api/user/game/role_list", hashMapOf(
                "package_id" to packageId
            ) as HashMap<String, Any>
        ) {
            val result: ApiResult<List<RoleModel>> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<List<RoleModel>>>() {}.type)
            if (result.code == 0) {
                if (result.data.isNullOrEmpty()) {
                } else {
                    roleList = result.data
                }
            }
            ok.invoke()
        }
    }

    /**
     *显示切换游戏弹窗
     */
    private fun showSwitchGameDialog() {
        // The dialog lists the shared game_list with the current package_id passed as the
        // selection. Choosing a game switches to it with an empty role string. A non-null result
        // reloads the data with isChangeTab true, and a null result closes the loading dialog.
        val dialog = GameGiftSwitchGameDialog(
            requireActivity(), GlobalParameter.playingWelfareMode?.game_list, GlobalParameter.playingWelfareMode?.package_info?.package_id
        ) {
            if (it != null) {
                PlayingGameRequestManager.switchGameOrRole(
                    it.package_id, "", this
                ) { info ->
                    if (info != null) {
                        loadData("switchGame", true)
                    } else {
                        dismissLoadingDialog()
                    }
                    StatisticManager.playingSwitchGame(
                        GlobalParameter.playingWelfareMode?.package_info?.package_id,
                        it.package_id
                    )
                }
            }
        }
        val popupView =
            XPopup.Builder(requireActivity()).popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asCustom(dialog)
        popupView.show()
    }

    /**
     * Shows the loading dialog and requests the welfare data, passing isChangeTab through. On
     * success it redraws the page, shows content, clears roleList and refetches roles for the
     * package now current, so the bind dialog never gets the previous game's roles. A null result
     * shows the empty state.
     */
    private fun loadData(
        from: String, isChangeTab: Boolean = false
    ) {
        showLoadingDialog()
        PlayingGameRequestManager.requestPlayingGameWelfare(
            this,
            isChangeTab
        ) { info ->
            if (info != null) {
                dismissLoadingDialog()
                refreshPage()
                binding.pageLayout.showContent()
                roleList = null
                requestRoleList(GlobalParameter.playingWelfareMode?.package_info?.package_id) {
                }
            } else {
                dismissLoadingDialog()
                binding.pageLayout.showEmpty()
            }
        }
    }

}
