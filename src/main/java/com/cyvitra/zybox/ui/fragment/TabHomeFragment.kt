/*
 * Builds the home tab as one vertical list of typed rows: a top block with banner, menus and
 * my-game, single game cards, titled plates, a paged hyper-variation strip, a collapsible
 * latest-server block, video recommendations and a chosen-games list, each drawn by one branch of
 * a shared onBind. Loading starts only when a LoginEvent arrives. loadData clears plates,
 * loadBanner fills itemHomeTop.advertItems, and loadHomeNew then fetches plates, my-game and
 * menus, which combineData flattens into binding.recyclerView.models. The fields itemHomeTop,
 * plates, latestServerGameSize and isLatestServerGameExpand carry state between those steps and
 * the bind, scroll and click code. Gift and coupon taps go through gameListReceive. Resumes after
 * the first one re-check preorder games whose time has passed. Scrolling drives video autoplay,
 * the collapse bar and a HomeTabBackgroundEvent.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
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
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.brv.utils.setup
import com.drake.brv.utils.linear
import com.drake.brv.utils.grid
import com.drake.brv.utils.divider
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.models
import com.drake.brv.utils.bindingAdapter
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeBinding
import com.cyvitra.zybox.databinding.ItemHomeCarefullyChosenBinding
import com.cyvitra.zybox.databinding.ItemHomeHaoyoushangxinBinding
import com.cyvitra.zybox.databinding.ItemHomeJingxuanBinding
import com.cyvitra.zybox.databinding.ItemHomeLatestServerLayoutBinding
import com.cyvitra.zybox.databinding.ItemBannerBinding
import com.cyvitra.zybox.databinding.ItemHomeMenuBinding
import com.cyvitra.zybox.databinding.ItemHomeRecommendBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameItemBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameItemsItemBinding
import com.cyvitra.zybox.databinding.ItemHomeTitleBinding
import com.cyvitra.zybox.databinding.ItemHomeTopBinding
import com.cyvitra.zybox.databinding.ItemHomeZxkfBinding
import com.cyvitra.zybox.databinding.ItemHomeZxkfItemBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.fastBlur
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GameRoleModel
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.HomeCarefullyChosens
import com.cyvitra.zybox.model.HomeContentNew
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.model.HomeTopMenu
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen
import com.cyvitra.zybox.model.ItemHomeGoodNew
import com.cyvitra.zybox.model.ItemHomeLatestServerContainer
import com.cyvitra.zybox.model.ItemHomeLatestServerLaunch
import com.cyvitra.zybox.model.ItemHomeLiverHotRecommend
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.model.ItemHomeSuperGame
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.model.ItemHomeTop
import com.cyvitra.zybox.model.ItemTopEmpty
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.PlateItem
import com.cyvitra.zybox.model.ReceiveCouponModel
import com.cyvitra.zybox.net.download.XDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.activity.HypervariationListActivity
import com.cyvitra.zybox.ui.adapter.HomeLiverRecommendBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.AutoPlayHelper
import com.cyvitra.zybox.util.GamePreOrderUtil
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.HomeFragmentHelper
import com.cyvitra.zybox.util.MyGameShowUtil
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.openCouponsDialog
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * 主页
 */
class TabHomeFragment : BaseFragment<FragmentTabHomeBinding>() {

    /**
     * Tab position read from the "index" argument, -1 when the bundle or key is missing. It is
     * sent with every HomeTabBackgroundEvent from the scroll listener.
     */
    private var tabIndex = -1
    /**
     * False until the first onResume has finished. The preorder refresh and delayed autoplay
     * therefore run only on the second and later resumes, never on the first one.
     */
    private var mResumed = false
    /**
     * Set once the download, preorder and gift listeners are registered.
     */
    private var isEventsRegistered = false

    /**
     * 顶部数据集
     */
    private var itemHomeTop = ItemHomeTop()
    /**
     * Plates from the latest successful api/recommend/index reply. loadData clears the list before
     * each reload, and combineData reads it. With no plates, combineData emits only the top rows.
     */
    private var plates = arrayListOf<PlateItem>()

    /**
     * 最新开服游戏数量
     */
    private var latestServerGameSize = 0

    /**
     * 是否展开 最新开服游戏 展开列表
     */
    private var isLatestServerGameExpand = false

    /**
     * Sets up the adapter and scroll handling first. Nothing is requested until the first
     * LoginEvent arrives, because loadData is only reached from that event.
     */
    override fun initFragment() {
        // A null arguments bundle and a missing key both fall back to -1.
        tabIndex = arguments?.getInt("index", -1) ?: -1

        // The adapter has to exist before any data arrives, because combineData assigns models
        // straight to binding.recyclerView.
        initGameList()

        // Every login event reloads the page. The download, preorder and gift listeners below are
        // registered once, after the first login event that reports success.
        receiveEvent<LoginEvent> {
            // The reload runs whatever it.success holds. Only the float ad, the preorder download
            // check and the listener setup depend on success.
            loadData()
            if (it.success) {
                loadFloatAd()
                checkPreorderGame()
                if (isEventsRegistered) return@receiveEvent
                isEventsRegistered = true
                //监听事件
                receiveEvent<XDownloadState> {
                    // Any download state change rebinds every row, so each download button is
                    // initialised again from its current model.
                    binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                }
                // The matching preorder entity is swapped into the list through HomeFragmentHelper
                // first, so the rebind that follows draws the updated entity.
                receiveEvent<GameEntity> { gameEntity ->
                    HomeFragmentHelper.replacePreorderGameEntity(
                        binding.recyclerView,
                        gameEntity
                    )
                    binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                }
                // Gift events carry no row position here, so the whole list is rebound.
                receiveEvent<GiftModel> {
                    binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * 首页游戏列表
     */
    private fun initGameList() {
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Each addType maps a model class to a layout, and a row's layout is picked by the runtime
        // class of its model. Every class that combineData can put into models therefore needs an
        // entry here, or the row cannot be shown.
        binding.recyclerView.linear().setup {
            // Spacer row that combineData places first, and only when there are no banner ads.
            addType<ItemTopEmpty>(R.layout.item_home_top_empty_layout)

            //顶部banner 下面的数据集
            addType<ItemHomeTop>(R.layout.item_home_top)

            //好游尚新
            addType<ItemHomeGoodNew>(R.layout.item_home_haoyoushangxin)
            //主播热推荐
            addType<ItemHomeLiverHotRecommend>(R.layout.item_home_liverrecommend)
            //超变游戏
            addType<ItemHomeSuperGame>(R.layout.item_home_supergame)
            //最新开服
            addType<ItemHomeLatestServerContainer>(R.layout.item_home_latest_server_layout)
            //游闪推荐
            addType<ItemHomeRecommend>(R.layout.item_home_recommend)
            //栏目标题
            addType<ItemHomeTitle>(R.layout.item_home_title)
            //精选游戏
            addType<HomeCarefullyChosens>(R.layout.item_home_jingxuan)

            // Runs for each row the list binds. The when picks the branch by model class, and each
            // branch fetches its own view binding. Most nested lists keep their adapter across
            // rebinds by checking adapter == null before setup, and assign fresh models on every
            // bind.
            onBind {
                when (val item = getModel<Any>()) {
                    is ItemHomeTop -> {
                        //广告 banner
                        val binding = getBinding<ItemHomeTopBinding>()
                        //顶部广告banner/轮播
                        if (item.advertItems.isNullOrEmpty()) {
                            //顶部轮播图为空
                            goneViews(binding.banner, binding.bannerBg)
                            // With no ads, the lower part of the top block gets a transparent
                            // background. The shaped background is set only when the banner shows
                            // above it.
                            binding.topBottomLayout.setBackgroundResource(R.color.transparent)
                        } else {
                            //顶部轮播图有数据
                            visibleViews(binding.banner, binding.bannerBg)
                            binding.topBottomLayout.setBackgroundResource(R.drawable.shape_item_home_top)
                            // The banner adapter and page listener are created only on the first
                            // bind of this view. Later binds only push new data through setDatas.
                            // combineData always adds the same itemHomeTop object, so the
                            // listener's captured item still reads the current advertItems.
                            if (binding.banner.adapter == null) {
                                binding.banner
                                    .addBannerLifecycleObserver(this@TabHomeFragment)
                                    .setAdapter(object :
                                        BannerImageAdapter<BannerModel>(item.advertItems) {
                                        override fun onBindView(
                                            holder: BannerImageHolder,
                                            data: BannerModel,
                                            position: Int,
                                            size: Int
                                        ) {
                                            // Passes the thumbnail together with the full image.
                                            // These are the same image_thumb values that
                                            // loadBanner preloads.
                                            holder.imageView.loadCorner(
                                                url = data.image,
                                                thumbnail = data.image_thumb,
                                            )
                                        }
                                    })
                                    .setLoopTime(2000)
                                    .setIndicator(
                                        RectangleIndicator(
                                            requireContext()
                                        )
                                    )
                                    .setIndicatorRadius(2.toPx())
                                    .setIndicatorWidth(4.toPx(), 18.toPx())
                                    .setIndicatorHeight(4.toPx())
                                    .setIndicatorSelectedColor(Color.WHITE)
                                    .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                                    .setIndicatorMargins(
                                        IndicatorConfig.Margins(0, 0, 0, 10f.toPx())
                                    )
                                    .addOnPageChangeListener(
                                        object : OnPageChangeListener {
                                            // Only page selection is handled. Scroll offsets and
                                            // state changes are left empty.
                                            override fun onPageScrolled(
                                                position: Int,
                                                positionOffset: Float,
                                                positionOffsetPixels: Int
                                            ) {
                                            }

                                            override fun onPageSelected(position: Int) {
                                                //背景模糊图跟随当前轮播图
                                                binding.bannerBg.fastBlur(item.advertItems!![position]?.image)
                                            }

                                            override fun onPageScrollStateChanged(state: Int) {
                                            }
                                        }
                                    )
                            } else {
                                // Reuse path: the adapter already exists, so only its data is
                                // replaced. Loop time, indicator and listener stay as they were
                                // first configured.
                                binding.banner.adapter.setDatas(item.advertItems)
                            }
                            // The blurred background starts on the first ad on every bind.
                            // onPageSelected then moves it along as pages change.
                            binding.bannerBg.fastBlur(item.advertItems!![0]?.image)
                            // ViewPager2 keeps this many pages alive on each side of the current
                            // one. Using the ad count keeps every banner page created while
                            // swiping.
                            binding.banner.viewPager2.offscreenPageLimit = item.advertItems!!.size
                        }

                        //快捷金刚位
                        if (item.menus.isNullOrEmpty()) {
                            binding.rvMenu.gone()
                        } else {
                            binding.rvMenu.visible()
                            // A 4-column grid whose adapter is set up again on every bind of the
                            // top row, unlike the banner, and gets item.menus each time.
                            binding.rvMenu.grid(4).setup {
                                addType<HomeTopMenu>(R.layout.item_home_menu)
                                onBind {
                                    val binding = getBinding<ItemHomeMenuBinding>()
                                    // Sizes are forced in code on each bind, overriding the item
                                    // layout: the root fills the cell width, wraps its height and
                                    // gets a 15.toPx() top margin, and the icon is 45.toPx()
                                    // square.
                                    binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                        width = ViewGroup.LayoutParams.MATCH_PARENT
                                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        topMargin = 15.toPx()
                                    }
                                    binding.ivIcon.updateLayoutParams {
                                        width = 45.toPx()
                                        height = 45.toPx()
                                    }
                                    val menuItem = getModel<HomeTopMenu>()
                                    // Only is_red_point == 1 shows the red dot. Any other value
                                    // hides it.
                                    binding.viewIsnew.visibleOrGone(menuItem.is_red_point == 1)
                                    binding.ivIcon.load(menuItem.icon_light)
                                    binding.tvName.text =
                                        menuItem.name
                                    // Every tap first logs homepage_funcs_click with the menu
                                    // item, then opens menuItem.url through SchemeManager, passing
                                    // is_show_topbar as the last argument.
                                    binding.root.clickListener {
                                        StatisticManager.pageEventStatistic(
                                            "homepage_funcs_click",
                                            menuItem
                                        )

                                        SchemeManager.open(
                                            menuItem.url,
                                            "",
                                            0,
                                            0,
                                            menuItem.is_show_topbar
                                        )

                                        // A read report is sent only for items that show the dot.
                                        // A failed request has an empty onError, so the dot stays
                                        // and the next tap reports again.
                                        if (menuItem.is_red_point == 1) {
                                            // The position is captured at tap time and held for
                                            // the asynchronous callback, which updates the row
                                            // that was tapped.
                                            val clickedPosition = modelPosition
                                            //上报已读 成功后去掉红点
                                            boxRequest(
                                                url = "api/user/menu/report",
                                                map = hashMapOf("id" to menuItem.id),
                                                onError = { _, _ ->
                                                },
                                                onResult = {
                                                    val apiResult: ApiResult<Any> =
                                                        GsonUtils.getGson().fromJson(
                                                            it,
                                                            object : TypeToken<ApiResult<Any>>() {}.type
                                                        )
                                                    if (apiResult.code == 0) {
                                                        // The flag is cleared on the model before
                                                        // notifyItemChanged, so the rebind hides the dot. A
                                                        // non-zero code changes nothing.
                                                        menuItem.is_red_point = 0
                                                        this@setup.notifyItemChanged(clickedPosition)
                                                    }
                                                }
                                            )
                                        }
                                    }
                                }
                            }.models = item.menus
                        }

                        //我的游戏模块位
                        item.myGame?.let { myGame ->
                            if (MyGameShowUtil.isDisabled().not()) {
                                // Reached only when myGame is set and MyGameShowUtil does not
                                // report the block disabled. Both other cases hide it below, which
                                // matters because this view is reused across binds.
                                binding.topMyGame.visible()

                                //图标
                                binding.ivMyGameIcon.loadCorner(
                                    url = myGame.icon,
                                    thumbnail = myGame.icon_thumb,
                                )

                                //是否为云游
                                val yun_package = myGame.yun_package
                                // A non-empty yun_package marks a cloud game and shows the flag.
                                // Null and empty both hide it.
                                binding.ivFlagMyGameCloud.visibleOrGone(!yun_package.isNullOrEmpty())

                                //游戏名字
                                binding.tvMyGameName.text = myGame.name

                                //游戏描述
                                binding.tvMyGameDesc.text = myGame.desc

                                //tag标签
                                binding.myGameTags.setUp(myGame.tag!!.toTypedArray())

                                //点击我的游戏模快
                                binding.topMyGame.setOnClickListener {
                                    StatisticManager.pageEventStatistic(
                                        "homepage_my_game_click",
                                        myGame
                                    )
                                    // The detail screen receives the whole GameEntity under the
                                    // "gameEntity" key, the same key that every row in this list
                                    // uses.
                                    ActivityUtils.startActivity(bundleOf("gameEntity" to myGame),GameDetailActivity::class.java)
                                }

                                //下载按钮
                                val exInfo = DownloadExtendInfo(
                                    myGame.`package`,
                                    myGame.name,
                                    myGame.icon,
                                    myGame.download_url,
                                    myGame.package_id,
                                    myGame.app_version
                                )
                                // Unlike the daily card, the download info here carries no plan_ts
                                // or subscribe flag, and no preorder action is passed.
                                binding.btnMyGameDownload.initState(
                                    "homepage_mygame_download_click",
                                    myGame.os,
                                    exInfo,
                                    myGame.packages
                                )
                            } else {
                                // The block is disabled by MyGameShowUtil.
                                binding.topMyGame.gone()
                            }
                        } ?: run {
                            // There is no my-game data. Hiding the block keeps a reused view from
                            // showing an earlier game.
                            binding.topMyGame.gone()
                        }
                    }

                    is ItemHomeGoodNew -> {
                        //好游尚新
                        val binding = getBinding<ItemHomeHaoyoushangxinBinding>()
                        // Rows whose gameEntity is null skip all binding.
                        item.gameEntity?.let { gameEntity ->
                            //图标
                            binding.ivIcon.loadCorner(
                                url = gameEntity.icon,
                                thumbnail = gameEntity.icon_thumb,
                            )

                            //是否为云游
                            val yun_package = gameEntity.yun_package
                            binding.ivFlagCloud.visibleOrGone(!yun_package.isNullOrEmpty())

                            // 是否为优惠礼包
                            binding.tvYhlb.visibleOrGone(!gameEntity.recommend_desc.isNullOrEmpty())
                            // The text is set even when empty. Visibility is decided on the line
                            // above.
                            binding.tvYhlb.text = gameEntity.recommend_desc

                            //游戏名字
                            binding.tvName.text = gameEntity.name

                            //游戏描述
                            binding.tvDesc.text = gameEntity.desc

                            //tag标签
                            binding.tags.setUp(gameEntity.tag!!.toTypedArray())

                            //更新标签 预约
                            binding.imgTitle.setImageResource(
                                if (gameEntity.plan_ts > 0 && System.currentTimeMillis() / 1000 < gameEntity.plan_ts) {
                                    // The preorder icon shows only while plan_ts is positive and
                                    // still ahead of now. plan_ts is in seconds, hence the
                                    // division by 1000. Example: plan_ts 1000 with now at 999 s
                                    // gives the preorder icon; at 1000 s the new-game icon shows.
                                    R.drawable.ic_game_preorder
                                } else {
                                    R.drawable.icon_new_game_up
                                }
                            )

                            //点击好游推荐
                            binding.topRecommend.setOnClickListener {
                                StatisticManager.pageEventStatistic(
                                    "homepage_today_recommend_click",
                                    gameEntity
                                )
                                // The detail screen's callback marks the game subscribed on this
                                // shared entity and rebinds the list, so the card's button is
                                // initialised again with is_subscribe true.
                                GameDetailActivity.startGameDetailActivity(
                                    requireContext(),
                                    gameEntity
                                ) {
                                    gameEntity.is_subscribe = true
                                    this@TabHomeFragment.binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                                }
                            }

                            //下载按钮
                            val exInfo = DownloadExtendInfo(
                                gameEntity.`package`,
                                gameEntity.name,
                                gameEntity.icon,
                                gameEntity.download_url,
                                gameEntity.package_id,
                                gameEntity.app_version,
                                gameEntity.plan_ts,
                                gameEntity.is_subscribe

                            )
                            // This is the only bound card whose DownloadExtendInfo carries plan_ts
                            // and is_subscribe and that gives initState a gamePreOrder action. The
                            // action preorders through GamePreOrderUtil and rebinds the whole list
                            // when it calls back.
                            binding.btnDownload.initState(
                                "homepage_daily_recommend_download_click",
                                gameEntity.os,
                                exInfo,
                                gameEntity.packages,
                                gamePreOrder = {
                                    GamePreOrderUtil.preOrder(
                                        requireContext(),
                                        gameEntity
                                    ) {
                                        this@TabHomeFragment.binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                                    }

                                }
                            )
                        }
                    }

                    is ItemHomeLiverHotRecommend -> {
                        //主播热推荐
                        val binding = getBinding<ItemBannerBinding>()

                        // The gallery banner is configured and started once per view. Its data is
                        // replaced with item.games on every bind.
                        if (binding.banner.adapter == null) {
                            binding.banner
                                .addBannerLifecycleObserver(this@TabHomeFragment)
                                .setAdapter(HomeLiverRecommendBannerAdapter())
                                .setBannerGalleryEffect(15, 10, 0.9f)
                                .setLoopTime(1500)
                                .start()
                        }
                        binding.banner.adapter.setDatas(item.games)
                    }

                    is ItemHomeSuperGame -> {
                        //超变推荐
                        val binding = getBinding<ItemHomeSupergameBinding>()
                        //处理数据
                        val resultList: ArrayList<ArrayList<GameEntity>> = ArrayList()
                        // Games are cut into pages of three. Each chunk is flushed when it reaches
                        // 3, and any remainder becomes a shorter last page. Example: 7 games give
                        // pages of 3, 3 and 1; 3 games give one page and an empty temporary list
                        // that is not added.
                        var resultSubList: ArrayList<GameEntity> =
                            ArrayList(); //临时存放单个数据块
                        // Fewer than four games fit on a single page, which gets screen width
                        // minus 30.toPx(). Otherwise each page gets screen width minus 40.toPx().
                        val newWidth =
                            if (item.games.size < 4) ScreenUtils.getScreenWidth() - 30.toPx() else ScreenUtils.getScreenWidth() - 40.toPx()
                        for (i in item.games.indices) {
                            resultSubList.add(item.games[i])
                            if (resultSubList.size >= 3) {
                                resultList.add(resultSubList)
                                resultSubList = ArrayList()
                            }
                        }
                        if (resultSubList.size > 0) {
                            //处理剩下的数据
                            resultList.add(resultSubList)
                        }
                        // The width travels through the view tag because the page adapter's onBind
                        // is built only once. Reading the tag at each page bind picks up the width
                        // stored by the latest outer bind.
                        binding.recycler.tag = newWidth
                        if (binding.recycler.adapter == null) {
                            binding.recycler
                                .linear()
                                .horizontal()
                                .dividerSpace(10.toPx())
                                .setup {
                                    // Each page model is an ArrayList<GameEntity> holding one to
                                    // three games.
                                    addType<ArrayList<GameEntity>>(R.layout.item_home_supergame_item)
                                    onBind {
                                        // Read before the page binding below shadows the outer one.
                                        val pageWidth = binding.recycler.tag as Int
                                        val binding = getBinding<ItemHomeSupergameItemBinding>()
                                        binding.recycler.layoutParams.width = pageWidth

                                        // The vertical inner list is set up again on every page
                                        // bind, and its models are that page's games.
                                        binding.recycler.vertical()
                                            .setup {
                                                addType<GameEntity>(R.layout.item_home_supergame_items_item)
                                                onBind {
                                                    val gameEntity = getModel<GameEntity>()
                                                    val binding =
                                                        getBinding<ItemHomeSupergameItemsItemBinding>()
                                                    //是否为云游
                                                    val yun_package = gameEntity.yun_package
                                                    binding.ivFlagCloud.visibleOrGone(!yun_package.isNullOrEmpty())

                                                    //图标
                                                    binding.ivIcon.loadCorner(
                                                        url = gameEntity.icon,
                                                        thumbnail = gameEntity.icon_thumb,
                                                    )

                                                    //游戏名字
                                                    binding.tvName.text =
                                                        gameEntity.name
                                                    //游戏描述
                                                    binding.tvDesc.text = gameEntity.desc

                                                    //标签
                                                    binding.tags.setUp(gameEntity.tag!!.toTypedArray())

                                                    //礼包代金券
                                                    var isGiftOrCoupon = true
                                                    // A gift fills the row first. A coupon fills it
                                                    // only when the game has no gift, matching what a
                                                    // tap opens.
                                                    if (gameEntity.gifts.isNullOrEmpty().not()) {
                                                        val model = gameEntity.gifts!![0]
                                                        binding.ivGiftIcon.load(model.icon)
                                                        binding.tvGiftName.text =
                                                            model.name
                                                        // Gifts of type 3 or 4 show the unreceived state here.
                                                        // Tapping them goes through role selection in
                                                        // `requestRoleList` instead of the plain gift
                                                        // dialog.
                                                        if (model.type != 3 && model.type != 4) {
                                                            binding.tvGet.setReceiveState(
                                                                model.is_get,
                                                                true
                                                            )
                                                        } else binding.tvGet.setReceiveState(false, true)
                                                    } else if (gameEntity.coupons.isNullOrEmpty().not()) {
                                                        // Only the first coupon is shown. Unlike the gift
                                                        // path, setReceiveState gets just is_get without the
                                                        // second argument.
                                                        val coupon = gameEntity.coupons!![0]
                                                        binding.ivGiftIcon.load(coupon.icon)
                                                        binding.tvGiftName.text =
                                                            coupon.name
                                                        binding.tvGet.setReceiveState(
                                                            coupon.is_get
                                                        )
                                                    }
                                                    // The gift row hides only when both lists are null
                                                    // or empty. A single non-empty list keeps it shown.
                                                    if (gameEntity.gifts.isNullOrEmpty() && gameEntity.coupons.isNullOrEmpty()) {
                                                        isGiftOrCoupon = false
                                                    }
                                                    binding.llGift.visibleOrGone(isGiftOrCoupon)

                                                    // A tap on the row opens the game detail screen and
                                                    // logs homepage_hyper_variation, the same key the
                                                    // download button below reports.
                                                    binding.root.setOnClickListener {
                                                        StatisticManager.pageEventStatistic(
                                                            "homepage_hyper_variation",
                                                            gameEntity
                                                        )
                                                        ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity),GameDetailActivity::class.java)
                                                    }

                                                    //初始化下载按钮
                                                    val exInfo = DownloadExtendInfo(
                                                        gameEntity.`package`,
                                                        gameEntity.name,
                                                        gameEntity.icon,
                                                        gameEntity.download_url,
                                                        gameEntity.package_id,
                                                        gameEntity.app_version
                                                    )
                                                    // No plan_ts or subscribe flag is passed here, so
                                                    // these rows get no preorder action.
                                                    binding.btnDownload.initState(
                                                        "homepage_hyper_variation",
                                                        gameEntity.os,
                                                        exInfo,
                                                        packages = gameEntity.packages
                                                    )

                                                    // 领取礼包
                                                    binding.tvGet.clickListener {
                                                        // gameListReceive picks gift or coupon with the same
                                                        // gift-first order as this bind.
                                                        gameListReceive(gameEntity)
                                                    }
                                                }
                                            }
                                            .models = getModel<ArrayList<GameEntity>>()
                                    }
                                }
                        }
                        // Assigned on every bind after the adapter exists, so new data shows even
                        // when setup was skipped above.
                        binding.recycler.models = resultList
                    }

                    is ItemHomeLatestServerContainer -> {
                        //最新开服
                        val containerBinding = getBinding<ItemHomeLatestServerLayoutBinding>()
                        // The container's root is itself a RecyclerView with scrolling disabled.
                        // Its adapter, and each day group's inner adapter, are created only on the
                        // first bind of their views.
                        if (containerBinding.root.adapter == null) {
                            containerBinding.root.linear(scrollEnabled = false).setup {
                                addType<ItemHomeLatestServerLaunch>(R.layout.item_home_zxkf)
                                onBind {
                                    val binding = getBinding<ItemHomeZxkfBinding>()
                                    val itemHomeLatestServerLaunch =
                                        getModel<ItemHomeLatestServerLaunch>()
                                    //处理 首页最新开服显示个数/边距
                                    binding.llBody.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                        // The first day group gets a top margin of 10, later
                                        // groups 15, both converted with toPx().
                                        topMargin =
                                            (if (itemHomeLatestServerLaunch.position == 0) 10 else 15).toPx()
                                    }
                                    binding.tvTitle.text =
                                        itemHomeLatestServerLaunch.launchTime
                                    // The expand button sits only on the first day group, and only
                                    // while the block is collapsed.
                                    binding.fmOpenorclose.visibleOrGone(
                                        itemHomeLatestServerLaunch.position == 0 && !isLatestServerGameExpand
                                    )
                                    //点击 展开 最新开服列表
                                    binding.fmOpenorclose.setOnClickListener {
                                        // Expanding sets the shared flag and frees the container
                                        // height. The collapse bar in the page list is what later
                                        // resets the flag.
                                        isLatestServerGameExpand = true
                                        containerBinding.root.updateLayoutParams {
                                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        }
                                        binding.fmOpenorclose.gone()
                                    }

                                    //处理最新开服的游戏 列表数据
                                    if (binding.recycler.adapter == null) {
                                        // Per-day game list. It scrolls inside nothing and uses a
                                        // transparent divider. Its models are replaced on every
                                        // day-group bind below.
                                        binding.recycler
                                            .linear(scrollEnabled = false)
                                            .divider(R.drawable.shape_item_divider_22_transparent)
                                            .setup {
                                                addType<GameEntity>(R.layout.item_home_zxkf_item)
                                                onBind {
                                                    val gameEntity = getModel<GameEntity>()
                                                    val binding = getBinding<ItemHomeZxkfItemBinding>()
                                                    //是否为云游
                                                    val yun_package = gameEntity.yun_package
                                                    binding.ivFlagCloud.visibleOrGone(!yun_package.isNullOrEmpty())

                                                    //图标
                                                    binding.ivIcon.loadCorner(
                                                        url = gameEntity.icon,
                                                        thumbnail = gameEntity.icon_thumb,
                                                    )

                                                    //游戏名字
                                                    binding.tvName.text =
                                                        gameEntity.name
                                                    //游戏描述
                                                    binding.tvDesc.text = gameEntity.desc

                                                    //标签
                                                    binding.tags.setUp(gameEntity.tag!!.toTypedArray())

                                                    binding.root.setOnClickListener {
                                                        StatisticManager.pageEventStatistic(
                                                            "homepage_newest_server",
                                                            gameEntity
                                                        )
                                                        ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity),GameDetailActivity::class.java)
                                                    }

                                                    //初始化下载按钮
                                                    val exInfo = DownloadExtendInfo(
                                                        gameEntity.`package`,
                                                        gameEntity.name,
                                                        gameEntity.icon,
                                                        gameEntity.download_url,
                                                        gameEntity.package_id,
                                                        gameEntity.app_version
                                                    )
                                                    binding.btnDownload.initState(
                                                        "homepage_download_newest_server",
                                                        gameEntity.os,
                                                        exInfo,
                                                        packages = gameEntity.packages
                                                    )
                                                }
                                            }
                                    }
                                    binding.recycler.models = itemHomeLatestServerLaunch.games
                                }
                            }
                        }

                        //是否需要修改最新服的 高度
                        if (latestServerGameSize <= 3) {
                            // Three or fewer games in total never need clipping, so the container
                            // wraps its content.
                            containerBinding.root.updateLayoutParams {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        } else {
                            // Collapsed height is 46.toPx() plus one or two rows of 87.toPx(),
                            // chosen by the first day group's game count. Example: 1 game gives 87
                            // + 46 = 133 in toPx units; 2 or more give 2 × 87 + 46 = 220.
                            containerBinding.root.updateLayoutParams {
                                height = if (isLatestServerGameExpand) {
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                } else {
                                    if (item.data[0].games!!.size == 1) {
                                        1 * 87.toPx() + 46.toPx()
                                    } else {
                                        2 * 87.toPx() + 46.toPx()
                                    }
                                }
                            }
                        }
                        // Day groups are assigned after the height is settled, on every bind.
                        containerBinding.root.models = item.data
                    }

                    is ItemHomeRecommend -> {
                        //游戏推荐
                        val binding = getBinding<ItemHomeRecommendBinding>()

                        val itemHomeRecommend = item
                        val gameEntity = item.gameEntity

                        // position is the card's index within its plate, so the first card of each
                        // plate gets 10 and the rest 15, both through toPx().
                        binding.llBody.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            topMargin =
                                if (itemHomeRecommend.position == 0) 10.toPx() else 15.toPx()
                        }
                        //是否为云游
                        val yun_package = gameEntity.yun_package
                        binding.layoutContent.ivFlagCloud.visibleOrGone(!yun_package.isNullOrEmpty())

                        //封面宽高比 690:368
                        binding.fmlCover.updateLayoutParams {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            // Height follows a 690:368 ratio of the screen width minus 30.toPx().
                            // Example: with 1050 px of width, the height is 1050 × 368 / 690 = 560
                            // px.
                            height =
                                ((ScreenUtils.getScreenWidth() - 30.toPx()) * 368 / 690.0).toInt()
                        }

                        //是否直播
                        binding.llLiveTag.visibleOrGone(gameEntity.video_author?.zhiboStatus == 1)

                        //是否播放视频
                        if (gameEntity.videos.isNullOrEmpty().not()) {
                            // When there is a video, the static cover is hidden and the player
                            // plays the first video in the list. Otherwise the cover image is
                            // shown and the player area is hidden.
                            binding.ivCover.gone()
                            binding.playerBg.visible()
                            val videoUrl = gameEntity.videos!![0]

                            //视频列表视频
                            binding.player.setUp(
                                videoUrl.url, true, null, null, null
                            )

                            //隐藏返回按钮
                            binding.player.backButton.gone()
                            //隐藏全屏按钮
                            binding.player.fullscreenButton.gone()

                            //  增加封面
                            val imageView =
                                ImageView(requireContext()).apply {
                                    scaleType = ImageView.ScaleType.CENTER_CROP
                                    loadCorner(
                                        url = videoUrl.image,
                                        transition = DrawableTransitionOptions.withCrossFade(
                                            250
                                        )
                                    )
                                }
                            // A new ImageView is built on each bind and handed to the player as
                            // its cover, loaded from the video's own image with a 250 ms
                            // crossfade.
                            binding.player.setThumbImageView(imageView)
                            binding.player.hiddenLayoutBottom()
                            binding.player.setVideoProgressListener()
                            // A tap on the video surface logs the same event and opens the same
                            // detail screen as a tap on the card.
                            binding.player.setSurfaceCntainerClick {
                                StatisticManager.pageEventStatistic(
                                    "homepage_hot_game_click",
                                    gameEntity
                                )
                                ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity),GameDetailActivity::class.java)
                            }
                            //循环播放
                            binding.player.setLooping(true)
                            // On each UI state change, the voice button shows only in state 2. 300
                            // ms later, mute is set again and the icon updated, so every state
                            // change re-mutes playback even after the user unmuted.
                            binding.player.setGSYStateUiListener {
                                //2: 播放中
                                binding.imgVoice.visibleOrGone(it == 2)
                                binding.player.postDelayed({
                                    GSYVideoManager.instance().setNeedMute(true)
                                    binding.imgVoice.setImageResource(if (GSYVideoManager.instance().isNeedMute) R.drawable.voice_closed else R.drawable.voice_opened)
                                }, 300)
                            }
                        } else {
                            binding.ivCover.visible()
                            binding.playerBg.gone()

                            //游戏封面
                            binding.ivCover.loadCorner(
                                url = gameEntity.cover_url,
                                thumbnail = gameEntity.cover_url_thumb,
                            )
                        }

                        // The voice button starts hidden on each bind. Only the state listener
                        // above shows it.
                        binding.imgVoice.gone()
                        binding.imgVoice.setOnClickListener {
                            // GSYVideoManager's mute flag is shared, so the toggle applies to
                            // whichever video is playing, and the icon is read back from it.
                            GSYVideoManager.instance()
                                .let { it.setNeedMute(!it.isNeedMute) }
                            binding.imgVoice.setImageResource(if (GSYVideoManager.instance().isNeedMute) R.drawable.voice_closed else R.drawable.voice_opened)
                        }

                        //图标
                        binding.layoutContent.ivIcon.loadCorner(
                            url = gameEntity.icon,
                            thumbnail = gameEntity.icon_thumb,
                        )

                        //播放动画 gif
                        Glide.with(requireContext())
                            .load(R.raw.icon_playing)
                            .into(binding.imgPlaying)

                        //游戏名字
                        binding.layoutContent.tvName.text =
                            gameEntity.name

                        //游戏描述
                        binding.layoutContent.tvDesc.text = gameEntity.desc

                        //标签
                        binding.layoutContent.tags.setUp(gameEntity.tag!!.toTypedArray())

                        // A tap on the card uses the same statistic key as the video surface tap.
                        binding.root.setOnClickListener {
                            StatisticManager.pageEventStatistic(
                                "homepage_hot_game_click",
                                gameEntity
                            )
                            ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity),GameDetailActivity::class.java)
                        }

                        //初始化下载按钮
                        val exInfo = DownloadExtendInfo(
                            gameEntity.`package`,
                            gameEntity.name,
                            gameEntity.icon,
                            gameEntity.download_url,
                            gameEntity.package_id,
                            gameEntity.app_version
                        )
                        // The download button gets the package list but no preorder details, as in
                        // the other list rows.
                        binding.layoutContent.btnDownload.initState(
                            "homepage_popular_recommend_download_click",
                            gameEntity.os,
                            exInfo,
                            packages = gameEntity.packages
                        )
                    }

                    is ItemHomeTitle -> {
                        //模块标题
                        val binding = getBinding<ItemHomeTitleBinding>()

                        binding.tvTitle.text = item.title
                        // A null subtitle shows as empty text.
                        binding.tvSubtitle.text = item.subtitle ?: ""

                        // The look-more link shows only when showMore is set on the title model.
                        binding.tvLookMore.visibleOrGone(item.showMore)

                        // Every title row's look-more opens HypervariationListActivity, whichever
                        // plate it heads.
                        binding.tvLookMore.clickListener {
                            ActivityUtils.startActivity(HypervariationListActivity::class.java)
                        }
                    }

                    is HomeCarefullyChosens -> {
                        val binding = getBinding<ItemHomeJingxuanBinding>()

                        // The adapter is built once per reused view. Rows are
                        // ItemHomeCarefullyChosen wrappers, and their gameEntity is what gets
                        // bound.
                        if (binding.recyclerJingxuan.adapter == null) {
                            binding.recyclerJingxuan.linear(scrollEnabled = false)
                                .setup {
                                    addType<ItemHomeCarefullyChosen>(R.layout.item_home_carefully_chosen)
                                    onBind {
                                        val binding = getBinding<ItemHomeCarefullyChosenBinding>()

                                        val itemHomeGoodNew = getModel<ItemHomeCarefullyChosen>()
                                        val gameEntity = itemHomeGoodNew.gameEntity

                                        //是否为云游
                                        val yun_package = gameEntity.yun_package
                                        binding.layoutContent.ivFlagCloud.visibleOrGone(!yun_package.isNullOrEmpty())

                                        binding.layoutContent.ivIcon.loadCorner(
                                            url = gameEntity.icon,
                                            thumbnail = gameEntity.icon_thumb,
                                        )

                                        binding.layoutContent.tvName.text =
                                            gameEntity.name
                                        binding.layoutContent.tvDesc.text = gameEntity.desc

                                        binding.layoutContent.tags.setUp(gameEntity.tag!!.toTypedArray())

                                        //礼包代金券
                                        var isGiftOrCoupon = true
                                        // Same gift-first rule as the hyper-variation rows: gift
                                        // types 3 and 4 always show the unreceived state, and a
                                        // coupon is used only when there is no gift.
                                        if (gameEntity.gifts.isNullOrEmpty().not()) {
                                            val model = gameEntity.gifts!![0]
                                            binding.ivGiftIcon.load(model.icon)
                                            binding.tvGiftName.text =
                                                model.name
                                            if (model.type != 3 && model.type != 4) {
                                                binding.tvGet.setReceiveState(model.is_get, true)
                                            } else binding.tvGet.setReceiveState(false, true)
                                        } else if (gameEntity.coupons.isNullOrEmpty().not()) {
                                            val coupon = gameEntity.coupons!![0]
                                            binding.ivGiftIcon.load(coupon.icon)
                                            binding.tvGiftName.text =
                                                coupon.name
                                            binding.tvGet.setReceiveState(coupon.is_get)
                                        }
                                        // The gift row hides only when neither gifts nor coupons
                                        // have an entry.
                                        if (gameEntity.gifts.isNullOrEmpty() && gameEntity.coupons.isNullOrEmpty()) {
                                            isGiftOrCoupon = false
                                        }
                                        binding.llGift.visibleOrGone(isGiftOrCoupon)

                                        binding.root.setOnClickListener {
                                            StatisticManager.pageEventStatistic(
                                                "homepage_handpick_click",
                                                gameEntity
                                            )
                                            ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity),GameDetailActivity::class.java)
                                        }

                                        //初始化下载按钮
                                        val exInfo = DownloadExtendInfo(
                                            gameEntity.`package`,
                                            gameEntity.name,
                                            gameEntity.icon,
                                            gameEntity.download_url,
                                            gameEntity.package_id,
                                            gameEntity.app_version
                                        )
                                        // This list reports downloads under
                                        // homepage_popular_game_download_click, while row taps
                                        // report homepage_handpick_click.
                                        binding.layoutContent.btnDownload.initState(
                                            "homepage_popular_game_download_click",
                                            gameEntity.os,
                                            exInfo,
                                            packages = gameEntity.packages
                                        )

                                        //领取
                                        binding.tvGet.clickListener {
                                            // The tap goes through the same handler as the
                                            // hyper-variation rows.
                                            gameListReceive(gameEntity)
                                        }
                                    }
                                }
                        }
                        // Assigned on every bind, after the adapter exists.
                        binding.recyclerJingxuan.models = item.games
                    }

                }
            }
        }

        // linear() above set a LinearLayoutManager, and this cast relies on it. The manager is
        // read once and reused by the listener.
        val finalLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll step. It pauses videos scrolled out of view, toggles the
            // collapse bar, and reports whether the first row is fully visible.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //视频屏幕滚动操作
                AutoPlayHelper.pauseVideoWhenScrollToHide(recyclerView)

                //是否展示 可见item 是否为 最新开服的遮罩层
                val firstShowItem =
                    binding.recyclerView.models?.get(finalLayoutManager.findFirstVisibleItemPosition())
                val lastShowItem =
                    binding.recyclerView.models?.get(finalLayoutManager.findLastVisibleItemPosition())
                // The collapse bar shows only when the latest-server block is the first or last
                // visible row, is expanded, and holds more than three games in total.
                binding.expandFloatLayout.visibleOrGone(
                    (firstShowItem is ItemHomeLatestServerContainer || lastShowItem is ItemHomeLatestServerContainer) && isLatestServerGameExpand && latestServerGameSize > 3
                )

                // Sends an event on every scroll callback. Its flag is true only while row 0 is
                // completely visible.
                sendEvent(
                    HomeTabBackgroundEvent(
                        tabIndex,
                        finalLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
                    )
                )
            }

            // When scrolling changes state, AutoPlayHelper decides from the new state whether a
            // visible video plays.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                //列表滚动停止时视频自动播放
                AutoPlayHelper.autoPlay(recyclerView, newState)
            }
        })

        //点击收起 最新开服的游戏列表
        binding.expandFloatLayout.setOnClickListener {
            // Collapsing clears the flag. The full rebind then makes the container recompute its
            // clipped height from latestServerGameSize.
            isLatestServerGameExpand = false
            //刷新 列表数据
            binding.recyclerView.bindingAdapter.notifyDataSetChanged()
            //隐藏 本视图
            binding.expandFloatLayout.gone()
        }
    }

    /**
     * Handles a row's get tap, picking the first gift ahead of the first coupon as the bind code
     * does. Gift types 3 and 4 go through role selection. Other gifts open the public gift dialog.
     * With no gift, the first coupon opens the coupon dialog. When both lists are null or empty,
     * nothing happens.
     */
    private fun gameListReceive(tag: GameEntity) {
        val gifts = tag.gifts
        if (gifts.isNullOrEmpty().not()) {
            //礼包
            val model = gifts!![0]
            // These types need a role. Their received state comes back through requestRoleList's
            // dialog callback.
            if (model.type == 3 || model.type == 4) {
                requestRoleList(tag)
            } else {
                // The callback refreshes the gift's received state in the list by position, gift
                // id and code. It then reports the click with the first gift's id and name read
                // again from the entity.
                openPublicGiftDialog(
                    requireActivity(),
                    model,
                    tag
                ) { position, gift, code ->
                    HomeFragmentHelper.refreshGiftReceiveState(
                        binding.recyclerView,
                        position,
                        gift.id,
                        code
                    )
                    // The first argument is 0 on every call in this class.
                    HomeEventPushManager.giftReceiveClick(
                        0,
                        tag.gifts!![0].id.toString(),
                        tag.gifts!![0].name
                    )
                }
            }
        } else if (tag.coupons.isNullOrEmpty().not()) {
            //代金券
            val model = tag.coupons!![0]
            // giftModel is cast to ReceiveCouponModel, and the list is refreshed by position and
            // coupon id only, with no code.
            openCouponsDialog(
                requireActivity(),
                model,
                tag
            ) { position, giftModel, _ ->
                HomeFragmentHelper.refreshCouponReceiveState(
                    binding.recyclerView,
                    position,
                    (giftModel as ReceiveCouponModel).id
                )
            }
        }
    }

    /**
     * Fetches the user's roles for the game's package_id. Code 0 opens role selection for the
     * first gift, and any other code shows a toast. A failed request passes no onError here.
     */
    private fun requestRoleList(gameEntity: GameEntity) {
        boxRequest(
            url = "api/user/game/role_list",
            map = hashMapOf("package_id" to gameEntity.package_id),
            onResult = {
                val gson = GsonUtils.getGson()
                val type: Type = object : TypeToken<ApiResult<MutableList<GameRoleModel>>>() {}.type
                val apiResult: ApiResult<MutableList<GameRoleModel>> = gson.fromJson(it, type)
                if (apiResult.code == 0) {
                    // The selected role's result refreshes the server-gift state by position, gift
                    // id and code, then reports the click.
                    openSelectRoleDialog(
                        requireActivity(),
                        apiResult.data,
                        gameEntity,
                        gameEntity.gifts!![0]
                    ) { position, giftModel, code ->
                        val gift = giftModel as GiftModel
                        HomeFragmentHelper.refreshServerGiftReceiveState(
                            binding.recyclerView,
                            position,
                            gift.id,
                            code
                        )
                        HomeEventPushManager.giftReceiveClick(0, gift.id.toString(), gift.name)
                    }
                } else {
                    ToastUtils.showShort("没有可选的角色！")
                }
            }
        )
    }

    /**
     * Reload chain: plates are cleared, the banner request runs, and loadHomeNew starts only from
     * its callback, so advertItems is set before combineData reads it.
     */
    private fun loadData() {
        plates.clear()
        loadBanner {
            loadHomeNew()
        }
    }

    /**
     * 组合数据集
     */
    private fun combineData() {
        // Rows are appended in a fixed order: a spacer when there are no ads, then itemHomeTop,
        // then one group per plate in plate order. The finished list replaces the models in one
        // assignment.
        val dataSources = arrayListOf<Any>()
        //顶部空位
        if (itemHomeTop.advertItems.isNullOrEmpty()) {
            // The spacer stands in for the missing banner.
            dataSources.add(ItemTopEmpty())
        }
        //顶部banner 下面的数据
        if (itemHomeTop.advertItems.isNullOrEmpty()
            && (itemHomeTop.menus.isNullOrEmpty() && itemHomeTop.myGame == null)
        ) {
            //没有顶部数据
        } else {
            // Added when any of ads, menus or myGame exists.
            dataSources.add(itemHomeTop)
        }

        // The counter is reset only when plates exist. With no plates it keeps its earlier value,
        // which the latest-server bind and scroll code still read.
        if (plates.isNotEmpty()) {
            latestServerGameSize = 0
            plates.forEach { plate ->
                if (plate.data.isNullOrEmpty()) {
                    //如果父级的列表为空 则不显示
                    return@forEach
                }
                // style selects the row shape. Unknown styles add nothing, and plates with null or
                // empty data were skipped just above.
                when (plate.style) {
                    // Style 1 shows only the first game, as one ItemHomeGoodNew card with no
                    // title.
                    1 -> {
                        //今日推荐 数据
                        plate.data?.get(0)?.run {
                            val itemHomeGoodNew = ItemHomeGoodNew(this)
                            dataSources.addAll(listOf(itemHomeGoodNew))
                        }
                    }

                    // Style 2 adds a title, then one ItemHomeRecommend per game with its index,
                    // which the bind uses for the top margin.
                    2 -> {
                        //游戏推荐 数据
                        dataSources.add(ItemHomeTitle(plate.name, subtitle = plate.tip))
                        val dataList = arrayListOf<ItemHomeRecommend>()
                        plate.data?.let { data ->
                            data.forEachIndexed { index, any ->
                                dataList.add(ItemHomeRecommend(any, index))
                            }
                            dataSources.addAll(dataList)
                        }
                    }

                    // Style 3 wraps all games into a single HomeCarefullyChosens row under its
                    // title.
                    3 -> {
                        dataSources.add(ItemHomeTitle(plate.name, subtitle = plate.tip))
                        val itemHomeJingxuans = arrayListOf<ItemHomeCarefullyChosen>()
                        plate.data?.let { data ->
                            data.forEachIndexed { index, any ->
                                itemHomeJingxuans.add(ItemHomeCarefullyChosen(any, index))
                            }
                            dataSources.add(HomeCarefullyChosens(itemHomeJingxuans))
                        }
                    }

                    // The style 4 title is built with 4 and false as its middle arguments, then
                    // all games go into one ItemHomeSuperGame row that the bind splits into pages
                    // of three.
                    4 -> {
                        dataSources.add(
                            ItemHomeTitle(
                                plate.name,
                                4,
                                false,
                                plate.tip
                            )
                        )
                        val xbsj = arrayListOf<GameEntity>()
                        plate.data?.let { data ->
                            data.forEach { any ->
                                xbsj.add(any)
                            }
                            val itemHomeSuperGame =
                                ItemHomeSuperGame(xbsj)
                            dataSources.addAll(listOf(itemHomeSuperGame))
                        }
                    }

                    // Style 5 adds a title and one gallery banner row holding all of the plate's
                    // games.
                    5 -> {
                        //主播热推荐
                        dataSources.add(ItemHomeTitle(plate.name, subtitle = plate.tip))
                        val mIds = arrayListOf<GameEntity>()
                        plate.data?.run {
                            for (any in this) {
                                mIds.add(any)
                            }
                        }
                        dataSources.addAll(
                            listOf(
                                ItemHomeLiverHotRecommend(
                                    mIds
                                )
                            )
                        )
                    }

                    // Style 6 adds one ItemHomeGoodNew card per game and no title.
                    6 -> {
                        //尚新
                        val mIds = arrayListOf<ItemHomeGoodNew>()
                        plate.data?.run {
                            for (any in this) {
                                mIds.add(ItemHomeGoodNew(any))
                            }
                        }
                        dataSources.addAll(mIds)
                    }

                    // Style 7 adds a title and one container whose day groups come from the
                    // plate's data.
                    7 -> {
                        //最新开服
                        dataSources.add(ItemHomeTitle(plate.name, subtitle = plate.tip))

                        // Totals the games across all day groups. Example: groups of 2 and 2 give
                        // 4, which is above 3, so the block starts collapsed; a total of 3 starts
                        // expanded.
                        var gameSize = 0
                        plate.data?.forEach {
                            gameSize += it.game_list!!.size
                        }
                        latestServerGameSize = gameSize

                        //是否需要展开
                        isLatestServerGameExpand = latestServerGameSize <= 3

                        // Each day group becomes an ItemHomeLatestServerLaunch with its index, so
                        // only group 0 carries the expand button and the smaller margin.
                        val itemHomeLatestServerLaunchs =
                            plate.data!!.mapIndexed { index, item ->
                                ItemHomeLatestServerLaunch(
                                    item.game_list!!,
                                    item.zone_time!!,
                                    position = index
                                )
                            }
                        dataSources.add(
                            ItemHomeLatestServerContainer(
                                itemHomeLatestServerLaunchs
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
        // Replacing the models rebinds every row, including the top block that reuses itemHomeTop.
        binding.recyclerView.models = dataSources
    }

    /**
     * 接口获取首页banner数据
     */
    private fun loadBanner(ok: () -> Unit) {
        // Requests advert data with this fragment and 2. ok runs whenever the callback fires,
        // whether or not ads came back.
        PublicRequestManager.requestAdvertData(this, 2) {
            if (it.isNullOrEmpty().not()) {

                // An empty answer skips this, so advertItems keeps the value from an earlier load.
                itemHomeTop.advertItems = it as MutableList<BannerModel>?

                //对顶部banner缩略图做一次 预加载
                GlidePreloadUtil.load(*(itemHomeTop.advertItems!!.toMutableList()
                    .filter { !it?.image_thumb.isNullOrBlank() }
                    .map {
                        // Only ads with a non-blank image_thumb reach this map, because of the
                        // filter above.
                        it!!.image_thumb!!
                    }
                    .toTypedArray()))
            }
            ok()
        }
    }

    /**
     * 接口获取首页数据-新版
     * @param isRefreshPreorder 是否只刷新预约游戏状态
     */
    private fun loadHomeNew(isRefreshPreorder: Boolean = false) {
        // With isRefreshPreorder false, the reply rebuilds the page. With true, only refreshed
        // style 1 and 6 games are swapped into the current list, and the method returns before
        // my-game, menus and combineData.
        boxRequest(
            "api/recommend/index",
            onResult = {
                it as String
                val typedef: Type = object : TypeToken<ApiResult<HomeContentNew>>() {}.type
                val result: ApiResult<HomeContentNew> = GsonUtils.getGson().fromJson(it, typedef)
                if (null != result && result.code == 0) {
                    // Non-zero codes and unparsable replies leave the page as it was.
                    val content = result.data

                    // 缓存接口数据 模块类型
                    plates = content.plates!!
                    // The plates are also saved as JSON in Hawk under a fixed key on every
                    // successful reply, including the preorder-only refresh.
                    Hawk.put("/home/data/plates", GsonUtils.toJson(plates))

                    if (isRefreshPreorder) {
                        //遍历修改 预约游戏状态 并替换数据
                        if (plates.isNotEmpty()) {
                            plates.forEach { plate ->
                                if (plate.data.isNullOrEmpty()) return@forEach
                                when (plate.style) {
                                    // Styles 1 and 6 are the plates that produce ItemHomeGoodNew
                                    // cards, the only rows refreshPreorderGame inspects.
                                    1, 6 -> {
                                        plate.data?.forEach { gameEntity ->
                                            HomeFragmentHelper.replacePreorderGameEntity(
                                                binding.recyclerView,
                                                gameEntity
                                            )
                                        }
                                    }
                                }
                            }
                            // The rebind happens only when the reply had plates.
                            binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                        }
                        return@boxRequest
                    }

                    // Only the first my-game entry is used. An empty list leaves any earlier
                    // myGame in itemHomeTop.
                    if (!content.mygame.isNullOrEmpty()) {
                        //处理我的游戏游戏模块成为置顶游戏数据
                        itemHomeTop.myGame = content.mygame!![0]
                        itemHomeTop.myGameExpiredTime = content.expired_time
                        // A positive expired_time starts a countdown. Its callback rebinds the
                        // list only while the fragment is visible.
                        if (content.expired_time > 0L) {
                            MyGameShowUtil.countdown(
                                content.expired_time,
                                this@TabHomeFragment
                            ) {
                                if (isVisible) {
                                    binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    //-=---菜单模块数据----顶部金刚位---
                    if (!content.menus.isNullOrEmpty()) {
                        // An empty menus list keeps the menus from the previous load.
                        itemHomeTop.menus = content.menus
                    }

                    //组合数据 刷新UI
                    combineData()
                }
            }
        )
    }

    /**
     * The first resume only sets mResumed. Later resumes check preorder games and, 600 ms later,
     * autoplay the visible video as if scrolling had just stopped.
     */
    override fun onResume() {
        super.onResume()
        if (mResumed) {
            //检测是否存在已经到预约游戏的任务然后在线重新拉取 刷新首页数据
            refreshPreorderGame()

            UiThreadX.runDelay({
                //延时后自动播放可见视频
                AutoPlayHelper.autoPlay(binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            }, 600)
        }
        mResumed = true
    }

    /**
     * Scans the current rows for ItemHomeGoodNew games whose plan_ts has passed. Any such game
     * triggers a preorder-only reload, and one that is also subscribed triggers checkPreorderGame
     * too. Example: plan_ts 500 with now at 600 s and is_subscribe true sets both flags. At
     * exactly plan_ts neither applies.
     */
    private fun refreshPreorderGame() {
        if (binding.recyclerView.models.isNullOrEmpty().not()) {
            var isPreorderGame = false
            var isPlayGame = false
            binding.recyclerView.models?.forEach {
                if (it is ItemHomeGoodNew && it.gameEntity != null) {
                    val gameEntity = it.gameEntity!!
                    if (gameEntity.plan_ts > 0 && System.currentTimeMillis() / 1000 > gameEntity.plan_ts) {
                        isPreorderGame = true
                        if (gameEntity.is_subscribe) {
                            //这里也代理了已经进入可玩的游戏
                            isPlayGame = true
                            // return@forEach only moves on to the next row. The scan always covers
                            // every row.
                            return@forEach
                        }
                    }
                    return@forEach
                }
            }
            // Logged either way through LogUtils.e.
            if (isPreorderGame) {
                LogUtils.e("TabHomeFragment", "start refresh homedata")
                loadHomeNew(isRefreshPreorder = true)
            } else {
                LogUtils.e("TabHomeFragment", "no need to refresh homedata")
            }

            //触发自动下载
            if (isPlayGame) {
                checkPreorderGame()
            }
        }
    }

    /**
     * 自动下载已到时间的预约游戏
     */
    private fun checkPreorderGame() {
        //这里的主要目标是自动下载游戏
        boxRequest(
            "api/user/game/subscribe_list",
            onResult = {
                val gameList: ArrayList<GameEntity>? =
                    GsonUtils.getGson()
                        .fromJson<ApiResult<ArrayList<GameEntity>>>(
                            it,
                            object :
                                TypeToken<ApiResult<ArrayList<GameEntity>>>() {}.type
                        ).data
                if (!gameList.isNullOrEmpty()) {
                    // A game is auto-downloaded only when it is not installed, its package flag in
                    // SPUtils is not true, os is 0, plan_ts has passed, and the device is on
                    // Wi-Fi.
                    gameList?.forEach { gameInfo ->
                        if (!ApkUtils.isAnZhuang(context, gameInfo.`package`)) {
                            // A true SPUtils flag under the package name skips the game even
                            // though it is not installed now.
                            if (SPUtils.getInstance().getBoolean(gameInfo.`package`)) {
                                LogUtils.e(
                                    "TabHomeFragment",
                                    "该安装包已经安装过 取消重复下载动作"
                                )
                                return@forEach
                            } else {
                                if (gameInfo.os == 0) {
                                    if (gameInfo.plan_ts > 0 && System.currentTimeMillis() / 1000 > gameInfo.plan_ts && NetworkUtil.isWifi(
                                            requireContext()
                                        )
                                    ) {
                                        LogUtils.e(
                                            "TabHomeFragment", "checkPreorderGame " +
                                                    "触发了自动下载"
                                        )
                                        val exInfo = DownloadExtendInfo(
                                            gameInfo.`package`,
                                            gameInfo.name,
                                            gameInfo.icon,
                                            gameInfo.download_url,
                                            gameInfo.package_id,
                                            gameInfo.app_version,
                                            gameInfo.plan_ts,
                                            gameInfo.is_subscribe
                                        )
                                        // The task is obtained for the package and download URL,
                                        // then clicked with the same extend info and an empty
                                        // callback, reporting under the daily recommend key.
                                        XDownloadTask.obtain(
                                            exInfo.`package`,
                                            exInfo.download_url,
                                            exInfo,
                                            false,
                                            "homepage_daily_recommend_download_click"
                                        ).click(false, exInfo) {
                                        }
                                    } else {
                                        // Failing the time or Wi-Fi check only logs. Games with
                                        // another os are passed over silently.
                                        LogUtils.e(
                                            "TabHomeFragment",
                                            "checkPreorderGame " +
                                                    "不满足自动下载条件:" +
                                                    "gameInfo=${gameInfo.name},"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }


    /**
     * Shows the floating ad only when the reply's data is a map containing url. Request errors,
     * other data shapes and a missing url all hide it.
     */
    private fun loadFloatAd() {
        boxRequest(url = "api/user/advert/bar",
            onError = { _, _ ->
                binding.viewFloatCloud.gone()
            },
            onResult = {
                it as String
                val data = GsonUtils.getGson()
                    .fromJson<ApiResult<Any?>>(it, object : TypeToken<ApiResult<Any?>>() {}.type)
                    .data as? Map<*, *>
                if (data?.containsKey("url") == true) {
                    // The icon is read with toString, without a check that the key exists.
                    var cover = data["icon"].toString()
                    binding.viewFloatCloud.visible()
                    binding.imgIcon.load(cover)
                    // Closing only hides the view for this load; the next successful load shows it
                    // again.
                    binding.imgClose.setOnClickListener {
                        binding.viewFloatCloud.gone()
                    }
                    // The tap handler is set only when the url text is not empty, and it opens the
                    // url through SchemeManager.
                    data["url"].toString().run {
                        if (isNotEmpty()) {
                            binding.viewFloatCloud.setOnClickListener {
                                SchemeManager.open(this@run)
                            }
                        }
                    }
                } else {
                    binding.viewFloatCloud.gone()
                }
            })
    }

    /**
     * Pauses the shared video manager on every pause. After later resumes, the delayed autoPlay in
     * onResume is what starts a visible video again.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

}
