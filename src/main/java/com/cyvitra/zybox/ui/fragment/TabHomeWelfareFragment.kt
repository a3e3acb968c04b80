/*
 * Builds a welfare home tab from one recommend response. The tab shows a user summary card, a gift
 * card for the current game, an advert banner, and either forum category tabs or a two-game
 * suggestion block. `homeModel` holds the last response and is the state every renderer reads: a
 * refresh requests it, stores it, then runs `refreshPage`, which calls the section renderers.
 * Login, box-rid and guide events either reload the page or show a guide overlay, while gift
 * claims and game switches change `homeModel` in place and render again. An app-bar offset
 * listener cross-fades the top area with a compact game header when the forum is enabled.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeWelfareLayoutBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrInvisible
import com.cyvitra.zybox.ktx.visibleOrGoneViews
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.htmlText
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.bbsGetRequest
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BBSQuickMenu
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.BoxRidRefreshEvent
import com.cyvitra.zybox.model.ChangeTabEvent
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GameRoleModel
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.GuideEvent
import com.cyvitra.zybox.model.HomeTabSwitchEvent
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.TabHomeGameGiftModel
import com.cyvitra.zybox.model.TabHomeWelfareModel
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.adapter.BBSGameFuncsBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.GameGiftSwitchGameDialog
import com.cyvitra.zybox.ui.dialog.SelectPublishTypeDialog
import com.cyvitra.zybox.ui.dialog.SignInDialog
import com.cyvitra.zybox.ui.view.GuideUtils
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.cyvitra.zybox.util.PublicRequestManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Every view reference goes through `binding`, typed by the BaseFragment parameter to the welfare
 * layout.
 */
class TabHomeWelfareFragment : BaseFragment<FragmentTabHomeWelfareLayoutBinding>() {

    /**
     * Null until a recommend request succeeds. `onRefresh` assigns whatever `requestRecommend`
     * returns, so a failed reload sets it back to null. `refreshPage` then skips every
     * model-driven section but still requests adverts. Gift claims and `switchGiftGame` change its
     * lists and fields in place.
     */
    private var homeModel: TabHomeWelfareModel? = null

    /**
     * Recomputed on each read, true only when `forum_enable` is exactly 1. While `homeModel` or
     * `package_info` is null it is false, so the app-bar listener and `onResume` act as in the
     * non-forum layout.
     */
    private val isEnableBBS: Boolean
        get() = homeModel?.package_info?.forum_enable == 1

    /**
     * Records whether `onResume` actually called `pageStart`. `onPause` closes on this flag rather
     * than on `isEnableBBS`, which a reload in between may have changed, so each close matches an
     * earlier start.
     */
    private var isExposureStarted = false

    override fun initFragment() {
        binding.loadLayout.showLoading(refresh = false)
        //引导事件位置为3时显示签到引导
        receiveEvent<GuideEvent> { guideEvent ->
            if (guideEvent.position == 3) {
                // Position 3 maps to guide 1, the sign-in highlight. `showTopGuide` still does
                // nothing when logged out, not resumed or before `homeModel` is loaded.
                showTopGuide(1)
            }
        }
        //登录事件刷新数据
        receiveEvent<LoginEvent> {
            // The reload and the guide attempt are made back to back. `requestRecommend` answers
            // through a callback, so the guide call runs against whatever `homeModel` held before
            // the login.
            refreshOnLogin(this@TabHomeWelfareFragment)
            showLoginGuide(this@TabHomeWelfareFragment)
        }
        receiveEvent<BoxRidRefreshEvent> {
            // `autoRefresh` runs the `onRefresh` handler again, and `requestRecommend` reads
            // `GlobalParameter.boxRid` at request time, so the reload carries the current value.
            binding.loadLayout.autoRefresh()
        }
        // `showContent` is reached even when the callback gets null, so the layout leaves its
        // loading state after a failed request too, with only the advert request still updating
        // the page.
        binding.loadLayout.onRefresh {
            requestRecommend {
                homeModel = it
                refreshPage()
                showContent()
            }
        }.onContent {
            //延迟显示引导
            ThreadUtils.runOnUiThreadDelayed({
                showTopGuide(0)
            }, 500)

        }
        // Only the forum layout animates: the top area fades out over the second half of the
        // collapse while the compact game header fades in. Without the forum the top area stays
        // fully shown and the header hidden at any offset.
        binding.topAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (isEnableBBS) {
                //有论坛，相关滚动变透明到显示动画处理
                val ratio = abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
                // With ratio 0.75, top alpha is (1-0.75)/0.5 = 0.5 and header alpha is
                // (0.75-0.5)/0.5 = 0.5. At 1, top is 0 and header 1. Below 0.5 the else branch
                // keeps the top area opaque.
                if (ratio in 0.5f..1f) {
                    binding.topScrollLayout.alpha = (1 - ratio) / 0.5f
                    binding.gameInfoTopLayout.alpha = (ratio - 0.5f) / 0.5f
                } else {
                    binding.topScrollLayout.alpha = 1f
                    binding.gameInfoTopLayout.alpha = 0f
                }
                // At exactly 0.5 the header is gone. At exactly 1 the top area becomes invisible
                // but keeps its space.
                binding.gameInfoTopLayout.visibleOrGone(ratio > 0.5f)
                binding.topScrollLayout.visibleOrInvisible(ratio < 1f)
            } else {
                binding.topScrollLayout.alpha = 1f
                binding.topScrollLayout.visible()
                binding.gameInfoTopLayout.gone()
            }
        })
    }

    /**
     * The top and gift cards always render from the model, then either the forum tabs or the
     * suggestion block. The suggestion block needs at least two `like_game` entries, because
     * `refreshGuessLikeLayout` reads indexes 0 and 1. With fewer entries and no forum, section
     * visibility is left as it was.
     */
    private fun refreshPage() {
        homeModel?.let {
            refreshTopLayout(it)
            refreshGiftLayout(it)
            if (isEnableBBS) {
                refreshBBSTabLayout(homeModel?.package_info?.category_1)
            } else {
                //猜你喜欢多于1个时显示
                if (homeModel!!.like_game.isNullOrEmpty().not() && homeModel!!.like_game!!.size > 1) {
                    binding.guessLayout.root.visible()
                    binding.bbsTopLayout.root.goneViews(binding.viewPagerContainer)
                    refreshGuessLikeLayout(homeModel!!.like_game!!)
                }
            }
        }

        //广告轮播
        PublicRequestManager.requestAdvertData(this, 10, null, homeModel?.package_info?.project_id) {
            refreshAdvert(it)
            refreshTopScrollLayout()
        }
    }

    private fun refreshTopScrollLayout() {
        // `forceGetViewSize` hands back the view once its size is known, so `height` below is a
        // measured value.
        SizeUtils.forceGetViewSize(binding.topScrollLayout) { layout ->
            layout?.let {
                if (isEnableBBS) {
                    // The forum layout may collapse the top area down to 40.toPx().
                    it.minimumHeight = 40.toPx()
                } else {
                    // Without the forum, the minimum is the current height minus 120.toPx(). For
                    // example, 900 px with 120.toPx() = 360 px gives 540 px.
                    it.minimumHeight = it.height - 120.toPx()
                }
            }
        }
    }

    /**
     * A null id returns before any visibility change. Otherwise the forum header and pager are
     * shown at once, and two independent requests fill the quick-entry banner and the tabs. They
     * may finish in either order because each only touches its own views.
     */
    private fun refreshBBSTabLayout(categoryId: Int?) {
        categoryId ?: return
        binding.guessLayout.root.gone()
        binding.bbsTopLayout.root.visibleViews(binding.viewPagerContainer)
        requestBBSQuickEnter(categoryId) { list ->
            if (!list.isNullOrEmpty()) {
                binding.bbsTopLayout.quickEntry.visible()
                // The menus are cut into pages of five for the banner. Twelve entries give pages
                // of 5, 5 and 2, and five or fewer give a single page.
                val data = if (list.size > 5) {
                    list.chunked(5)
                } else {
                    listOf(list)
                }
                // The banner and its indicator are configured again on every forum refresh. The
                // adapter receives `category_1` from `homeModel`, which is the same id
                // `refreshPage` passed in.
                binding.bbsTopLayout.quickEntry
                    .addBannerLifecycleObserver(this@TabHomeWelfareFragment)
                    .setAdapter(
                        BBSGameFuncsBannerAdapter(
                            data,
                            homeModel?.package_info?.category_1
                        ),
                        false
                    )
                    .setIndicator(
                        RectangleIndicator(requireActivity())
                    ).setIndicatorRadius(2.toPx())
                    .setIndicatorWidth(4.toPx(), 18.toPx())
                    .setIndicatorHeight(4.toPx())
                    .setIndicatorSelectedColor(ColorUtils.getColor(R.color.main_color))
                    .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                    .setIndicatorMargins(IndicatorConfig.Margins(0, 4.toPx(), 0, 0))
            } else {
                binding.bbsTopLayout.quickEntry.gone()
            }
        }
        requestBBSCategories(categoryId) {
            // An error or a non-zero code delivers null, which leaves both lists empty. The tabs
            // are then cleared and `bindThreadViewPager` hides the pager container.
            val threadListFragments = mutableListOf<TabHomeThreadFragment>()
            var mCategories = mutableListOf<BBSCategoryModel>()
            if (it.isNullOrEmpty().not()) {
                mCategories.addAll(it!!)
            }
            // Categories without a parent name or icon take the current game's name and icon.
            // These objects are the ones the response returned, so the list handed to each
            // fragment carries the filled values.
            mCategories.forEach {
                if (it.parentName.isNullOrBlank()) {
                    it.parentName = homeModel?.package_info?.name
                }
                if (it.icon.isNullOrBlank()) {
                    it.icon = homeModel?.package_info?.icon
                }
            }
            // Inside this loop `it` is still the response list, not a category. Each fragment
            // therefore gets the full list plus the parent id and its own second-level id.
            mCategories.forEach { category ->
                threadListFragments.add(TabHomeThreadFragment().apply {
                    arguments = bundleOf(
                        "categoryId" to categoryId,
                        "categoryId2" to category.categoryId,
                        "categories" to it
                    )
                })
            }
            // The tabs are rebuilt in the same order as the fragments, so tab i, page i and
            // `mCategories[i]` always describe the same category. `bindThreadViewPager` relies on
            // this.
            binding.bbsTopLayout.tabLayout.removeAllViews()
            mCategories.forEach { category ->
                binding.bbsTopLayout.tabLayout.addView(TextView(requireContext()).apply {
                    htmlText = category.name
                    gravity = Gravity.CENTER_VERTICAL
                    layoutParams = DslTabLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 25.toPx()
                    minWidth = 15.toPx()
                })
            }
            bindThreadViewPager(binding.bbsTopLayout.tabLayout, threadListFragments, mCategories)
        }
    }

    /**
     * Expects at least two entries and shows only the first two. Both slots are filled the same
     * way: the tag icon shows when `yun_package` is non-empty, the download button reports under
     * one shared event key, and tapping the row opens the game detail page with `package_id` as a
     * string.
     */
    private fun refreshGuessLikeLayout(likeGame: List<GameEntity>) {
        val guess1 = likeGame[0]
        binding.guessLayout.ivYunTag1.visibleOrGone(guess1.yun_package.isNullOrEmpty().not())
        binding.guessLayout.ivIcon1.loadCorner(guess1.icon, thumbnail = guess1.icon_thumb)
        binding.guessLayout.tvName1.text = guess1.name
        binding.guessLayout.tvDesc1.text = guess1.desc
        binding.guessLayout.gameTags1.setUp(guess1.tag.toTypedArray())
        binding.guessLayout.btnDownload1.initState(
            "feature_page_game_recommend_download_click",
            guess1.os,
            DownloadExtendInfo(
                `package` = guess1.`package`,
                name = guess1.name,
                icon = guess1.icon,
                download_url = guess1.download_url,
                pkg_id = guess1.package_id,
                app_version = guess1.app_version
            ),
            guess1.packages
        )
        binding.guessLayout.game1Layout.clickListener {
            ActivityUtils.startActivity(
                bundleOf("package_id" to guess1.package_id.toString()),
                GameDetailActivity::class.java
            )
        }
        // Index 1 is why `refreshPage` checks for more than one entry before calling.
        val guess2 = likeGame[1]
        binding.guessLayout.ivYunTag2.visibleOrGone(guess2.yun_package.isNullOrEmpty().not())
        binding.guessLayout.ivIcon2.loadCorner(guess2.icon, thumbnail = guess2.icon_thumb)
        binding.guessLayout.tvName2.text = guess2.name
        binding.guessLayout.tvDesc2.text = guess2.desc
        binding.guessLayout.gameTags2.setUp(guess2.tag.toTypedArray())
        binding.guessLayout.btnDownload2.initState(
            "feature_page_game_recommend_download_click",
            guess2.os,
            DownloadExtendInfo(
                `package` = guess2.`package`,
                name = guess2.name,
                icon = guess2.icon,
                download_url = guess2.download_url,
                pkg_id = guess2.package_id,
                app_version = guess2.app_version
            ),
            guess2.packages,
        )
        binding.guessLayout.game2Layout.clickListener {
            ActivityUtils.startActivity(
                bundleOf("package_id" to guess2.package_id.toString()),
                GameDetailActivity::class.java
            )
        }
    }

    /**
     * Redrawn on each page refresh from the model and the login state. The login flag decides
     * between two view groups, with the logged-in controls listed first and the guest hints
     * second. Every card's click handler is attached here as well.
     */
    private fun refreshTopLayout(model: TabHomeWelfareModel) {
        // When `isShowDownload` is false the card turns invisible but keeps its space. Its click
        // handler checks the same flag, so a tap on the hidden card does nothing.
        binding.topLayout.cloudPhoneLayout.visibleOrInvisible(AppUtil.isShowDownload())
        //福利页-用户信息
        binding.topLayout.avatarView.loadAvatar(UserManager.getLoginUser()?.avatar)
        visibleOrGoneViews(
            UserManager.isLogin(),
            arrayOf<View>(
                binding.topLayout.vipIv,
                binding.topLayout.experienceProgressContainer,
                binding.topLayout.tvGameGiftOperation,
                binding.topLayout.tvCloudPhoneOperation,
                binding.topLayout.tvBeansOperation
            ),
            arrayOf<View>(
                binding.topLayout.tvNotLoggedIn,
                binding.topLayout.tvGameGiftTips,
                binding.topLayout.tvCloudPhoneTips,
                binding.topLayout.tvBeansTips
            )
        )
        if (!UserManager.isLogin()) {
            binding.topLayout.tvGameGiftDes.text =
                StringUtils.getString(R.string.please_log_in_first)
            binding.topLayout.tvBeansDes.text = StringUtils.getString(R.string.please_log_in_first)
            binding.topLayout.tvCloudPhoneDes.text =
                StringUtils.getString(R.string.all_day_on_hook)
        } else {
            // With at least one gift the tip view is shown and the operation view hidden. With
            // zero gifts it is the other way round.
            visibleOrGoneViews(
                model.gift_total > 0,
                arrayOf<View>(binding.topLayout.tvGameGiftTips),
                arrayOf<View>(binding.topLayout.tvGameGiftOperation)
            )
            // For example, `gift_total` 3 renders a black "3" followed by gray "个礼包". The
            // cloud-phone line uses the same pattern with `yunapp_total`.
            SpanUtils.with(binding.topLayout.tvGameGiftDes)
                .append(model.gift_total.toString())
                .setForegroundColor(ColorUtils.getColor(R.color.text_black))
                .append("个礼包")
                .setForegroundColor(ColorUtils.getColor(R.color.text_gray))
                .create()
            SpanUtils.with(binding.topLayout.tvCloudPhoneDes)
                .append(model.yunapp_total.toString())
                .setForegroundColor(ColorUtils.getColor(R.color.text_black))
                .append("台")
                .setForegroundColor(ColorUtils.getColor(R.color.text_gray))
                .create()
            SpanUtils.with(binding.topLayout.tvBeansDes)
                .append("剩余")
                .setForegroundColor(ColorUtils.getColor(R.color.text_gray))
                .append(GlobalParameter.mineModel?.peas_balance?.toString() ?: "null")
                .setForegroundColor(ColorUtils.getColor(R.color.text_black))
                .create()
            // The VIP part is skipped entirely while `mineModel` is null. The balance line above
            // reads the same field on its own.
            val user = GlobalParameter.mineModel
            if (user != null) {
                // Below level 5 the progress bar is hidden. Otherwise the inner bar's width is the
                // container's measured width times `vip_percent`/100, so a 300 px container at 40
                // gives 120 px.
                if (user.vip_level < 5) {
                    binding.topLayout.experienceProgressContainer.gone()
                } else {
                    binding.topLayout.experienceProgressContainer.visible()
                    val lp = binding.topLayout.experienceProgressInternal.layoutParams
                    lp.width = (SizeUtils.getMeasuredWidth(binding.topLayout.experienceProgressContainer) * (user.vip_percent / 100f)).roundToInt()
                    binding.topLayout.experienceProgressInternal.layoutParams = lp
                }
                binding.topLayout.vipIv.load(user.vip_icon)
            }
        }
        binding.topLayout.tvNotLoggedIn.clickListener {
            LoginManager.openUserLogin(requireActivity())
        }
        // These three views open `vip_url` only when the user profile is loaded, but the analytics
        // index 4 is sent on every tap.
        addViewsClickListener(
            binding.topLayout.avatarView,
            binding.topLayout.vipIv,
            binding.topLayout.experienceProgressContainer
        ) {
            val user = GlobalParameter.mineModel
            if (user != null) {
                SchemeManager.open(user.vip_url)
            }
            HomeEventPushManager.welfareFeatureTabClick(4)
        }
        // The sign-in dialog appears only after `requestSignInit` returns its model. The analytics
        // call below runs at once, without waiting for that request.
        binding.topLayout.tvSign.clickListener {
            PublicRequestManager.requestSignInit(requireActivity()) { model ->
                requireActivity().createGeneralDialog()
                    .asCustom(SignInDialog(requireActivity(), model))
                    .show()
            }
            HomeEventPushManager.welfareFeatureTabClick(5)
        }
        // Two events are posted, one selecting a tab by index and one naming the gift section.
        // Their receivers are outside this fragment.
        binding.topLayout.gameGiftLayout.clickListener {
            sendEvent(ChangeTabEvent(1))
            sendEvent(HomeTabSwitchEvent("gift"))
            HomeEventPushManager.welfareFeatureTabClick(1)
        }
        binding.topLayout.cloudPhoneLayout.clickListener {
            if (AppUtil.isShowDownload()) {
                sendEvent(ChangeTabEvent(2))
                HomeEventPushManager.welfareFeatureTabClick(2)
            }
        }
        binding.topLayout.beansLayout.clickListener {
            val user = GlobalParameter.mineModel
            if (user != null) {
                SchemeManager.open(user.peas_lottery)
            }
            HomeEventPushManager.welfareFeatureTabClick(3)
        }
        //福利页-社区-游戏信息
        binding.ivGameIcon.load(model.package_info?.icon)
        binding.tvGameName.text = model.package_info?.name
        // bbs-发帖
        binding.ivBbsEdit.clickListener {
            BBSEventPushManager.bbsPostPublishType(1)
            XPopup.Builder(requireActivity())
                .asCustom(SelectPublishTypeDialog(requireActivity())).show()
        }
    }

    /**
     * A null or empty list hides the banner. The first non-empty list builds the banner with its
     * adapter, a 2000 ms loop, the indicator and a page listener. Later lists only replace the
     * adapter data.
     */
    private fun refreshAdvert(bannerModels: List<BannerModel>?) {
        if (bannerModels.isNullOrEmpty()) {
            binding.bannerLayout.root.gone()
            return
        }
        binding.bannerLayout.root.visible()
        if (binding.bannerLayout.root.adapter == null) {
            binding.bannerLayout.root
                .addBannerLifecycleObserver(this)
                .setAdapter(BannerAdvertAdapter(bannerModels))
                .setLoopTime(2000)
                .setIndicator(
                    RectangleIndicator(requireContext())
                ).setIndicatorRadius(2.toPx())
                .setIndicatorWidth(4.toPx(), 18.toPx())
                .setIndicatorHeight(4.toPx())
                .setIndicatorSelectedColor(Color.WHITE)
                .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 10f.toPx()))
                .addOnPageChangeListener(
                    BannerPageChangeListener(
                        bannerModels,
                        this@TabHomeWelfareFragment
                    )
                )
        } else {
            (binding.bannerLayout.root.adapter as BannerAdvertAdapter).setDatas(
                bannerModels
            )
        }
    }

    /**
     * The download red dot stays visible unless the stored click time falls on today. With nothing
     * stored the default 0 is not today, so a first run shows the dot. It clears when the download
     * button is tapped while the dot shows.
     */
    private fun refreshGiftLayout(model: TabHomeWelfareModel) {
        //游戏礼包-下载
        binding.giftLayout.downloadRedDot.visibleOrGone(
            !TimeUtils.isToday(
                SPStaticUtils.getLong(
                    "download_dot_click_time",
                    0L
                )
            )
        )
        //切换礼包游戏
        binding.giftLayout.switchLayout.setOnClickListener {
            // The dialog gets the model's game list and the current `package_id`. A chosen game
            // reloads only the gift data through `switchGiftGame`, and a null choice is ignored.
            this.let {
                XPopup.Builder(requireActivity())
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .asCustom(
                        GameGiftSwitchGameDialog(
                            requireActivity(), model.game_list, model.package_info?.package_id
                        ) { game ->
                            game?.let {
                                switchGiftGame(it.package_id)
                            }
                        }
                    ).show()
            }
        }
        model.package_info.let { game ->
            game?.let {
                binding.giftLayout.iconGame.load(it.icon, thumbnail = it.icon_thumb)
                binding.giftLayout.tvName.text = it.name
                // Tags are only set when the list is non-empty.
                if (it.tag.isEmpty().not()) {
                    binding.giftLayout.gameTagView.setUp(it.tag.toTypedArray())
                }
                binding.giftLayout.downloadBtn.initState(
                    "feature_page_game_gift_download_click",
                    it.os,
                    DownloadExtendInfo(
                        `package` = it.`package`,
                        name = it.name,
                        icon = it.icon,
                        download_url = it.download_url,
                        pkg_id = it.package_id,
                        app_version = it.app_version
                    ),
                    it.packages,
                    clickAction = {
                        if (binding.giftLayout.downloadRedDot.visibility == View.VISIBLE) {
                            binding.giftLayout.downloadRedDot.gone()
                            SPStaticUtils.put(
                                "download_dot_click_time",
                                TimeUtils.getNowMills()
                            )
                        }
                    })
                // The icon, name, tags and the "more" row all open the same game detail page.
                addViewsClickListener(
                    binding.giftLayout.iconGame,
                    binding.giftLayout.tvName,
                    binding.giftLayout.gameTagView,
                    binding.giftLayout.moreLayout
                ) { _ ->
                    ActivityUtils.startActivity(
                        bundleOf("package_id" to it.package_id.toString()),
                        GameDetailActivity::class.java
                    )
                }
            }
        }
        //礼包
        if (model.package_gift.isNullOrEmpty()) {
            binding.giftLayout.giftLayout1.goneViews(binding.giftLayout.giftLayout2)
            binding.giftLayout.moreLayout.gone()
        } else {
            binding.giftLayout.giftLayout1.visible()
            val gift1 = model.package_gift!![0]
            binding.giftLayout.tvGiftName1.text = gift1.name
            binding.giftLayout.tvGiftDes1.text = gift1.desc
            // For types 3 and 4 the receive label is not updated here. Those gifts are claimed
            // through role selection in `gameGiftReceive`.
            if (gift1.type != 3 && gift1.type != 4) {
                binding.giftLayout.tvReceive1.setReceiveState(gift1.is_get, true)
            }
            binding.giftLayout.giftLayout1.clickListener {
                gameGiftReceive(model.package_info, gift1)
            }
            if (model.package_gift!!.size > 1) {
                binding.giftLayout.giftLayout2.visible()
                val gift2 = model.package_gift!![1]
                binding.giftLayout.giftLayout2.visible()
                binding.giftLayout.tvGiftName2.text = gift2.name
                binding.giftLayout.tvGiftDes2.text = gift2.desc
                if (gift2.type != 3 && gift2.type != 4) {
                    binding.giftLayout.tvReceive2.setReceiveState(gift2.is_get, true)
                }
                binding.giftLayout.giftLayout2.clickListener {
                    gameGiftReceive(model.package_info, gift2)
                }
            } else {
                binding.giftLayout.giftLayout2.gone()
            }
            binding.giftLayout.moreLayout.visibleOrGone(model.package_gift!!.size > 2)
        }
    }

    /**
     * Expects `threadListFragments` and `mCategories` in the same order, since a tab index is used
     * to look up `mCategories`. An empty fragment list hides the container and leaves the pager
     * untouched.
     */
    private fun bindThreadViewPager(
        tabLayout: DslTabLayout,
        threadListFragments: MutableList<TabHomeThreadFragment>,
        mCategories: MutableList<BBSCategoryModel>
    ) {
        if (threadListFragments.isEmpty()) {
            binding.viewPagerContainer.gone()
            return
        }
        binding.viewPagerContainer.visible()
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = ThreadViewPagerAdapter(
            this@TabHomeWelfareFragment,
            threadListFragments
        )
        // The delegate links the pager and the tab layout. The index handler below forwards every
        // change to the delegate itself before doing its own work.
        ViewPager2Delegate.install(binding.viewPager, tabLayout, true)
        tabLayout.observeIndexChange { fromIndex, toIndex, reselect, fromUser ->
            tabLayout._viewPagerDelegate?.onSetCurrentItem(fromIndex, toIndex, reselect, fromUser)
            // On every tab change, a user tap or not, this sends the forum click event with
            // `category_1` and stores the selected category as JSON under
            // `app_current_game_category`.
            BBSEventPushManager.bbsHomeClick(
                homeModel?.package_info?.category_1.toString()
            )
            SPStaticUtils.put(
                "app_current_game_category",
                GsonUtils.toJson(mCategories[toIndex])
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A guide attempt is made on every resume. The exposure timer starts only if the forum is
        // enabled at that moment.
        showTopGuide(0)
        if (isEnableBBS) {
            StatisticManager.pageStart("community_exposure")
            isExposureStarted = true
        }
    }

    override fun onPause() {
        super.onPause()
        if (isExposureStarted) {
            StatisticManager.pageClose("community_exposure")
            isExposureStarted = false
        }
    }

    /**
     * Fetches the forum quick-entry menus for a first-level category. A network error or any
     * non-zero `code` delivers null, which `refreshBBSTabLayout` treats like an empty list and
     * hides the banner. The TypeToken keeps the generic element type for Gson.
     */
    private fun requestBBSQuickEnter(
        categoryId: Int,
        call: (MutableList<BBSQuickMenu>?) -> Unit,
    ) {
        bbsGetRequest(
            "api/v3/entry_menus",
            hashMapOf(
                "category_1" to categoryId.toString()
            ),
            onError = { _, _ ->
                call.invoke(null)
            }
        ) {
            val result = GsonUtils.getGson().fromJson<BBSApiResult<MutableList<BBSQuickMenu>>>(
                it,
                object : TypeToken<BBSApiResult<MutableList<BBSQuickMenu>>>() {}.type
            )
            if (result.code == 0) {
                call.invoke(result.data)
            } else {
                call.invoke(null)
            }
        }
    }

    /**
     * Fetches second-level categories under `parentid`. Errors and non-zero codes are reported as
     * null in the same way as the quick-entry request.
     */
    private fun requestBBSCategories(
        categoryId: Int?,
        call: (MutableList<BBSCategoryModel>?) -> Unit,
    ) {
        bbsGetRequest("api/v3/categories.options", hashMapOf("parentid" to categoryId.toString()),
            onError = { _, _ ->
                call.invoke(null)
            }
        ) {
            val result = GsonUtils.getGson().fromJson<BBSApiResult<MutableList<BBSCategoryModel>>>(
                it,
                object : TypeToken<BBSApiResult<MutableList<BBSCategoryModel>>>() {}.type
            )
            if (result.code == 0) {
                call.invoke(result.data)
            } else {
                call.invoke(null)
            }
        }
    }

    /**
     * 推荐数据
     */
    private fun requestRecommend(call: (TabHomeWelfareModel?) -> Unit) {
        boxRequest(
            "api/home/recommend",
            hashMapOf("box_rid" to GlobalParameter.boxRid),
            onError = { _, _ ->
                call.invoke(null)
            }
        ) {
            val result = GsonUtils.getGson().fromJson<ApiResult<TabHomeWelfareModel>>(
                it,
                object : TypeToken<ApiResult<TabHomeWelfareModel>>() {}.type
            )
            if (result.code == 0) {
                call.invoke(result.data)
            } else {
                call.invoke(null)
            }
        }
    }

    //游戏礼包领取，类型3、4需先选择角色
    private fun gameGiftReceive(packageInfo: GameEntity?, giftModel: GiftModel) {
        // A null game returns without any UI. Other types get the code-gift dialog, whose result
        // updates the gift's code through `refreshCodeGiftReceiveState`.
        packageInfo ?: return
        if (giftModel.type != 3 && giftModel.type != 4) {
            openPublicGiftDialog(requireActivity(), giftModel, packageInfo) { packageId, model, code ->
                refreshCodeGiftReceiveState(
                    packageId,
                    model.id,
                    code
                )
            }
        } else {
            requestRoleList(packageInfo, giftModel)
        }
    }

    //获取角色列表
    private fun requestRoleList(gameEntity: GameEntity, giftModel: GiftModel) {
        // Only a zero `code` opens the role picker with the returned list. Any other code shows a
        // toast. The chosen role id and this gift's id go to `refreshServerGiftReceiveState`.
        boxRequest("api/user/game/role_list", hashMapOf("package_id" to gameEntity.package_id)) {
            val apiResult = GsonUtils.getGson().fromJson<ApiResult<MutableList<GameRoleModel>>>(
                it,
                object : TypeToken<ApiResult<MutableList<GameRoleModel>>>() {}.type
            )
            if (apiResult.code == 0) {
                openSelectRoleDialog(
                    requireActivity(),
                    apiResult.data,
                    gameEntity,
                    giftModel
                ) { packageId, _, roleId ->
                    refreshServerGiftReceiveState(
                        packageId,
                        giftModel.id,
                        roleId!!
                    )
                }
            } else {
                ToastUtils.showShort("没有可选的角色！")
            }
        }
    }

    //code礼包领取状态刷新
    fun refreshCodeGiftReceiveState(packageId: Int, id: Int, code: String) {
        if (homeModel == null) {
            return
        }
        if (homeModel?.package_info?.package_id == packageId) {
            homeModel?.package_gift?.let { list ->
                list.forEach {
                    if (it.id == id) {
                        it.is_get = true
                        it.code = code
                        refreshGiftLayout(homeModel!!)
                    }
                }
            }
        }
    }

    //角色礼包领取状态刷新
    fun refreshServerGiftReceiveState(packageId: Int, id: Int, roleId: String) {
        if (homeModel == null) {
            return
        }
        if (homeModel?.package_info?.package_id == packageId) {
            homeModel?.package_gift?.let { list ->
                list.forEach {
                    if (it.id == id) {
                        it.roles.add(roleId)
                        refreshGiftLayout(homeModel!!)
                    }
                }
            }
        }
    }

    private fun switchGiftGame(packageId: Int) {
        // The loading dialog is dismissed on both paths. Errors go to `showCenterMessage`, and a
        // non-zero code closes the dialog without changing anything.
        showLoadingDialog()
        boxRequest("api/home/game_gift",
            hashMapOf(
                "package_id" to packageId,
                "page_type" to 1
            ), onError = { _, error ->
                dismissLoadingDialog()
                showCenterMessage(error)
            }) {
            val result = GsonUtils.getGson().fromJson<ApiResult<TabHomeGameGiftModel>>(
                it,
                object : TypeToken<ApiResult<TabHomeGameGiftModel>>() {}.type
            )
            dismissLoadingDialog()
            if (result.code == 0) {
                // The game and gift list are swapped on the existing model, then `refreshPage`
                // runs. That re-requests adverts with the new project id and rebuilds the forum
                // tabs when the forum is enabled. When `homeModel` is null the response is
                // dropped.
                homeModel?.let {
                    homeModel?.package_info = (result.data as TabHomeGameGiftModel).package_info
                    homeModel?.package_gift = (result.data as TabHomeGameGiftModel).package_gift?.toMutableList()
                    refreshPage()
                }
            }
        }
    }
    /** After a login: the page is loaded again. */
    private fun refreshOnLogin(fragment: TabHomeWelfareFragment) = fragment.binding.loadLayout.refresh()

    /** After a login: the gift and cloud-phone guide (shown once). */
    private fun showLoginGuide(fragment: TabHomeWelfareFragment) = fragment.showTopGuide(0)

    //福利页蒙层引导，0:礼包与云手机，1:签到
    private fun showTopGuide(guidePosition: Int) {
        // Both guides need a logged-in user, a resumed fragment and a loaded `homeModel`. Only
        // guide 0 is also skipped when `isGuideShow()` is true, so guide 1 can show repeatedly.
        if (!UserManager.isLogin() || !isResumed) {
            return
        }
        if (GuideUtils.isGuideShow() && guidePosition == 0) {
            return
        }
        homeModel?.let {
            when (guidePosition) {
                0 -> {
                    // Guide 0 expands the app bar instantly (animate false) before highlighting
                    // the gift and cloud-phone cards. Any position other than 0 or 1 does nothing.
                    binding.topAppBar.setExpanded(true, false)
                    GuideUtils.showGuide(
                        requireActivity(),
                        binding.topLayout.gameGiftLayout,
                        binding.topLayout.cloudPhoneLayout
                    )
                }
                1 -> {
                    GuideUtils.showGuide4(requireActivity(), binding.topLayout.tvSign)
                }
            }
        }
    }

}
