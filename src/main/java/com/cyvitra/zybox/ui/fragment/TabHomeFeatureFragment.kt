/*
 * Shows the home tab's feature page: a header card whose counts and shortcuts depend on login,
 * above a list of a game-gift block, an optional banner and a guess-you-like block. Each
 * LoginEvent runs loadData, which stores the recommend payload in pageData, redraws the header,
 * then fetches banner ads and rebuilds the list from pageData and bannerData. Gift receipts, from
 * the dialogs opened here or from bus events, change the gift objects held in pageData in place
 * and then call refreshListData. switchGiftGame swaps in another game's package info and gifts.
 * Scroll state and guide steps go out and come in through LiveBus.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeFeatureLayoutBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGoneViews
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModelList
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.GuideEvent
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.PublicGiftReceiveState
import com.cyvitra.zybox.model.RoleGameItemEntity
import com.cyvitra.zybox.model.ServerGiftReceiveState
import com.cyvitra.zybox.model.TabHomeFeatureGuessLike
import com.cyvitra.zybox.model.TabHomeFeatureModel
import com.cyvitra.zybox.model.TabHomeGameGiftModel
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.view.GuideUtils
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.reflect.TypeToken
import kotlin.math.roundToInt
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

class TabHomeFeatureFragment : BaseFragment<FragmentTabHomeFeatureLayoutBinding>(){

    /**
     * Read from the "index" argument and stays -1 without it; it is sent with every
     * HomeTabBackgroundEvent so the receiver can tell which tab scrolled.
     */
    private var tabIndex = -1

    /**
     * Assigned only by loadData; switchGiftGame and the two receive-state methods change its
     * fields in place rather than replacing it.
     */
    var pageData: TabHomeFeatureModel? = null
    /**
     * Set only when the ad list is non-empty, so an empty later response keeps the banner already
     * held.
     */
    var bannerData: BannerModelList? = null

    override fun onResume() {
        super.onResume()
        if (UserManager.isLogin()) {
            if (!SPStaticUtils.getBoolean("isGuideShow", false)) {
                // Scrolls back to the top first so the gift and cloud phone layouts, which the
                // guide points at, are on screen.
                binding.root.scrollTo(0, 0)
                GuideUtils.showGuide(
                    requireActivity(),
                    binding.topLayout.gameGiftLayout,
                    binding.topLayout.cloudPhoneLayout
                )
            }
        }
    }

    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
        }
        LiveBus.get(GuideEvent::class.java)
            .observe(ThreadMode.MAIN, busLifecycle) {event->
                if (event.position == 3) {
                    ThreadUtils.runOnUiThreadDelayed({
                        // The 800 ms delay lets the fragment be detached or its view destroyed
                        // before this runs, so it checks first instead of touching binding.
                        if (!isAdded || view == null) return@runOnUiThreadDelayed
                        GuideUtils.showGuide4(requireActivity(), binding.topLayout.tvSign)
                    }, 800)
                }
            }

        // Posts on every scroll change; the flag is true only at the very top, e.g. scrollY 0
        // sends true and scrollY 1 sends false.
        binding.root.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            LiveBus.get(HomeTabBackgroundEvent::class.java).value = (HomeTabBackgroundEvent(tabIndex, scrollY == 0))
        }

        // Captured by the lambda so the two receive-state observers are registered once, on the
        // first LoginEvent, while loadData still runs on every one; without it each login would
        // add another observer pair.
        var giftStateObserved = false
        LiveBus.get(LoginEvent::class.java)
            .observe(ThreadMode.MAIN, busLifecycle) {
                loadData()

                if (giftStateObserved) return@observe
                giftStateObserved = true
                //口令礼包领取
                LiveBus.get(PublicGiftReceiveState::class.java)
                    .observe(ThreadMode.MAIN, busLifecycle) {
                        refreshCodeGiftReceiveState(it.packageId, it.giftId, it.code)
                    }
                //区服礼包领取
                LiveBus.get(ServerGiftReceiveState::class.java)
                    .observe(ThreadMode.MAIN, busLifecycle) {
                        refreshServerGiftReceiveState(it.packageId, it.giftId, it.roleId!!)
                    }
            }

        // The three model classes registered here must match the ones refreshListData adds, or
        // those models have no layout; binding of every row is handed to FeatureItemBinder with
        // this fragment.
        binding.pageList.linear().dividerSpace(25.toPx()).setup {
            addType<TabHomeGameGiftModel>(R.layout.item_tab_home_feature_game_gift_layout)
            addType<BannerModelList>(R.layout.item_tab_home_feature_banner_layout)
            addType<TabHomeFeatureGuessLike>(R.layout.item_tab_home_feature_guess_layout)
            onBind {
                FeatureItemBinder(this@TabHomeFeatureFragment).invoke(this)
            }
        }
    }

    /**
     * Types 3 and 4 need a game role, so they go through the role list; every other type opens the
     * public gift dialog, whose callback marks the gift received with its code.
     */
    fun gameGiftReceive(packageInfo: GameEntity?, giftModel: GiftModel) {
        packageInfo ?: return

        if (giftModel.type == 3 || giftModel.type == 4) {
            requestRoleList(packageInfo, giftModel)
            return
        }

        openPublicGiftDialog(requireActivity(), giftModel, packageInfo){packageId, giftInfo, code ->
            refreshCodeGiftReceiveState(packageId, giftInfo.id, code)
        }
    }

    private fun requestRoleList(gameEntity: GameEntity, giftModel: GiftModel) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["package_id"] = gameEntity.package_id

        // The dialog callback's second argument is ignored and giftModel.id is used instead; any
        // non-zero code shows the no-roles toast, including failures other than an empty list.
        boxRequest("api/user/game/role_list", paramsMap){
            val mApiResult: ApiResult<List<RoleGameItemEntity>> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<List<RoleGameItemEntity>>>() {}.type)
            if (mApiResult.code == 0) {
                openSelectRoleDialog(requireActivity(), mApiResult.data.toMutableList(), gameEntity, giftModel){packageId, _, roleId ->
                    refreshServerGiftReceiveState(packageId, giftModel.id, roleId)
                }
            } else {
                ToastUtils.showShort("没有可选的角色！")
            }
        }
    }

    /**
     * pageData must be set before refreshTopData, which reads it, and the banner request is
     * chained after the recommend response so refreshListData sees both; a non-zero code leaves
     * the old data and views as they were.
     */
    private fun loadData(){
        boxRequest("api/home/recommend"){
            val mApiResult: ApiResult<TabHomeFeatureModel?> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<TabHomeFeatureModel?>>() {}.type)
            if (mApiResult.code == 0) {
                pageData = mApiResult.data
                refreshTopData()
                //Banner广告位数据
                PublicRequestManager.requestAdvertData(this, 10){
                    if (!it.isNullOrEmpty()) bannerData = BannerModelList(it)
                    refreshListData()
                }
            }
        }
    }

    private fun refreshCodeGiftReceiveState(packageId: Int, giftId : Int, code : String){
        // Acts only when the event's package is the one now shown in pageData.package_info, so
        // receipts for other games are dropped; e.g. with package 7 shown, gift 12 of package 7 is
        // flagged with its code and the list rebuilt.
        pageData ?: return

        pageData?.package_info?.let {
            if (packageId == it.package_id) {
                pageData?.package_gift?.forEach {gift ->
                    if (gift.id == giftId) {
                        gift.is_get = true
                        gift.code = code
                        refreshListData()
                    }
                }
            }
        }
    }

    fun refreshServerGiftReceiveState(packageId: Int, giftId : Int, roleId: String){
        // Same package check as the code-gift path, but the received role id is added to the
        // matching gift's roles instead of setting a flag.
        pageData ?: return

        pageData?.package_info?.let {
            if (packageId == it.package_id) {
                pageData?.package_gift?.let {giftList ->
                    if (giftList.isNotEmpty()) {
                        for (giftModel in giftList) {
                            if (giftModel.id == giftId) {
                                giftModel.roles.add(roleId)
                                refreshListData()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun refreshTopData(){
        binding.topLayout.avatarView.loadAvatar(UserManager.getLoginUser()?.avatar)
        // Switches the logged-in group (VIP icon, progress bar, operation labels) against the
        // logged-out group (login prompt and tips).
        visibleOrGoneViews(UserManager.isLogin(), arrayOf<View>(
            binding.topLayout.vipIv,
            binding.topLayout.experienceProgressContainer,
            binding.topLayout.tvGameGiftOperation,
            binding.topLayout.tvCloudPhoneOperation,
            binding.topLayout.tvBeansOperation), arrayOf(
                binding.topLayout.tvNotLoggedIn,
                binding.topLayout.tvGameGiftTips,
                binding.topLayout.tvCloudPhoneTips,
                binding.topLayout.tvBeansTips
            ))
        if (UserManager.isLogin()) {
            val tabHomeFeature = pageData!!
            // Overrides the call above for the gift pair only: with gift_total above zero the tip
            // shows and the operation label hides.
            visibleOrGoneViews(tabHomeFeature.gift_total > 0, arrayOf(binding.topLayout.tvGameGiftTips), arrayOf(
                binding.topLayout.tvGameGiftOperation))
            SpanUtils.with(binding.topLayout.tvGameGiftDes)
                .append(tabHomeFeature.gift_total.toString())
                .setForegroundColor(ColorUtils.getColor(R.color.text_black))
                .append("个礼包")
                .setForegroundColor(ColorUtils.getColor(R.color.text_gray)).create()
            SpanUtils.with(binding.topLayout.tvCloudPhoneDes)
                .append(tabHomeFeature.yunapp_total.toString())
                .setForegroundColor(ColorUtils.getColor(R.color.text_black))
                .append("台")
                .setForegroundColor(ColorUtils.getColor(R.color.text_gray)).create()
            SpanUtils.with(binding.topLayout.tvBeansDes)
                .append("剩余")
                .setForegroundColor(ColorUtils.getColor(R.color.text_gray))
                .append(GlobalParameter.mineModel?.peas_balance.toString())
                .setForegroundColor(ColorUtils.getColor(R.color.text_black)).create()
            GlobalParameter.mineModel?.let {bean ->
                if(bean.vip_level < 5){
                    binding.topLayout.experienceProgressContainer.gone()  // 隐藏经验进度条
                } else {
                    binding.topLayout.experienceProgressContainer.visible()   // 显示经验进度条
                    val layoutParams = binding.topLayout.experienceProgressInternal.layoutParams    // 设置经验进度条的宽度
                    val totalWidth =
                        SizeUtils.getMeasuredWidth(binding.topLayout.experienceProgressContainer)
                    layoutParams.width = (totalWidth * (bean.vip_percent / 100f)).roundToInt()
                    binding.topLayout.experienceProgressInternal.layoutParams = layoutParams
                }
                binding.topLayout.vipIv.load(bean.vip_icon)
            }
        } else {
            binding.topLayout.tvGameGiftDes.text = StringUtils.getString(R.string.please_log_in_first)
            binding.topLayout.tvBeansDes.text = StringUtils.getString(R.string.please_log_in_first)
            binding.topLayout.tvCloudPhoneDes.text = StringUtils.getString(R.string.all_day_on_hook)
        }
        // Listeners are set again on each refreshTopData call, which runs after every successful
        // recommend response.
        binding.topLayout.tvNotLoggedIn.clickListener {
            LoginManager.openUserLogin(requireActivity())
        }

        addViewsClickListener(
            binding.topLayout.avatarView,
            binding.topLayout.vipIv,
            binding.topLayout.experienceProgressContainer,
        ) {
            //这里处理整个框框的点击：头像进入第一页，VIP图标和经验条进入第二页
            val selectIndex = if (it is ShapeableImageView) 0 else 1
            // The user center, gift-package and cloud-phone screens and the bean rule dialog of this
            // version aren't in the tree: these clicks run the later feature tab's click actions.
            VipClickAction(it)
        }
        binding.topLayout.tvSign.clickListener {
            // The action runs only when isLoginThenOpenLogin returns true; the cloud phone and
            // beans entries use the same gate, while the gift entry has none.
            if (UserManager.isLoginThenOpenLogin(it.context)) {
                SigninClickAction(it)
            }
        }

        binding.topLayout.gameGiftLayout.clickListener {
            GiftTabClickAction(it)
        }

        binding.topLayout.cloudPhoneLayout.clickListener {
            if (!UserManager.isLoginThenOpenLogin(it.context)) {
                return@clickListener
            }
            ChangeTabClickAction(it)
        }

        binding.topLayout.beansLayout.clickListener {
            if (!UserManager.isLoginThenOpenLogin(it.context)) {
                return@clickListener
            }
            LotteryClickAction(it)
        }
    }

    /**
     * The loading dialog is dismissed on the error path and after every result, including a
     * non-zero code; on success only package_info and package_gift are replaced, so game_list and
     * like_game keep their values.
     */
    fun switchGiftGame(packageId: Int) {
        showLoadingDialog()
        val map = HashMap<String, Any>()
        map.put("package_id", packageId)
        map.put("page_type", 1)

        boxRequest("api/home/game_gift",
            map = map,
            onError = { _, error ->
                dismissLoadingDialog()
                error.showToast()
            },
            onResult = {
                val mApiResult: ApiResult<TabHomeGameGiftModel> =
                    GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<TabHomeGameGiftModel>>() {}.type)
                if (mApiResult.code == 0) {
                    pageData?.package_info = mApiResult.data.package_info
                    pageData?.package_gift = mApiResult.data.package_gift
                    refreshListData()
                }
                dismissLoadingDialog()
            })
    }

    /**
     * The gift block is always first, even when pageData is null, in which case it gets null info
     * and gifts and an empty game list; the banner follows only when bannerData is set.
     */
    fun refreshListData() {
        val models = ArrayList<Any>()

        models.add(
            TabHomeGameGiftModel(
                pageData?.package_info,
                pageData?.package_gift,
                pageData?.game_list.orEmpty()
            )
        )
        bannerData?.let {
            models.add(it)
        }

        pageData?.let {
            val likeGame = it.like_game
            // Requires at least two liked games and shows only the first two, e.g. five entries
            // show two and one entry shows no block.
            if(!likeGame.isNullOrEmpty() && likeGame.size > 1) {
                val displayedGuessOptions = likeGame.take(2)
                models.add(TabHomeFeatureGuessLike(displayedGuessOptions))
            }
        }

        // Replaces the whole model list on each call rather than updating single rows.
        binding.pageList.setModels(models)
    }
}
