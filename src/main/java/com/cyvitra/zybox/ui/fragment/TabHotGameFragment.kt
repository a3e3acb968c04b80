/*
 * Builds and runs the hot-game tab: it asks for the ad list, then for the recommend index, turns
 * the returned plates into a flat list of row models, and shows them in one vertical multi-type
 * RecyclerView. loadData drives the flow: loadBanner fills hotGameTopMode.advertItems, then
 * loadHomeNew fills weekly_top, menus and plates, and only then does combineData rebuild the list.
 * The shared hotGameTopMode instance, the plates list and the latest-server counters are written
 * during loading and read back inside onBind. Most row types hold nested banners or RecyclerViews,
 * which are created once per row view and only get new data on later binds. Video rows play and
 * pause through AutoPlayHelper on scroll, resume and pause, and gift, coupon and role dialogs
 * update the list in place.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvono.lib.utils.ApkUtils
import com.zenvono.lib.utils.NetworkUtil
import com.zenvono.libx.UiThreadX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHotGameLayoutBinding
import com.cyvitra.zybox.databinding.ItemHomeCarefullyChosenBinding
import com.cyvitra.zybox.databinding.ItemHomeHaoyoushangxinBinding
import com.cyvitra.zybox.databinding.ItemHomeJingxuanBinding
import com.cyvitra.zybox.databinding.ItemHomeLatestServerLayoutBinding
import com.cyvitra.zybox.databinding.ItemBannerBinding
import com.cyvitra.zybox.databinding.ItemHomeRecommendBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameItemBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameItemsItemBinding
import com.cyvitra.zybox.databinding.ItemHomeTitleBinding
import com.cyvitra.zybox.databinding.ItemHomeZxkfBinding
import com.cyvitra.zybox.databinding.ItemHomeZxkfItemBinding
import com.cyvitra.zybox.databinding.ItemHotGameTopBinding
import com.cyvitra.zybox.databinding.ItemPlayingWelfareMenuBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.HomeCarefullyChosens
import com.cyvitra.zybox.model.HomeContentNew
import com.cyvitra.zybox.model.HomeTopMenu
import com.cyvitra.zybox.model.HotGameTopMode
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen
import com.cyvitra.zybox.model.ItemHomeGoodNew
import com.cyvitra.zybox.model.ItemHomeLatestServerContainer
import com.cyvitra.zybox.model.ItemHomeLatestServerLaunch
import com.cyvitra.zybox.model.ItemHomeLiverHotRecommend
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.model.ItemHomeSuperGame
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.model.ItemTopEmpty
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.PlateItem
import com.cyvitra.zybox.model.ReceiveCouponModel
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.model.VideoBannerModel
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.activity.HypervariationListActivity
import com.cyvitra.zybox.ui.adapter.HomeLiverRecommendBannerAdapter
import com.cyvitra.zybox.ui.adapter.VideoBannerHolder
import com.cyvitra.zybox.ui.adapter.VideoImageBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.view.BannerNumIndicator
import com.cyvitra.zybox.util.AutoPlayHelper
import com.cyvitra.zybox.util.GamePreOrderUtil
import com.cyvitra.zybox.util.openCouponsDialog
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.HomeFragmentHelper
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.SizeUtil
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import java.util.ArrayList

/**
 * Fragment behind the hot-game tab. The page's data arrives on pull-to-refresh or on a LoginEvent,
 * because both call loadData; initFragment itself only sets up the list and the listeners.
 */
class TabHotGameFragment : BaseFragment<FragmentTabHotGameLayoutBinding>() {//热门游戏
    /**
     * Read from the "index" argument and used only in the exposure statistics; it stays -1 when no
     * argument is given.
     */
    private var tabIndex = -1
    /**
     * False until the first onResume returns. The first resume only sets it, so the preorder
     * refresh and the delayed autoplay run from the second resume on.
     */
    private var mResumed = false
    private var weeklyTop1: GameEntity? = null
    /**
     * One instance is kept for the fragment's whole life. loadBanner sets advertItems, and
     * loadHomeNew sets weekly_top and menus, but each is overwritten only with a non-empty or
     * non-null value, so a reload that returns nothing keeps the previous content.
     */
    private var hotGameTopMode: HotGameTopMode = HotGameTopMode()
    /**
     * Set on the first successful login so the block inside the LoginEvent receiver registers its
     * extra receivers only once, however many logins follow.
     */
    private var loginReceiversAdded = false

    /**
     * Must run with the view binding ready: it builds the list adapter first, then wires the event
     * and refresh hooks that fill it.
     */
    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
        }
        // Exposure event for this tab, tagged with the tab index; for example, the third tab
        // reports {"index": 2}.
        pageStatisticInfo = (PageStatisticInfo("hot_game_tab_exposure", hashMapOf("index" to tabIndex)))

        // The adapter and every row type are registered here before any models are assigned;
        // combineData assigns models to this same RecyclerView.
        initGameList()

        // Every LoginEvent, whether it succeeded or not, reloads the whole page. Only a successful
        // login also runs the preorder auto-download check.
        receiveEvent<LoginEvent> { event ->
            loadData()
            if (event.success) {
                checkPreorderGame()
                if (!loginReceiversAdded) {
                    loginReceiversAdded = true
                    receiveEvent<Any> {
                        checkPreorderGame()
                    }
                    receiveEvent<Any> {
                        loadData()
                    }
                    receiveEvent<Any> {
                        checkPreorderGame()
                    }
                }
            }
        }

        // Pull-to-refresh repeats the full load. loadHomeNew calls refreshLayout.finish() when the
        // index response arrives, which ends the refresh animation.
        binding.refreshLayout.onRefresh {
            loadData()
        }.onLoadMore {
            // The whole page comes from one index request, so a load-more gesture ends at once,
            // reporting success with no more data to load.
            finish(true, false)
        }
        // When there is no more data, the footer stays right below the last row instead of
        // sticking to the bottom of the screen.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
    }

    /**
     * Total number of games across every style-7 plate. combineData recomputes it from zero, but
     * only when plates is non-empty, and the latest-server branch of onBind reads it to choose the
     * container height.
     */
    private var latestServerGameSize = 0
    /**
     * Starts true when there are at most 3 latest-server games, otherwise false. The expand button
     * sets it to true, and combineData resets it on each rebuild.
     */
    private var isLatestServerGameExpand = false

    /**
     * Registers one layout per model class and binds each class in one onBind. The nested lists
     * inside rows are created only while their adapter is still null, so a recycled row view keeps
     * its inner adapter and gets only new models.
     */
    private fun initGameList() {
        val animator = binding.recyclerView.itemAnimator as SimpleItemAnimator
        // Change animations are turned off so that notifyItemChanged and notifyDataSetChanged on
        // rows holding banners and players redraw in place, without a cross-fade.
        animator.supportsChangeAnimations = false
        // linear() gives a vertical LinearLayoutManager, which the scroll listener below casts and
        // relies on.
        binding.recyclerView.linear().setup {
            addType<ItemTopEmpty>(R.layout.item_home_top_empty_layout)
            addType<HotGameTopMode>(R.layout.item_hot_game_top) // 有游骄傲尚新
            addType<ItemHomeGoodNew>(R.layout.item_home_haoyoushangxin)
            addType<ItemHomeLiverHotRecommend>(R.layout.item_home_liverrecommend)
            addType<ItemHomeSuperGame>(R.layout.item_home_supergame)
            addType<ItemHomeLatestServerContainer>(R.layout.item_home_latest_server_layout) // 最新开服
            addType<ItemHomeRecommend>(R.layout.item_home_recommend) // 热门推荐
            addType<ItemHomeTitle>(R.layout.item_home_title) // 游戏标题
            addType<HomeCarefullyChosens>(R.layout.item_home_jingxuan) // 精选

            // onBind runs again for every recycled row, so each branch sets both the visible and
            // the hidden state of its views rather than only showing them.
            onBind {
                when (val model = getModel<Any>()) {
                    is HotGameTopMode -> {//有游骄傲尚新
                        // The top row has three parts, each shown or hidden on its own: the ad
                        // banner, the menu grid and the weekly top game. combineData adds this row
                        // only when at least one part has data.
                        val bindingModel = getBinding<ItemHotGameTopBinding>()
                        if (!model.advertItems.isNullOrEmpty()) {
                            val data = mutableListOf<VideoBannerModel>()
                            if (!model.advertItems.isNullOrEmpty()) {
                                model.advertItems?.forEach {
                                    // Each ad becomes a banner entry built from its image only;
                                    // the click handler below reads the URLs from advertItems by
                                    // position.
                                    data.add(VideoBannerModel(it.image, null, 1))
                                }
                            }
                            bindingModel.banner.visible()
                            if (bindingModel.banner.adapter == null) {
                                // Runs only on the first bind of this row view. The lifecycle
                                // observer ties the banner's auto-loop to the fragment's
                                // lifecycle. The click listener reads model.advertItems at click
                                // time, and because model is always the shared hotGameTopMode, a
                                // later reload's ads are the ones used.
                                bindingModel.banner.addBannerLifecycleObserver(this@TabHotGameFragment)
                                    .setAdapter(VideoImageBannerAdapter(requireContext(), data)).setBannerGalleryEffect(10, 10, 0.9f)
                                    .setIndicator(BannerNumIndicator(requireContext())).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                    .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 15f.toPx(), 20f.toPx())).setOnBannerListener { data, position ->
                                        LogUtils.i("BannerClick", "position: $position url: ${model.advertItems!![position].url}, downloadUrl: ${model.advertItems!![position].download_url}, packageId: ${model.advertItems!![position].package_id}")
                                        // The target depends on package_id: an ad with package_id
                                        // 0 opens its url, and any other package_id opens its
                                        // download_url, both through SchemeManager.
                                        SchemeManager.open(if (model.advertItems!![position].package_id == 0) model.advertItems!![position].url else model.advertItems!![position].download_url)
                                        // Click statistics carry the ad and its banner position
                                        // under the "client_hot_game" page key.
                                        StatisticManager.bannerClickWithPosition("client_hot_game", model.advertItems!![position], position)
                                    }.setLoopTime(2000)
                                    .addOnPageChangeListener(object : OnPageChangeListener {

                                        override fun onPageSelected(position: Int) {
                                        }

                                        override fun onPageScrolled(
                                            position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int
                                        ) {
                                        }

                                        override fun onPageScrollStateChanged(state: Int) {
                                        }
                                    })
                            } else {
                                // Later binds reuse the existing adapter and only swap in the new
                                // ad list, so the settings and listeners from the first bind stay
                                // in place.
                                bindingModel.banner.adapter.setDatas(data)
                            }
                            // Keeps every ad page alive off-screen. With 5 ads the limit is 5, so
                            // looping never recreates a page view.
                            bindingModel.banner.viewPager2.offscreenPageLimit = model.advertItems!!.size
                        } else {
                            bindingModel.topBottomLayout.setBackgroundResource(R.color.transparent) // 没有广告时背景改为透明
                            bindingModel.banner.gone()
                        }

                        if (!model.menus.isNullOrEmpty()) {
                            bindingModel.rvMenu.visible()
                            // The icon size is worked out from the real screen width. For example,
                            // with 6 menus on a 1080 px screen where dip2px(40) gives 120, that is
                            // 4 columns and 1080 / 4 - 120 = 150 px.
                            val widthPixels = resources.displayMetrics.widthPixels
                            // 少于8个菜单时每行4个，否则每行5个
                            val spanCount = if (model.menus!!.size < 8) 4 else 5
                            // With 10 menus on the same screen it becomes 5 columns, and
                            // dip2px(25) gives 75, so 1080 / 5 - 75 = 141 px.
                            val iconSize = widthPixels / spanCount - SizeUtil.dip2px(context, if (spanCount == 4) 40f else 25f)
                            // Unlike the other nested lists, the menu grid is set up again on
                            // every bind of the top row, so the column count and iconSize always
                            // follow the current menu count.
                            bindingModel.rvMenu.grid(spanCount).setup {
                                addType<HomeTopMenu>(R.layout.item_playing_welfare_menu)
                                onBind {
                                    val menuBinding = getBinding<ItemPlayingWelfareMenuBinding>()
                                    // The item fills its grid cell across and wraps its content
                                    // vertically, overriding whatever the item layout declares.
                                    menuBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                        width = ViewGroup.LayoutParams.MATCH_PARENT
                                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    }
                                    menuBinding.ivIcon.updateLayoutParams<ViewGroup.LayoutParams> {
                                        width = iconSize
                                        height = iconSize
                                    }
                                    // The background under the icon is as wide as the icon and
                                    // always 80.toPx() high, whatever the icon size is.
                                    menuBinding.ivBg.updateLayoutParams<ViewGroup.LayoutParams> {
                                        width = iconSize
                                        height = 80.toPx()
                                    }
                                    val menu = getModel<HomeTopMenu>()
                                    // is_red_point == 1 shows the "new" dot; any other value hides
                                    // it.
                                    menuBinding.viewIsnew.visibleOrGone(menu.is_red_point == 1)
                                    menuBinding.ivIcon.load(menu.icon_light)
                                    menuBinding.tvName.text = menu.name
                                    // Every tap records a statistic and opens the menu URL,
                                    // passing is_show_topbar. Only a menu that still has its red
                                    // dot also sends a report.
                                    menuBinding.root.clickListener {
                                        StatisticManager.pageEventStatistic("hot_game_menu_click", menu)
                                        SchemeManager.open(menu.url, isShowTopBar = menu.is_show_topbar)
                                        if (menu.is_red_point == 1) {
                                            // The position is taken before the request starts,
                                            // because the callback runs later, after this holder
                                            // may have been rebound.
                                            val clickedPosition = modelPosition
                                            // The error callback does nothing, so a failed report
                                            // leaves the dot in place, and the next tap reports
                                            // again.
                                            boxRequest("api/user/menu/report", hashMapOf("id" to menu.id), { _, _ -> }) { s ->
                                                val result = GsonUtils.getGson().fromJson<ApiResult<Any>>(s, object : com.google.gson.reflect.TypeToken<ApiResult<Any>>() {}.type)
                                                // Only a response with code 0 clears the flag on the
                                                // menu object and redraws that one cell, which
                                                // removes the dot without reloading the page.
                                                if (result.code == 0) {
                                                    menu.is_red_point = 0
                                                    this@setup.notifyItemChanged(clickedPosition)
                                                }
                                            }
                                        }
                                    }
                                }
                            }.models = model.menus
                        } else {
                            bindingModel.rvMenu.gone()
                        }

                        // weekly_top comes from content.top1 in loadHomeNew. When it is null, the
                        // title, body and game banner are all hidden.
                        val detailModel = model.weekly_top
                        if (detailModel != null) {
                            bindingModel.ivTitle.visible()
                            bindingModel.llBody.visible()
                            bindingModel.gameBanner.visible()
                            bindingModel.llBody.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = 10.toPx()
                            }
                            // The cloud badge shows whenever the game has a non-empty yun_package.
                            bindingModel.layoutContent.ivFlagCloud.visibleOrGone( !detailModel.yun_package.isNullOrEmpty()) // 云游戏标识
                            // The gallery of detail images appears only when detail_imgs has
                            // entries; initGameBanner builds it.
                            if (!detailModel.detail_imgs.isNullOrEmpty()) {
                                bindingModel.gameBanner.visible()
                                initGameBanner(detailModel, bindingModel)
                            } else {
                                bindingModel.gameBanner.gone()
                            }
                            bindingModel.layoutContent.ivIcon.loadCorner(detailModel.icon, thumbnail = detailModel.icon_thumb)
                            bindingModel.layoutContent.tvName.text = detailModel.name
                            bindingModel.layoutContent.tvDesc.text = detailModel.desc
                            // The weekly-download text is the weekly_download string resource
                            // formatted with the game's active value.
                            bindingModel.layoutContent.tvGameHotDownload.text = StringUtils.getString(R.string.weekly_download, detailModel.active)
                            bindingModel.layoutContent.tags.setUp(detailModel.tag.toTypedArray())
                            // Taps anywhere on the top row that no child view with its own click
                            // handler takes, such as the banners, menu items or download button,
                            // open the weekly top game's detail page.
                            bindingModel.root.setOnClickListener {
                                StatisticManager.pageEventStatistic("homepage_top_game_click", detailModel)
                                ActivityUtils.startActivity(bundleOf("gameEntity" to detailModel), GameDetailActivity::class.java)
                            }
                            // The download button gets its statistic key, platform and package
                            // data here; the button's own initState decides how it looks and acts.
                            bindingModel.layoutContent.btnDownload.initState(
                                "homepage_top_recommend_download_click", detailModel.os,
                    DownloadExtendInfo(detailModel.`package`, detailModel.name, detailModel.icon, detailModel.download_url, detailModel.package_id, detailModel.app_version),
                                detailModel.packages
                            )
                        } else {
                            bindingModel.ivTitle.gone()
                            bindingModel.llBody.gone()
                            bindingModel.gameBanner.gone()
                        }
                        Unit
                    }
                    is ItemHomeGoodNew ->{//有游骄傲
                        // One featured game row, made from plate style 1 (first game only) or
                        // style 6 (one row per game). Nothing is bound when gameEntity is null.
                        val bindingModel = getBinding<ItemHomeHaoyoushangxinBinding>()
                        val gameDetailModel = model.gameEntity
                        if (gameDetailModel != null) {
                            bindingModel.ivIcon.loadCorner(gameDetailModel.icon, thumbnail = gameDetailModel.icon_thumb)
                            bindingModel.ivFlagCloud.visibleOrGone(!gameDetailModel.yun_package.isNullOrEmpty())
                            // The recommend tag shows only when recommend_desc is non-empty; its
                            // text is set either way.
                            bindingModel.tvYhlb.visibleOrGone(!gameDetailModel.recommend_desc.isNullOrEmpty())
                            bindingModel.tvYhlb.text = gameDetailModel.recommend_desc
                            bindingModel.tvName.text = gameDetailModel.name
                            bindingModel.tvDesc.text = gameDetailModel.desc
                            bindingModel.tags.setUp(gameDetailModel.tag.toTypedArray())
                            // plan_ts is in seconds, so the current time in milliseconds is
                            // divided by 1000. For example, plan_ts = now + 3600 shows the
                            // preorder title, while plan_ts 0 or a past time shows the new-game
                            // title.
                            bindingModel.imgTitle.setImageResource(if (gameDetailModel.plan_ts>0&& System.currentTimeMillis()/1000.toInt()<gameDetailModel.plan_ts)  R.drawable.ic_game_preorder else R.drawable.icon_new_game_up)
                            bindingModel.topRecommend.setOnClickListener {
                                StatisticManager.pageEventStatistic("homepage_today_recommend_click", gameDetailModel)
                                // The callback passed to the detail activity marks the game as
                                // subscribed and redraws the whole list, so the button state
                                // changes without a reload.
                                GameDetailActivity.startGameDetailActivity(requireContext(), gameDetailModel) {
                                    gameDetailModel.is_subscribe = true
                                    binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                                }
                            }
                            // 应用市场免费游戏立即预约功能
                            bindingModel.btnDownload.initState("homepage_daily_recommend_download_click", gameDetailModel.os,
                                DownloadExtendInfo(gameDetailModel.`package`, gameDetailModel.name, gameDetailModel.icon, gameDetailModel.download_url, gameDetailModel.package_id, gameDetailModel.app_version, gameDetailModel.plan_ts, gameDetailModel.is_subscribe),
                                gameDetailModel.packages, gamePreOrder = {// 应用市场免费游戏立即预约
                                    GamePreOrderUtil.preOrder(requireContext(), gameDetailModel, gamePreOrderCallback = {
                                        binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                                    })
                                })
                        }

                    }
                    is ItemHomeLiverHotRecommend -> {//主播热推
                        // Live-streamer recommendations are shown as a gallery banner that loops
                        // every 1.5 s. It is created and started once per row view; later binds
                        // only replace its games.
                        val bindingModel = getBinding<ItemBannerBinding>()
                        if (bindingModel.banner.adapter == null) {
                            bindingModel.banner.addBannerLifecycleObserver(this@TabHotGameFragment).setAdapter(
                                HomeLiverRecommendBannerAdapter()
                            ).setBannerGalleryEffect(15, 10, 0.9f).setLoopTime(1500).start()
                        }

                        bindingModel.banner.adapter.setDatas(model.games)
                    }
                    is ItemHomeSuperGame -> {
                        // Super-game rows are laid out as a horizontal list of pages, each page a
                        // vertical list of up to 3 games.
                        val bindingModel = getBinding<ItemHomeSupergameBinding>()
                        var data = mutableListOf<MutableList<GameEntity>>()
                        var itemData = mutableListOf<GameEntity>()
                        // On a 1080 px screen where 30.toPx() is 90 and 40.toPx() is 120, 3 games
                        // give pages 990 px wide and 7 games give 960 px. The value used is the
                        // one in force when the horizontal adapter is first created.
                        var width = if (model.games.size < 4) ScreenUtils.getScreenWidth() - 30.toPx() else ScreenUtils.getScreenWidth() - 40.toPx()

                        // 每3个游戏分为一组
                        for (i in 0 until model.games.size) {
                            itemData.add(model.games[i])
                            if (itemData.size >= 3) {
                                data.add(itemData)
                                itemData = mutableListOf()
                            }
                        }
                        // A last, partly filled page is kept; when the count is a multiple of 3
                        // nothing is added here.
                        if (itemData.size > 0){
                            data.add(itemData)
                        }
                        // The horizontal list and its page type are set up only once per row view;
                        // later binds only replace the pages through models below.
                        if (bindingModel.recycler.adapter == null) {
                            bindingModel.recycler.linear().horizontal().dividerSpace(10.toPx()).setup {
                                // Each page is a list made by mutableListOf, which is an ArrayList
                                // on the JVM, and that is the class this type registration
                                // matches.
                                addType<ArrayList<GameEntity>>(R.layout.item_home_supergame_item)
                                onBind{
                                    getBinding<ItemHomeSupergameItemBinding>().run {
                                        // Every page gets the width chosen above, so one page
                                        // nearly fills the screen.
                                        recycler.layoutParams.width = width
                                        // The vertical list inside a page is set up on every page
                                        // bind, and its models are that page's games.
                                        recycler.vertical().setup {
                                            addType<GameEntity>(R.layout.item_home_supergame_items_item)
                                            onBind {
                                                val gameEntity = getModel<GameEntity>()
                                                getBinding<ItemHomeSupergameItemsItemBinding>().run {
                                                    ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
                                                    ivIcon.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
                                                    tvName.text = gameEntity.name
                                                    tvDesc.text = gameEntity.desc
                                                    tags.setUp(gameEntity.tag.toTypedArray())
                                                    // The first gift is shown when there is one.
                                                    // Otherwise the first coupon is shown. The gift row
                                                    // is hidden when the game has neither.
                                                    if (!gameEntity.gifts.isNullOrEmpty()) {
                                                        gameEntity.gifts[0].let {
                                                                ivGiftIcon.load(it.icon)
                                                                tvGiftName.text = it.name
                                                                // Gifts of type 3 or 4 always show the unreceived
                                                                // state here; claiming them goes through role
                                                                // selection in gameListReceive.
                                                                if(it.type != 3 && it.type != 4) tvGet.setReceiveState(it.is_get, true) else tvGet.setReceiveState(false, true)
                                                        }
                                                    } else if (!gameEntity.coupons.isNullOrEmpty()) {
                                                        // A coupon is shown only when the game has no gift,
                                                        // matching what gameListReceive offers.
                                                        gameEntity.coupons[0].let {
                                                                ivGiftIcon.load(it.icon)
                                                                tvGiftName.text = it.name
                                                                // Coupons use the single-argument form of
                                                                // setReceiveState, unlike the gifts above, which
                                                                // pass a second true.
                                                                tvGet.setReceiveState(it.is_get)
                                                        }
                                                    }
                                                    llGift.visibleOrGone(!gameEntity.gifts.isNullOrEmpty() || !gameEntity.coupons.isNullOrEmpty())
                                                    root.setOnClickListener {
                                                        StatisticManager.pageEventStatistic("homepage_hyper_variation", gameEntity)
                                                        ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)

                                                    }
                                                    btnDownload.initState("homepage_hyper_variation", gameEntity.os,
                                        DownloadExtendInfo(gameEntity.`package`, gameEntity.name, gameEntity.icon, gameEntity.download_url, gameEntity.package_id, gameEntity.app_version),
                                                        gameEntity.packages)
                                                    // The claim button sends the whole game to
                                                    // gameListReceive, which decides between the gift,
                                                    // role-selection and coupon flows.
                                                    tvGet.clickListener{
                                                        gameEntity.let( ::gameListReceive)
                                                    }
                                                }
                                            }
                                        }.models = getModel<List<Any?>>()
                                    }
                                }
                            }
                        }
                        // Assigning the pages redraws the horizontal list, whether or not it was
                        // just created.
                        bindingModel.recycler.models = data
                    }
                    is ItemHomeLatestServerContainer -> {//最新开服
                        // The row's root is itself a non-scrolling RecyclerView, with one entry
                        // per launch-time group and a nested list of that group's games.
                        val bindingModel = getBinding<ItemHomeLatestServerLayoutBinding>()
                        // The outer list is created once per row view. The expand button's
                        // listener inside it reads bindingModel from that first bind, so it always
                        // resizes this same root view.
                        if (bindingModel.root.adapter == null) {
                            bindingModel.root.linear(scrollEnabled = false).setup {
                                addType<ItemHomeLatestServerLaunch>(R.layout.item_home_zxkf)
                                onBind {
                                    val serverLanuchItemData = getModel<ItemHomeLatestServerLaunch>()
                                    getBinding<ItemHomeZxkfBinding>().run {
                                        llBody.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                            // The first group sits 10.toPx() below the title, and
                                            // later groups are spaced 15.toPx() apart.
                                            topMargin = if (serverLanuchItemData.position == 0) 10.toPx() else 15.toPx()
                                        }
                                        tvTitle.text = serverLanuchItemData.launchTime
                                        // The expand button appears only on the first group, and
                                        // only while the list is collapsed.
                                        fmOpenorclose.visibleOrGone(serverLanuchItemData.position == 0 && !isLatestServerGameExpand)
                                        // Expanding sets the flag, lets the container wrap all its
                                        // groups and hides the button. The flag stays set until
                                        // combineData rebuilds the page.
                                        fmOpenorclose.setOnClickListener {
                                            isLatestServerGameExpand = true
                                            bindingModel.root.updateLayoutParams<ViewGroup.LayoutParams> {
                                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                                            }
                                            fmOpenorclose.gone()
                                        }
                                        // Each group's inner game list is created once per group
                                        // view; rebinding only replaces its games below.
                                        if (recycler.adapter == null) {
                                            recycler.linear(scrollEnabled = false).divider(R.drawable.shape_item_divider_22_transparent).setup {
                                                addType<GameEntity>(R.layout.item_home_zxkf_item)
                                                onBind {
                                                    val gameEntity = getModel<GameEntity>()
                                                    getBinding<ItemHomeZxkfItemBinding>().run {
                                                        ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
                                                        ivIcon.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
                                                        tvName.text = gameEntity.name
                                                        tvDesc.text = gameEntity.desc
                                                        // The weekly-download label uses the same string
                                                        // resource as the other rows, formatted with active.
                                                        tvGameHotDownload.text = StringUtils.getString(R.string.weekly_download, gameEntity.active)
                                                        tags.setUp(gameEntity.tag.toTypedArray())
                                                        root.setOnClickListener {
                                                            StatisticManager.pageEventStatistic("homepage_newest_server", gameEntity)
                                                            ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)
                                                        }
                                                        btnDownload.initState("homepage_download_newest_server", gameEntity.os,
                                            DownloadExtendInfo(gameEntity.`package`, gameEntity.name, gameEntity.icon, gameEntity.download_url, gameEntity.package_id, gameEntity.app_version),
                                                            gameEntity.packages
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        recycler.models = serverLanuchItemData.games
                                    }
                                }
                            }
                        }

                        // 不超过3个游戏时高度自适应，否则未展开时限制高度
                        if (latestServerGameSize <= 3) {
                            bindingModel.root.updateLayoutParams<ViewGroup.LayoutParams> {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        } else {
                            val height = when {
                                isLatestServerGameExpand -> {
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                                // The collapsed height depends only on the first group. One game
                                // there gives 87.toPx() + 46.toPx(); two or more give 87.toPx() *
                                // 2 + 46.toPx(). Any further rows are cut off by the fixed height.
                                model.data[0].games.size == 1 -> 87.toPx() + 46.toPx()
                                else -> 87.toPx() * 2 + 46.toPx()
                            }
                            bindingModel.root.updateLayoutParams<ViewGroup.LayoutParams> {
                                this.height = height
                            }
                        }
                        // The groups are assigned after the height is set; each group's
                        // ItemHomeLatestServerLaunch carries its own index, used for the margin
                        // and the expand button.
                        bindingModel.root.models = model.data
                    }
                    is ItemHomeRecommend -> {//热门推荐
                        // One recommended-game card with either an autoplaying video or a static
                        // cover, built from plate style 2, one card per game.
                        val bindingModel = getBinding<ItemHomeRecommendBinding>()
                        val gameEntity = model.gameEntity
                        bindingModel.llBody.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            // position is the game's index within its plate, so only the first
                            // card sits 10.toPx() below the title.
                            topMargin = if (model.position == 0) 10.toPx() else 15.toPx()
                        }
                        bindingModel.layoutContent.ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty()) // 云游戏标识

                        bindingModel.fmlCover.updateLayoutParams<ViewGroup.LayoutParams> {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            // The cover keeps a 368:690 ratio of the screen width minus 30.toPx().
                            // On a 1080 px screen where 30.toPx() is 90, that is 990 * 368 / 690 =
                            // 528 px.
                            height = ((ScreenUtils.getScreenWidth() - 30.toPx()) * 368 / 690.0).toInt()
                        }
                        // The live tag shows only when a video author is present and its
                        // zhiboStatus is 1.
                        bindingModel.llLiveTag.visibleOrGone(gameEntity.video_author != null && gameEntity.video_author.zhiboStatus == 1)
                        // Only the first video is played. With no videos, the static cover image
                        // is shown and the player area is hidden.
                        if (gameEntity.videos != null && gameEntity.videos.isNotEmpty()) {
                            bindingModel.ivCover.gone()
                            bindingModel.playerBg.visible()
                            val video = gameEntity.videos[0]
                            // The true flag asks GSYVideoPlayer to cache while playing; the URL is
                            // the only other value given.
                            bindingModel.player.setUp(video.url, true, null, null, null)
                            bindingModel.player.backButton.gone()
                            bindingModel.player.fullscreenButton.gone()
                            // A new thumbnail view is made on each bind, showing the video's image
                            // with a 250 ms cross-fade until playback starts.
                            bindingModel.player.thumbImageView = ImageView(requireContext()).apply {
                                this.scaleType = ImageView.ScaleType.CENTER_CROP
                                loadCorner(video.image, transition = DrawableTransitionOptions.withCrossFade(250))
                            }
                            bindingModel.player.hiddenLayoutBottom()
                            bindingModel.player.setVideoProgressListener()
                            // Tapping the video surface opens the same detail page, with the same
                            // statistic, as tapping the card.
                            bindingModel.player.setSurfaceCntainerClick {
                                StatisticManager.pageEventStatistic("homepage_hot_game_click", gameEntity)
                                ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)
                            }
                            bindingModel.player.isLooping = true
                            // The voice icon is visible only while the player reports state 2. On
                            // every state change, a task 300 ms later mutes the shared
                            // GSYVideoManager again and updates the icon, so playback always
                            // restarts muted.
                            bindingModel.player.setGSYStateUiListener { state ->
                                bindingModel.imgVoice.visibleOrGone(state == 2)
                                bindingModel.player.postDelayed({
                                    GSYVideoManager.instance().setNeedMute(true)
                                    bindingModel.imgVoice.setImageResource(
                                        if (GSYVideoManager.instance().isNeedMute)
                                            R.drawable.voice_closed else R.drawable.voice_opened
                                    )
                                }, 300)
                            }
                        } else {
                            bindingModel.ivCover.visible()
                            bindingModel.playerBg.gone()
                            bindingModel.ivCover.loadCorner(gameEntity.cover_url, thumbnail = gameEntity.cover_url_thumb)
                        }
                        // The icon starts hidden on each bind; only the state listener above can
                        // show it.
                        bindingModel.imgVoice.gone()
                        bindingModel.imgVoice.setOnClickListener {
                            // The mute flag lives on the shared GSYVideoManager instance, so
                            // toggling it here affects whichever video that manager is playing.
                            GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute)
                            bindingModel.imgVoice.setImageResource(if (GSYVideoManager.instance().isNeedMute) R.drawable.voice_closed else R.drawable.voice_opened)
                        }

                        bindingModel.layoutContent.ivIcon.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
                        // The raw "playing" animation is loaded through Glide into its own view on
                        // every bind.
                        Glide.with(requireContext()).load(R.raw.icon_playing).into(bindingModel.imgPlaying)

                        bindingModel.layoutContent.tvName.text = gameEntity.name
                        bindingModel.layoutContent.tvDesc.text = gameEntity.desc
                        bindingModel.layoutContent.tvGameHotDownload.text = StringUtils.getString(R.string.weekly_download, gameEntity.active)
                        bindingModel.layoutContent.tags.setUp(gameEntity.tag.toTypedArray())
                        bindingModel.root.setOnClickListener {
                            StatisticManager.pageEventStatistic("homepage_hot_game_click", gameEntity)
                            ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)
                        }
                        // The download button here uses its own statistic key and no preorder
                        // data, unlike the featured-game row.
                        bindingModel.layoutContent.btnDownload.initState("homepage_popular_recommend_download_click", gameEntity.os,
                            DownloadExtendInfo(gameEntity.`package`, gameEntity.name, gameEntity.icon, gameEntity.download_url, gameEntity.package_id, gameEntity.app_version),
                            gameEntity.packages)
                    }
                    is ItemHomeTitle -> {//游戏标题
                        // Title row placed before the plates of styles 2, 3, 4, 5 and 7. A null
                        // subtitle shows as empty text.
                        val bindingModel = getBinding<ItemHomeTitleBinding>()
                        bindingModel.tvTitle.text = model.title
                        bindingModel.tvSubtitle.text = model.subtitle ?: ""
                        bindingModel.tvLookMore.visibleOrGone(model.showMore)
                        // Whichever title row shows the "more" link, the link opens
                        // HypervariationListActivity.
                        bindingModel.tvLookMore.clickListener {
                            ActivityUtils.startActivity(HypervariationListActivity::class.java)
                        }
                    }
                    is HomeCarefullyChosens -> {//精选
                        // Hand-picked games from plate style 3 are shown in a non-scrolling inner
                        // list, so the outer list handles all the scrolling. The inner adapter is
                        // created once per row view.
                        val bindingModel = getBinding<ItemHomeJingxuanBinding>()
                        if (bindingModel.recyclerJingxuan.adapter == null) {
                            bindingModel.recyclerJingxuan.linear(scrollEnabled = false).setup {
                                addType<ItemHomeCarefullyChosen>(R.layout.item_home_carefully_chosen)
                                onBind {
                                    val itemHomeCarefullyChosen = getModel<ItemHomeCarefullyChosen>()
                                    val gameEntity = itemHomeCarefullyChosen.gameEntity
                                    getBinding<ItemHomeCarefullyChosenBinding>().run {
                                        layoutContent.ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
                                        layoutContent.ivIcon.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
                                        layoutContent.tvName.text = gameEntity.name
                                        layoutContent.tvDesc.text = gameEntity.desc
                                        layoutContent.tvGameHotDownload.text = StringUtils.getString(R.string.weekly_download, gameEntity.active)
                                        layoutContent.tags.setUp(gameEntity.tag.toTypedArray())
                                        // The gift-before-coupon rules are the same as in the
                                        // super-game pages: the first gift wins, type 3 and 4
                                        // gifts always show as unclaimed, and a coupon appears
                                        // only when there is no gift.
                                        if (!gameEntity.gifts.isNullOrEmpty()) {
                                            gameEntity.gifts[0].let {
                                                    ivGiftIcon.load(it.icon)
                                                    tvGiftName.text = it.name
                                                    if(it.type != 3 && it.type != 4) tvGet.setReceiveState(it.is_get, true) else tvGet.setReceiveState(false, true)
                                            }
                                        } else if (!gameEntity.coupons.isNullOrEmpty()) {
                                            gameEntity.coupons[0].let {
                                                    ivGiftIcon.load(it.icon)
                                                    tvGiftName.text = it.name
                                                    tvGet.setReceiveState(it.is_get)
                                            }
                                        }
                                        llGift.visibleOrGone(!gameEntity.gifts.isNullOrEmpty() || !gameEntity.coupons.isNullOrEmpty())
                                        root.setOnClickListener {
                                            StatisticManager.pageEventStatistic("homepage_handpick_click", gameEntity)
                                            ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)
                                        }
                                        layoutContent.btnDownload.initState("homepage_popular_game_download_click", gameEntity.os,
                                            DownloadExtendInfo(gameEntity.`package`, gameEntity.name, gameEntity.icon, gameEntity.download_url, gameEntity.package_id, gameEntity.app_version),
                                            gameEntity.packages)
                                        tvGet.clickListener {
                                            // Claiming goes through gameListReceive, just like the
                                            // super-game pages.
                                            gameEntity.let(::gameListReceive)
                                        }
                                    }
                                }
                            }
                        }
                        // Replacing the games redraws the inner list in the order combineData gave
                        // them.
                        bindingModel.recyclerJingxuan.models = model.games
                    }
                }
            }
        }

        // The cast holds because the list was set up with linear() above.
        val mgr = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滑动后，让当前控制屏幕范围外的播放暂停
                AutoPlayHelper.pauseVideoWhenScrollToHide(recyclerView)
                val itemFirstVisible = mgr.findFirstVisibleItemPosition()
                val itemLastVisible = mgr.findLastVisibleItemPosition()
                binding.recyclerView.models?.getOrNull(itemFirstVisible)
                binding.recyclerView.models?.getOrNull(itemLastVisible)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When the scroll state changes, AutoPlayHelper decides which visible video to
                // play.
                AutoPlayHelper.autoPlay(recyclerView, newState)
            }
        })
    }

    /**
     * Only the first gift or the first coupon is claimed. A gift always takes precedence: type 3
     * and 4 gifts need a game role, so they go through requestRoleList, and other gifts open the
     * public gift dialog. A coupon is offered only when the game has no gift.
     */
    private fun gameListReceive(tag: GameEntity) {
        if (!tag.gifts.isNullOrEmpty()) {
            if (tag.gifts[0].type == 3 || tag.gifts[0].type == 4) {
                requestRoleList(tag)
            } else {
                openPublicGiftDialog(requireActivity(), tag.gifts[0], tag) { position, gift, code ->
                    HomeFragmentHelper.refreshGiftReceiveState(binding.recyclerView, position, gift.id, code)
                    // A push event is recorded with the first gift's id and name after the dialog
                    // reports back.
                    HomeEventPushManager.giftReceiveClick(0, tag.gifts[0].id.toString(), tag.gifts[0].name)
                }
            }
        } else if (!tag.coupons.isNullOrEmpty()) {
            openCouponsDialog(requireActivity(), tag.coupons[0], tag) { position, gift, _ ->
                HomeFragmentHelper.refreshCouponReceiveState(binding.recyclerView, position, (gift as ReceiveCouponModel).id)
            }
        }
    }

    /**
     * Fetches the player's roles for the game's package_id, then opens role selection for the
     * first gift. Any response with a non-zero code, or a game that no longer has gifts, shows the
     * no-roles toast instead.
     */
    private fun requestRoleList(gameEntity: GameEntity) {
        boxRequest(
            "api/user/game/role_list",
            hashMapOf("package_id" to gameEntity.package_id)
        ) { s ->
            val result = GsonUtils.getGson().fromJson<ApiResult<MutableList<RoleModel>>>(s, object : com.google.gson.reflect.TypeToken<ApiResult<MutableList<RoleModel>>>() {}.type)
            if (result.code == 0 && !gameEntity.gifts.isNullOrEmpty()) {
                openSelectRoleDialog(requireActivity(), result.data, gameEntity, gameEntity.gifts[0]) {
                        position, gift, data ->
                    val giftModel = gift as GiftModel
                    HomeFragmentHelper.refreshServerGiftReceiveState(binding.recyclerView, position, giftModel.id, data)
                    HomeEventPushManager.giftReceiveClick(0, giftModel.id.toString(), giftModel.name)
                }
            } else {
                ToastUtils.showShort("没有可选的角色！")
            }
        }
    }

    /**
     * 加载第一屏
     */
    private fun loadData() {
        plates.clear()
        showLoadingDialog()
        loadBanner {
            loadHomeNew()
        }
    }

    /*
        * 组装页面数据
     */
    private fun combineData() {
        val data = mutableListOf<Any>()
        // 有游骄傲尚新
        if(hotGameTopMode.advertItems.isNullOrEmpty()) {
            if(hotGameTopMode.menus.isNullOrEmpty().not() ||
                hotGameTopMode.weekly_top != null) data.add(hotGameTopMode)
        }else{
            data.add(hotGameTopMode)
        }
        if (plates.isNotEmpty()) {
            // The latest-server count starts again from zero for this rebuild; it is summed over
            // every style-7 plate below.
            latestServerGameSize = 0
            for (plate in plates) {
                if (plate.data.isNullOrEmpty()) continue
                when (plate.style) {
                    1 -> {
                        // Style 1 shows only the first game of the plate, as one featured row.
                        data.addAll(arrayListOf(ItemHomeGoodNew(plate.data!![0])))
                    }
                    2 -> {
                        data.add(ItemHomeTitle(plate.name, subtitle = plate.tip))
                        // Style 2 adds a title, then one recommend card per game, each tagged with
                        // its index so the first card gets the smaller top margin.
                        data.addAll(plate.data?.mapIndexed { i, it -> ItemHomeRecommend(it, i) } ?: listOf())
                    }
                    3 -> {//精选
                        data.add(ItemHomeTitle(plate.name, subtitle = plate.tip))
                        // Style 3 adds a title, then a single row that holds all the hand-picked
                        // games with their indexes.
                        data += HomeCarefullyChosens(plate.data?.mapIndexed { i, it -> ItemHomeCarefullyChosen(it, i) } ?: listOf())
                    }
                    4 -> {
                        // Style 4 copies the plate's games into one super-game row, which onBind
                        // later splits into pages of three.
                        data.add(ItemHomeTitle(plate.name, 4, false, plate.tip))
                        val games = arrayListOf<GameEntity>()
                        for (game in plate.data!!) games.add(game)
                        data.addAll(arrayListOf(ItemHomeSuperGame(games)))
                    }
                    5 -> {
                        data.add(ItemHomeTitle(plate.name, subtitle = plate.tip))
                        val games = arrayListOf<GameEntity>()
                        for (game in plate.data!!) games.add(game)
                        // Style 5 puts all the plate's games into one live-recommend banner row
                        // under its title.
                        data.addAll(arrayListOf(ItemHomeLiverHotRecommend(games)))
                    }
                    6 ->{
                        // Style 6 adds one featured row per game, with no title.
                        data.addAll(plate.data?.map { ItemHomeGoodNew(it) } ?: listOf())
                    }
                    7 -> { //最新开服 游戏
                        // Style 7 adds the counts of each entry's game_list. For example, entries
                        // with 2 and 3 games make 5, which is more than 3, so the container starts
                        // collapsed; entries with 1 and 2 make 3, so it starts expanded.
                        data.add(ItemHomeTitle(plate.name, subtitle = plate.tip))
                        plate.data?.forEach {game->
                            latestServerGameSize += game.game_list?.size!!
                        }
                        isLatestServerGameExpand = latestServerGameSize <= 3
                        // Each launch entry becomes a group with its game_list, its zone_time as
                        // the header text, and its index.
                        data.add(ItemHomeLatestServerContainer(plate.data!!.mapIndexed { position, it -> ItemHomeLatestServerLaunch(it.game_list!!, it.zone_time!!, position) }))
                    }
                }
            }

        }
        // Assigning models replaces the whole list and rebinds every visible row.
        binding.recyclerView.models = data
    }

    /**
     * 预约游戏更新状态
     */
    private fun checkPreorderGame() {
        boxRequest("api/user/game/subscribe_list") { s ->
            var lists = GsonUtils.getGson().fromJson<ApiResult<ArrayList<GameEntity>>>(s, object : com.google.gson.reflect.TypeToken<ApiResult<ArrayList<GameEntity>>>() {}.type).data
            if (lists.isNotEmpty()) {
                for (gameInfo in lists) {
                    //判断是否安装
                    if(ApkUtils.isAnZhuang(context, gameInfo.`package`)) continue
                    //防止多个下载
                    if (SPUtils.getInstance().getBoolean(gameInfo.`package`)) {
                        LogUtils.e("TabHotGameFragment", "该安装包已经安装过 取消重复下载动作")
                        continue
                    }

                    // 安卓平台
                    if (gameInfo.os == 0) { //在wifi下,到了自动下载条件就下载
                        // plan_ts is compared in seconds. For example, plan_ts = now - 60 on Wi-Fi
                        // starts the download, while plan_ts 0, a future time or a mobile
                        // connection only logs.
                        if (gameInfo.plan_ts > 0
                            && System.currentTimeMillis() / 1000 > gameInfo.plan_ts
                            && NetworkUtil.isWifi(requireContext())){
                            LogUtils.e("TabHotGameFragment", "checkPreorderGame 触发了自动下载")
                            val info = DownloadExtendInfo(gameInfo.`package`, gameInfo.name, gameInfo.icon, gameInfo.download_url, gameInfo.package_id, gameInfo.app_version, gameInfo.plan_ts, gameInfo.is_subscribe)
                            // The download task is obtained by package and URL, with the same
                            // statistic key as the featured-game button, and started without any
                            // completion handling.
                            XDownloadTask.obtain(info.`package`, info.download_url, info, statKey = "homepage_daily_recommend_download_click")
                                .click(false, info) { }
                        }else LogUtils.e("TabHotGameFragment", "checkPreorderGame 不满足自动下载条件:gameInfo=${gameInfo.name},")
                    }
                }
            }
        }
    }

    /**
     * Requests the ads for slot 21. ok always runs, even when the list is empty or null, so the
     * index request still follows, and the ads from the last load stay in place.
     */
    private fun loadBanner(ok: () -> Unit) {
        PublicRequestManager.requestAdvertData(
            this,
            21
        ) { list ->
            if (!list.isNullOrEmpty()) {
                hotGameTopMode.advertItems = list
                // Thumbnails of the new ads are preloaded through Glide; ads with blank thumbnails
                // are left out.
                GlidePreloadUtil.load(*list.filter { it.image_thumb.isNullOrBlank().not() }.map { it.image_thumb }.toTypedArray())
            }
            ok.invoke()
        }
    }

    /**
     * Server plates in display order. loadHomeNew replaces the list only when the response has
     * plates, and loadData empties it before each load.
     */
    private var plates: ArrayList<PlateItem> = ArrayList()
    /**
     * The loading dialog and the refresh animation end as soon as any response arrives. The data
     * is used only when the parsed result is non-null with code 0.
     */
    private fun loadHomeNew(isRefreshPreorder: Boolean = false) {
        boxRequest("api/recommend/index") { s ->
            dismissLoadingDialog()

            binding.refreshLayout.finish()

            val result = GsonUtils.getGson().fromJson<ApiResult<HomeContentNew>?>(s, object : com.google.gson.reflect.TypeToken<ApiResult<HomeContentNew>?>() {}.type)
            if (result != null && result.code == 0) {
                val content = result.data as HomeContentNew
                if (content.plates != null) plates = content.plates!!
                weeklyTop1 = content.top1
                // The plates are saved as JSON in Hawk under a fixed key after every successful
                // response; nothing in this fragment reads that key back.
                Hawk.put("/home/data/plates", GsonUtils.toJson(plates))
                if (isRefreshPreorder) {
                    // 只刷新列表中的预约游戏
                    if (plates.isNotEmpty()) {
                        for (plate in plates) {
                            if (plate.data.isNullOrEmpty()) continue
                            if (plate.style != 1 && plate.style != 6) continue
                            for (entity in plate.data!!) {
                                HomeFragmentHelper.replacePreorderGameEntity(binding.recyclerView, entity)
                            }
                        }
                        binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                    }
                } else {
                    // The weekly top game and the menus replace the old values only when present,
                    // keeping hotGameTopMode's last known content otherwise.
                    if (content.top1 != null) {
                        hotGameTopMode.weekly_top = content.top1
                    }
                    if (!content.menus.isNullOrEmpty()) {
                        hotGameTopMode.menus = content.menus
                    }
                    combineData()
                }
            }


        }
    }

    /**
     * Resumes after the first one restart autoplay. The first resume only records that the
     * fragment has been shown.
     */
    override fun onResume() {
        super.onResume()
        if (mResumed) {
            refreshPreorderGame()
            // The 600 ms delay lets the list settle after the fragment comes back before
            // AutoPlayHelper treats it as idle and picks a video.
            UiThreadX.runDelay({
                AutoPlayHelper.autoPlay(binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            }, 600)
        }
        mResumed = true
    }

    private fun refreshPreorderGame() {
        if (binding.recyclerView.models != null) {
            binding.recyclerView.models?.forEach { _ ->
            }
            LogUtils.e("TabHotGameFragment", "no need to refresh homedata")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the video that the shared GSYVideoManager is playing whenever the fragment leaves
        // the foreground.
        GSYVideoManager.onPause()
    }

    /**
     * This is called on every bind of the top item, and it sets the banner's adapter again each time
     * from detail_imgs. The lifecycle observer and page listener are added only once.
     */
    private fun initGameBanner(detailModel: GameEntity, bindingModel: ItemHotGameTopBinding) {
        val localData = mutableListOf<VideoBannerModel>()
        // Each detail image becomes a banner entry; when detail_imgs is null or empty no entries
        // are made, and the banner is left unchanged.
        if (!detailModel.detail_imgs.isNullOrEmpty()) {
            detailModel.detail_imgs?.let { imgs ->
                localData.addAll(imgs.map {
                    VideoBannerModel(it, null, 1)
                })
            }
        }
        if (localData.isNotEmpty()) {
            // A null adapter marks the first setup of this banner view, and only then are the
            // lifecycle observer and page listener added, so they are never added twice.
            val firstSetup = bindingModel.gameBanner.adapter == null
            if (firstSetup) bindingModel.gameBanner.addBannerLifecycleObserver(this)
            // A new adapter is set on every call. Its extra true argument is the only difference
            // from the ad banner's adapter.
            bindingModel.gameBanner.setAdapter(VideoImageBannerAdapter(requireContext(), localData, true))
                .setBannerGalleryEffect(0, 10, 1f)
                .setIndicator(BannerNumIndicator(requireContext()))
                .setOnBannerListener { data, position ->
                    LogUtils.i("BannerClick", "position: $position")
                    // Tapping any image records the same statistic, and opens the same detail
                    // page, as tapping the top row.
                    StatisticManager.pageEventStatistic("homepage_top_game_click", detailModel)
                    ActivityUtils.startActivity(bundleOf("gameEntity" to detailModel), GameDetailActivity::class.java)
                }
                .setLoopTime(2000).setIndicatorGravity(IndicatorConfig.Direction.RIGHT).setIndicatorMargins(IndicatorConfig.Margins(0, 0, 15f.toPx(), 20f.toPx()))
            if (firstSetup) bindingModel.gameBanner.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        // Selecting a page runs stopVideoBanner, so only the selected page's video
                        // keeps playing.
                        stopVideoBanner(position, bindingModel)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }
                })

        }
    }

    private fun playBannerVideo(bindingModel: ItemHotGameTopBinding) {
        val model = bindingModel.gameBanner.adapter.getData(0)
        if (model is VideoBannerModel) {
            model.isPlay = true
            bindingModel.gameBanner.adapter.notifyItemChanged(0)
        }
    }


    // 暂停非当前页的视频，恢复当前页的视频
    private fun stopVideoBanner(position: Int, bindingModel: ItemHotGameTopBinding) {
        var pos = 0
        // The first child of ViewPager2 is its internal RecyclerView, whose attached child views
        // are the banner pages.
        val recyclerView = bindingModel.gameBanner.viewPager2.getChildAt(0) as RecyclerView
        // Children are visited in attach order and counted with pos. The child whose count equals
        // the selected position is resumed, and every other child with a VideoBannerHolder tag is
        // paused; children without such a tag are left alone.
        recyclerView.children.forEach {
            if (position != pos) {
                val tag = it.tag
                if (tag is VideoBannerHolder) {
                    tag.player.onVideoPause()
                }
            } else {
                val tag = it.tag
                if (tag is VideoBannerHolder) {
                    tag.player.onVideoResume()
                }
            }
            pos++
        }
    }
}
