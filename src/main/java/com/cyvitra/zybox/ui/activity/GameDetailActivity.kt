/*
 * Shows a game's detail screen. The game arrives either as a parcelled GameEntity or as a bare
 * package id, and its full record is then fetched from the box API. Once that record arrives it is
 * stored in detailModel, and the code fills the banner, header, menus, screenshots, gifts,
 * coupons, welfare text, recommended games and action buttons. Separate requests add forum
 * comments, the forum category, premium accounts and an advert banner. Every section reads
 * detailModel, so none may run before initData's success callback assigns it. Claim and pre-order
 * flows change the in-memory models and refresh their rows, and a pre-order callback given to the
 * start functions is captured per instance.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityGameDetailBinding
import com.cyvitra.zybox.databinding.ItemBigImageBinding
import com.cyvitra.zybox.databinding.ItemCommentBinding
import com.cyvitra.zybox.databinding.ItemMineQuickEnterLayoutBinding
import com.cyvitra.zybox.databinding.ItemGameDetailGiftBinding
import com.cyvitra.zybox.databinding.ItemGdPlayotherBinding
import com.cyvitra.zybox.databinding.ItemGdZoneserverBinding
import com.cyvitra.zybox.databinding.ItemHighqualityAccountBinding
import com.cyvitra.zybox.databinding.ItemReplyCommentBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.clickNoRepeat
import com.cyvitra.zybox.ktx.formatBigNum
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.showShareDialog
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.AccountTrade
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.ChangeTabEvent
import com.cyvitra.zybox.model.CouponReceiveState
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.EventName
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.HotCommentModel
import com.cyvitra.zybox.model.LastZone
import com.cyvitra.zybox.model.Menus
import com.cyvitra.zybox.model.PublicGiftReceiveState
import com.cyvitra.zybox.model.ReceiveCouponModel
import com.cyvitra.zybox.model.ServerGiftReceiveState
import com.cyvitra.zybox.model.VideoBannerModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.adapter.VideoBannerHolder
import com.cyvitra.zybox.ui.adapter.VideoImageBannerAdapter
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.view.BannerNumIndicator
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.GamePreOrderUtil
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.cyvitra.zybox.util.openCouponsDialog
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.umeng.socialize.UMShareAPI
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.zy.statistic.utils.MD5Util
import java.util.Collections

/**
 * The screen is filled in two stages. initActivity sets up the header and can show cached entity
 * data at once, then initData replaces it with the server record and triggers the rest.
 */
class GameDetailActivity: BaseActivity<ActivityGameDetailBinding>() {
    companion object {
        //四个一组
        const val FAST_ENTRY_NUM = 4

        /**
         * The callback is written to the companion before the activity starts, so the new
         * instance's mPreOrderCallback initializer can read it when the instance is constructed.
         * The entity goes under "gameEntity", and initActivity takes that path only when no
         * "package_id" extra is present.
         */
        fun startGameDetailActivity(context: Context, gameEntity: GameEntity, gamePreOrderCallback: (() -> Unit)? = null) {
            mGamePreOrderCallback = gamePreOrderCallback
            val intent = Intent(context, GameDetailActivity::class.java)
            intent.putExtra("gameEntity", gameEntity)
            context.startActivity(intent)
        }

        /**
         * The id is put as a String and only when it is positive. With the default -1, no extra is
         * added, so intent.extras can be null and initActivity then skips loading entirely.
         */
        fun startGameDetailActivityWithId(context: Context, packageId: Int = -1, gamePreOrderCallback: (()->Unit)? = null) {
            mGamePreOrderCallback = gamePreOrderCallback
            val intent = Intent(context, GameDetailActivity::class.java)
            if (packageId > 0) {
                intent.putExtra("package_id", packageId.toString())
            }
            context.startActivity(intent)
        }


        /**
         * Stored on the companion, so it is shared by every instance. Each start call overwrites
         * it, including with null. It is cleared when the screen that received it finishes.
         */
        var mGamePreOrderCallback: (()->Unit)? = null
    }

    private lateinit var detailModel: GameEntity

    // The callback handed to the start call that opened this instance.
    private val mPreOrderCallback: (() -> Unit)? = mGamePreOrderCallback

    /**
     * Forum category for posting a comment, chosen by initCategory. It stays null until that
     * request returns a match, and the comment button does nothing while it is null.
     */
    private var mCategory: BBSCategoryModel? = null
    /**
     * Whether the gift list is expanded. It is flipped by the fmOpenorclose click and decides the
     * label, icon, padding and heights set there.
     */
    private var mIsGiftOpen = false
    /**
     * Whether the welfare text is expanded past its 190dp clamp.
     */
    private var mIsFuliOpen = false
    /**
     * Full measured height of the welfare text, taken after layout and before clamping, so
     * expanding can restore it.
     */
    private var mFuliTextHeight = 0
    /**
     * Set when the game-info request starts. requestBanner uses it to report how long loading took
     * and then resets it to 0.
     */
    private var mStartLoadingTime = 0L

    /**
     * Runs once per screen. It sizes the fake status bar and the header, wires the scroll-driven
     * header swap, and then resolves the package id either from the id extra or from the parcelled
     * entity before starting initData.
     */
    override fun initActivity() {
        BarUtils.setStatusBarLightMode(window, false)
        binding.viewStatusbar.updateLayoutParams {
            height = BarUtils.getStatusBarHeight()
        }
        binding.frmTopbg.updateLayoutParams {
            // The header background covers the status bar plus a 50dp toolbar, so it lines up with
            // the transparent status bar set above.
            height = BarUtils.getStatusBarHeight() + 50.toPx()
        }
        // The header is a two-state switch at a fixed 156dp scroll offset. At or past it, the
        // opaque background and page title show; above it, the dark overlay shows instead.
        binding.nestdScrollview.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY >= 156.toPx()) {
                binding.frmTopbg.visible()
                binding.viewTopBlackbg.gone()
                binding.tvPageTitle.visible()
            } else {
                binding.frmTopbg.gone()
                binding.viewTopBlackbg.visible()
                binding.tvPageTitle.gone()
            }
        })
        binding.ivBack.setOnClickListener { ActivityUtils.finishActivity(this, true) }
        // These sections start hidden and are only made visible once gifts, coupons or premium
        // accounts actually arrive.
        goneViews(binding.giftTag, binding.giftTitle, binding.viewGifts, binding.viewCoupons, binding.layoutHighqualityAccount, binding.highqualityAccountList)
        val extras = intent.extras
        if (extras != null) {
            // "-1" is the default when no id extra was given, so it marks the entity path.
            var packageId = extras.getString("package_id", "-1")
            if (packageId == "-1") {
                // Without an entity either, a toast is shown and setup stops here, so no request
                // is made.
                val gameEntity = extras.getParcelable<GameEntity>("gameEntity") ?: return ToastUtils.showShort("package_id不存在，加载页面失败")
                StatisticManager.pageEventStatistic("gamedetail_exposure", gameEntity)
                // The header is filled immediately from the passed entity, before the network
                // record arrives, and initView fills it again later with the server data.
                initGameInfo(gameEntity.icon, gameEntity.name, gameEntity.desc, gameEntity.tag)
                packageId = gameEntity.package_id.toString()
            } else {
                // The id-only path has no entity to report, so the exposure event is built from a
                // label and the parsed id.
                StatisticManager.pageEventStatistic("gamedetail_exposure", EventName("游戏详情", packageId.toInt()))
            }
            // A preference keyed by the bare package id, stored with an empty value, acts as a
            // seen-marker. The loading state is shown only the first time a given package id is
            // opened; later opens go straight to whatever the layout shows until the data lands.
            if (!SPStaticUtils.contains(packageId)) {
                binding.state.showLoading()
                SPStaticUtils.put(packageId, "")
            }

            initData(packageId)
        }

    }

    /**
     * Fetches the full game record. On an error the message is toasted and the screen closes. On a
     * code-0 result the record is stored and every dependent request and section starts. Any other
     * code does nothing, leaving the loading state in place if it was shown.
     */
    private fun initData(packageId: String) {
        mStartLoadingTime = System.currentTimeMillis()
        // A blank id or "-1" makes no request at all.
        if (packageId.isNotBlank() && packageId != "-1") {
            AFApiCore.boxRequest("api/game/info", ParamsX.on()
                .put("package_id", packageId).map(), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    finish()
                }

                override fun onResult(response: String) {
                    val apiResult = GsonUtils.getGson().fromJson<ApiResult<GameEntity>>(response, object : TypeToken<ApiResult<GameEntity>>() {}.type)
                    if (apiResult != null && apiResult.code == 0) {
                        binding.state.showContent()
                        // detailModel must be assigned before the calls below, because each of
                        // them, and every section initView builds, reads it.
                        detailModel = apiResult.data as GameEntity
                        // These four requests are independent and asynchronous, so comments,
                        // category, premium accounts and advert banner can arrive in any order
                        // after initView has run.
                        requestComment()
                        initCategory()
                        requestHighQualityAccounts()
                        requestBanner()
                        initView()
                    }
                }
            }))
        }
    }

    /**
     * Resolves the forum category matching the game's category_1 and category_2. A category_1 of 0
     * skips the request, and errors are ignored, which leaves mCategory null.
     */
    private fun initCategory() {
        if (detailModel.category_1 == 0) { return }
        AFApiCore.bbsGetRequest("api/v3/categories", null   , LifecyclePlainTextResult2(this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
            override fun onResult(response: String) {
                val result = GsonUtils.getGson().fromJson<BBSApiResult<List<BBSCategoryModel>>>(response, object : TypeToken<BBSApiResult<List<BBSCategoryModel>>>() {}.type)
                // Among the parents, the one whose id equals category_1 is used. If it has
                // children, the child matching category_2 wins; otherwise its first child is
                // taken. If it has no children, the parent itself is taken without a parentName.
                // For example, with category_2 = 0 and children [A, B], A is chosen.
                if (result.code == 0) {
                    for(bbsCategoryModel in result.data) {
                        if (bbsCategoryModel.categoryId == detailModel.category_1) {
                            if (!bbsCategoryModel.children.isNullOrEmpty()) {
                                if (detailModel.category_2 != 0) {
                                    for (childrenBbsCategory in bbsCategoryModel.children!!) {
                                        if (childrenBbsCategory.categoryId == detailModel.category_2) {
                                            mCategory = childrenBbsCategory
                                            mCategory!!.parentName = bbsCategoryModel.name
                                            // This return leaves onResult, so an exact child match
                                            // ends the search and the first-child fallback below
                                            // is not applied.
                                            return
                                        }
                                    }
                                }
                                mCategory = bbsCategoryModel.children!![0]
                                mCategory!!.parentName = bbsCategoryModel.name
                            } else {
                                mCategory = bbsCategoryModel
                            }
                        }
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
            }

        }))
    }

    /**
     * Builds every section from detailModel in a fixed order. The guard makes it a no-op if called
     * before the record has been assigned.
     */
    private fun initView() {
        if (!::detailModel.isInitialized) return
        // plan_ts is in seconds, hence the division of the millisecond clock. A game whose plan_ts
        // is still in the future shows the pre-order block instead of the start-up layout.
        if (detailModel.plan_ts > 0L && System.currentTimeMillis()/1000 < detailModel.plan_ts) {
            binding.llGamePreorder.visible()
            goneViews(binding.startUpLayoutP)
            binding.tvGamePreorderTime.text = "${DateTimeUtil.formatDate(detailModel.plan_ts, "MM 月 dd 日 HH:mm")} 上线"
            // After a successful pre-order, both buttons are rebuilt from detailModel and the
            // screen's captured callback is notified.
            binding.tvPreorder.initState(null, os = detailModel.os, gameInfo = DownloadExtendInfo(detailModel.`package`, detailModel.name, detailModel.icon, detailModel.download_url, detailModel.package_id, detailModel.app_version, detailModel.plan_ts, detailModel.is_subscribe), packages = detailModel.packages, planNumber = detailModel.plan_number, gamePreOrder = {
                GamePreOrderUtil.preOrder(this@GameDetailActivity, detailModel) {
                    refreshDownloadBtn()
                    mPreOrderCallback?.invoke()
                }
            })
            // A game the user already subscribed to has its pre-order button disabled.
            if (detailModel.is_subscribe) {
                binding.tvPreorder.isEnable = false
            }
        }
        initTopBanner()
        this.initGameInfo(detailModel.icon, detailModel.name, detailModel.desc, detailModel.tag)
        initMiddleInfo()
        initGiftInfo()
        initGameIntroduce()
        initPlayOtherGames()
        initBottomButton()
    }

    /**
     * Rebuilds the pre-order and download buttons from the current detailModel, so they reflect
     * whatever is_subscribe and related fields hold at that moment. The pre-order button rebuilt
     * here gets no gamePreOrder lambda.
     */
    private fun refreshDownloadBtn() {
        binding.tvPreorder.initState(null, os = detailModel.os, gameInfo = DownloadExtendInfo(detailModel.`package`, detailModel.name, detailModel.icon, detailModel.download_url, detailModel.package_id, detailModel.app_version, detailModel.plan_ts, detailModel.is_subscribe), packages = detailModel.packages, planNumber = detailModel.plan_number)

        binding.tvDownload.initState(null, os = detailModel.os, gameInfo = DownloadExtendInfo(detailModel.`package`, detailModel.name, detailModel.icon, detailModel.download_url, detailModel.package_id, detailModel.app_version, detailModel.plan_ts, detailModel.is_subscribe), packages = detailModel.packages)
        if (detailModel.is_subscribe) {
            binding.tvPreorder.isEnable = false
        }
    }

    private fun initGameIntroduce() {
        // The two-argument fromHtml with flag 0 uses legacy HTML mode and needs API 24 or later.
        binding.tvIntroduce.text = Html.fromHtml(detailModel.introduction, 0)
    }

    /**
     * Fills the start-count label, the recent-server strip, the gift and coupon lists and the
     * welfare text. Each part shows only when its data is non-empty.
     */
    private fun initGiftInfo() {
        binding.tvStartNum.text = detailModel.open_number.formatBigNum()

        if (!detailModel.last_zones.isNullOrEmpty()) {
            binding.recyclerZone.horizontal()
                .setup {
                    addType<LastZone>(R.layout.item_gd_zoneserver)

                    onBind {
                        val model = getModel<LastZone>()
                        val binding = getBinding<ItemGdZoneserverBinding>()
                        binding.tvZoneNameStart.text = model.zone_name
                        // zone_time is in seconds and is multiplied to milliseconds before
                        // formatting.
                        binding.tvZoneTimeStart.text = TimeUtils.millis2String(model.zone_time*1000L, TimeUtils.getSafeDateFormat("MM-dd HH:mm"))
                    }
                }.models = detailModel.last_zones

            // The strip is scrolled to the last entry, so the end of the list is what shows first.
            binding.recyclerZone.scrollToPosition(detailModel.last_zones!!.size - 1)
        }
        //礼包与优惠券
        if (detailModel.gifts.isNullOrEmpty() && detailModel.coupons.isNullOrEmpty()) {
            binding.startUpLayoutP.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 15.toPx()
            }
        } else {
            visibleViews(binding.giftTag, binding.giftTitle)
            //礼包
            if (!detailModel.gifts.isNullOrEmpty()) {
                binding.viewGifts.visible()
                //判断是否展示 展开/收起 按钮
                binding.fmOpenorclose.visibleOrGone(detailModel.gifts!!.size > 3)
                //根据gift的条目数量动态设置gift列表的高度
                binding.giftList.layoutParams = binding.giftList.layoutParams.apply {
                    // Collapsed, the list is three 82dp rows plus 69dp. Expanded, it is 46dp plus
                    // 82dp per gift. With 5 gifts that gives 315dp collapsed and 456dp expanded.
                    // Three or fewer gifts simply wrap their content.
                    height = if (detailModel.gifts!!.size > 3) {
                        82.toPx() * 3 + 69.toPx()
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                binding.fmOpenorclose.setOnClickListener {
                    mIsGiftOpen = !mIsGiftOpen
                    binding.tvOpenorclose.text = if (mIsGiftOpen) "收起" else "展开"
                    binding.tvOpenorclose.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (mIsGiftOpen) R.drawable.icon_toclose else R.drawable.icon_open, 0)
                    // The 20dp top padding when collapsed, and the taller 56dp toggle, leave room
                    // above the label that the open state does not need.
                    binding.fmOpenorclose.setPadding(0, if (mIsGiftOpen) 0 else 20.toPx(), 0, 0)

                    binding.fmOpenorclose.updateLayoutParams {
                        height = if (mIsGiftOpen) 36.toPx() else 56.toPx()
                    }
                    binding.giftList.updateLayoutParams {
                        height = if (mIsGiftOpen) {
                            46.toPx() + 82.toPx() * detailModel.gifts!!.size
                        } else {
                            82.toPx() * 3 + 69.toPx()
                        }
                    }
                }

                // Scrolling is disabled, so the explicit heights set above decide how many gift
                // rows can be seen.
                binding.giftList.linear(scrollEnabled = false).divider {
                    setDrawable(R.drawable.shape_item_divider_half_dp_gray)
                    setMargin(10, 10, true)
                }.setup {
                    addType<GiftModel>(R.layout.item_game_detail_gift)
                    onBind {
                        val binding = ItemGameDetailGiftBinding.bind(itemView)
                        val model = getModel<GiftModel>()
                        binding.giftName.text = model.name
                        binding.giftNameTag.text = "礼包名称:"
                        binding.tvGiftContent.text = model.reward
                        binding.giftNameTag.setCompoundDrawablesWithIntrinsicBounds(if (model.is_recommend != 0) R.drawable.icon_gift_hot else 0, 0, 0, 0)
                        // For types 3 and 4 the button always starts unreceived, while other gift
                        // types follow is_get.
                        if (model.type != 3 && model.type != 4) {
                            binding.tvReceive.setReceiveState(model.is_get, true)
                        } else binding.tvReceive.setReceiveState(false, true)
                        // Claims go through doGetWelfareEntry, so a game that has not launched yet
                        // may be pre-ordered before the gift dialog opens.
                        binding.tvReceive.clickListener {
                            doGetWelfareEntry(model)
                            HomeEventPushManager.giftReceiveClick(1, model.id.toString(), model.name)
                        }

                    }
                }.models = giftCouponList

            } else {//没有礼包
                binding.viewGifts.gone()
            }

            //优惠券
            if (!detailModel.coupons.isNullOrEmpty()) {
                binding.viewCoupons.visible()
                binding.gameCouponsList.linear().divider {
                    setDrawable(R.drawable.shape_item_divider_half_dp_gray)
                    setMargin(10, 10, true)
                }.setup {
                    addType<ReceiveCouponModel>(R.layout.item_game_detail_gift)
                    onBind {
                        val binding = ItemGameDetailGiftBinding.bind(itemView)
                        val model = getModel<ReceiveCouponModel>()
                        binding.giftNameTag.text = "优惠券名称:"
                        binding.giftName.text = model.name
                        // The description line is hidden for coupons without one.
                        binding.tvGiftContent.visibleOrGone(model.desc.isNullOrEmpty().not())
                        binding.tvGiftContent.text = model.desc
                        binding.giftNameTag.setCompoundDrawablesWithIntrinsicBounds(if (model.is_recommend != 0) R.drawable.icon_gift_hot else 0, 0, 0, 0)
                        binding.tvReceive.setReceiveState(model.is_get)

                        // Coupons share the gift row layout and the same pre-order-aware entry
                        // point.
                        binding.tvReceive.clickListener {
                            doGetWelfareEntry(model)
                            HomeEventPushManager.giftReceiveClick(1, model.id, model.name)
                        }

                    }
                }.models = detailModel.coupons

            } else {
                binding.viewCoupons.gone()
            }
        }

        //游戏福利
        if (!detailModel.welfare.isNullOrEmpty()) {
            binding.viewGameWelfare.visible()
            binding.tvWelfare.text = Html.fromHtml(detailModel.welfare)
            // The height is only known after layout, hence the post. Text taller than 190dp is
            // clamped to 190dp and gets a toggle. For example, 300dp of text shows at 190dp and
            // expands back to 300dp.
            binding.tvWelfare.post {
                mFuliTextHeight = binding.tvWelfare.height
                if (mFuliTextHeight > 190.toPx()) {
                    binding.tvWelfare.updateLayoutParams {
                        height = 190.toPx()
                    }
                    binding.fmOpenorcloseFuli.visible()
                    binding.fmOpenorcloseFuli.setOnClickListener {
                        mIsFuliOpen = !mIsFuliOpen
                        binding.tvWelfare.updateLayoutParams {
                            height = if (mIsFuliOpen) mFuliTextHeight else 190.toPx()
                        }
                        binding.tvOpenorcloseFuli.text = if (mIsFuliOpen) "收起" else "展开"
                        binding.tvOpenorcloseFuli.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (mIsFuliOpen) R.drawable.icon_toclose else R.drawable.icon_open, 0)
                        binding.fmOpenorcloseFuli.setPadding(0, if (mIsFuliOpen) 0 else 20.toPx(), 0, 0)
                    }
                } else {
                    binding.fmOpenorcloseFuli.gone()
                }
            }
        } else {
            binding.viewGameWelfare.gone()
        }

    }

    // 推荐礼包排在第一位
    private val giftCouponList:List<Any> by lazy {
        mutableListOf<Any>().apply {
            var recommendGift:Any? = null
            if (!detailModel.gifts.isNullOrEmpty()) {
                val giftList = detailModel.gifts!!.toMutableList()
                // The front position needs is_recommend exactly 1, while the hot icon in onBind
                // shows for any non-zero value.
                val hotGiftIndex = detailModel.gifts!!.indexOfFirst { it.is_recommend == 1 }
                if (hotGiftIndex != -1) {
                    recommendGift = giftList[hotGiftIndex]
                    giftList.removeAt(hotGiftIndex)
                }
                addAll(giftList)
            }
            if (recommendGift != null) {
                this.add(0, recommendGift)
            }
        }
    }

    /**
     * Shows up to three games from recommend_games in a 3-column grid. An empty list leaves the
     * section untouched.
     */
    private fun initPlayOtherGames() {
        if (!detailModel.recommend_games.isNullOrEmpty()) {
            val games = if (detailModel.recommend_games!!.size > 3) {
                detailModel.recommend_games!!.subList(0, 3)
            } else {
                detailModel.recommend_games
            }
            visibleViews(binding.playotherTag, binding.tvPlayotherTitle, binding.recyclerPlayother)
            binding.tvPlayotherTitle.text = "玩${detailModel.name}的也在玩"
            binding.recyclerPlayother.grid(3).setup {
                addType<GameEntity>(R.layout.item_gd_playother)

                onBind {
                    val binding = getBinding<ItemGdPlayotherBinding>()
                    val model = getModel<GameEntity>()
                    binding.imgIcon.load(model.icon)
                    binding.tvName.text = model.name
                    // Tags are joined with "·", so ["RPG", "MMO", "3D"] shows as "RPG·MMO·3D".
                    binding.tvTags.text = if (!model.tag.isNullOrEmpty()) model.tag!![0] else ""
                    model.tag?.forEachIndexed { index, tag ->
                        if (index > 0) {
                            binding.tvTags.append("·$tag")
                        }
                    }
                    // The count is drawn in the main color and the suffix in grey as one spanned
                    // text.
                    SpanUtils.with(binding.tvPlaycount)
                        .append(model.open_number.toString()).setForegroundColor(ColorUtils.getColor(R.color.main_color))
                        .append(" 人在玩").setForegroundColor(ColorUtils.getColor(R.color.color_868891))
                        .create()
                    binding.root.setOnClickListener {
                        StatisticManager.pageEventStatistic("gamedetial_othergame_click", model)
                        // This opens another detail screen with the default null callback, which
                        // overwrites the companion value. This instance keeps the callback it
                        // captured at construction.
                        startGameDetailActivityWithId(this@GameDetailActivity, model.package_id)
                    }
                }
            }.models = games
        }
    }


    /**
     * Decides how a claim starts. Before launch (plan_ts in the future), a subscribed user claims
     * at once as a pre-order claim, and an unsubscribed user is pre-ordered first, with the claim
     * running in the success callback. After launch it is a normal claim.
     */
    private fun doGetWelfareEntry(model: Any) {
        if (detailModel.plan_ts > 0L && System.currentTimeMillis()/1000 < detailModel.plan_ts) {
            if (detailModel.is_subscribe) {
                doGetWelfare(model, true)
            } else {
                // The success path refreshes both buttons and notifies the captured callback
                // before claiming, the same as a pre-order made from the button.
                GamePreOrderUtil.preOrder(this, detailModel, detailModel.name) {
                    refreshDownloadBtn()
                    mPreOrderCallback?.invoke()
                    doGetWelfare(model, true)
                }
            }
        } else {
            doGetWelfare(model)
        }
    }

    /**
     * Routes a list model to its dialog. Any model that is neither a gift nor a coupon is ignored.
     */
    private fun doGetWelfare(model: Any, isPreorder: Boolean = false) {
        when(model) {
            is GiftModel -> {
                getGift(model, isPreorder)
            }
            is ReceiveCouponModel -> {
                getCoupon(model, isPreorder)
            }
        }
    }

    private fun getGift(model: GiftModel, isPreorder: Boolean = false) {
        // Types 3 and 4 are claimed per role through the role dialog. The returned code is
        // appended to roles, and is_get is not set. For the same reason onBind shows these types
        // unreceived.
        if (model.type == 3 || model.type == 4) {
            openSelectRoleDialog(this, detailModel.user_role, detailModel, model, isPreorder) { _, _, code ->
                this.giftCouponList.forEachIndexed { index, any ->
                    if (any is GiftModel) {
                        // Matching is by id, and the index comes from giftCouponList, so it is the
                        // row position in the gift list.
                        if (any.id == model.id) {
                            // The dialog's code is assumed non-null here.
                            any.roles.add(code!!)
                            if (any.is_recommend == 1) {
                                // Only the recommended gift's claim is broadcast, carrying the
                                // package id, gift id and code.
                                sendEvent(ServerGiftReceiveState(detailModel.package_id, any.id, code))
                            }
                            binding.giftList.bindingAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        } else {//公共礼包
            // Public gifts are claimed once. The gift is marked received, keeps its code, and its
            // row is rebound.
            openPublicGiftDialog(this, model, detailModel, isPreorder) { _, _, code ->
                this@GameDetailActivity.giftCouponList.forEachIndexed { index, any ->
                    if (any is GiftModel) {
                        if (any.id == model.id) {
                            any.is_get = true
                            any.code = code
                            if (any.is_recommend == 1) {
                                sendEvent(PublicGiftReceiveState(detailModel.package_id, any.id, code))
                            }
                            binding.giftList.bindingAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the coupon dialog. On success, the coupon with the same id in detailModel.coupons is
     * marked received and its row rebound. A channel event is sent only for recommended coupons.
     */
    private fun getCoupon(model: ReceiveCouponModel, isPreorder: Boolean = false) {
        openCouponsDialog(this, model, detailModel, isPreorder) { _, _, _ ->
            detailModel.coupons?.forEachIndexed { index, receiveCouponModel ->
                if (model.id == receiveCouponModel.id) {
                    receiveCouponModel.is_get = true
                    binding.gameCouponsList.bindingAdapter.notifyItemChanged(index)
                    if (model.is_recommend == 1) {
                        sendEvent(CouponReceiveState(detailModel.package_id, receiveCouponModel.id))
                    }
                }
            }
        }
    }

    /**
     * Builds the quick-entry menu grid with fold and expand, then the horizontal screenshot strip.
     */
    private fun initMiddleInfo() {
        if (!detailModel.menus.isNullOrEmpty()) {
            binding.fastEntryLayout.visible()
            val menus = mutableListOf<Menus>()
            if (detailModel.menus!!.size > FAST_ENTRY_NUM) {
                binding.ivFold.visible()
                // For example, 7 menus give 3 here, the menus that come after the first four.
                val lastFourNum = detailModel.menus!!.size - FAST_ENTRY_NUM
                binding.ivFold.clickNoRepeat {
                    // Four models bound means the grid is folded. The click then appends the
                    // hidden tail; otherwise the grid is reset to the first four.
                    if (binding.fastEntryList.bindingAdapter.modelCount == FAST_ENTRY_NUM) {
                        binding.ivFold.setImageResource(R.drawable.icon_black_arrow_up)
                        binding.fastEntryList.addModels(detailModel.menus!!.takeLast(lastFourNum))
                    } else {
                        binding.ivFold.setImageResource(R.drawable.icon_black_arrow_down)
                        binding.fastEntryList.models = detailModel.menus!!.take(FAST_ENTRY_NUM)
                    }
                }
                menus.addAll(detailModel.menus!!.take(FAST_ENTRY_NUM))
            } else {
                menus.addAll(detailModel.menus!!)
            }

            binding.fastEntryList.grid(FAST_ENTRY_NUM)
                .divider(R.drawable.shape_item_divider_8_transparent, DividerOrientation.GRID).setup {
                addType<Menus>(R.layout.item_fast_entry)

                onBind {
                    val binding = ItemMineQuickEnterLayoutBinding.bind(itemView)
                    binding.ivTitle.text = getModel<Menus>().name
                    Glide.with(this@GameDetailActivity).load(getModel<Menus>().icon_light).into(binding.ivIcon)
                    binding.itemLayout.clickListener {
                        val mode: Menus = getModel()
                        // The model is read at click time, so the row's current binding decides
                        // where the link opens.
                        SchemeManager.open(mode.url, mode.name, mode.open_method, 0, mode.is_show_topbar)
                    }
                }
            }.models = menus
        }

        if (!detailModel.cover_imgs.isNullOrEmpty()) {
            // Screenshots are plain URL strings in a horizontal list with transparent spacing.
            binding.bigImageList.linear(RecyclerView.HORIZONTAL).divider(R.drawable.shape_item_divider_8_transparent).setup {
                addType<String>(R.layout.item_big_image)
                onBind {
                    val model = getModel<String>()
                    val binding = getBinding<ItemBigImageBinding>()
                    // The spacer views appear only before the first image and after the last,
                    // giving the strip edge padding.
                    binding.viewFront.visibleOrGone(modelPosition == 0)
                    binding.viewBack.visibleOrGone(modelPosition == modelCount - 1)

                    // The image is loaded into a custom target that only sets the drawable.
                    // Clearing does nothing, so the last image stays in place.
                    Glide.with(context).load(model).into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            binding.bigImage.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })
                }
                // A tapped image opens the full-screen viewer at its position over all cover
                // images, with a fallback image for failed loads.
                R.id.big_image.onClick {
                    XPopup.Builder(context)
                        .asImageViewer(getBinding<ItemBigImageBinding>().bigImage, modelPosition, detailModel.cover_imgs, null, SmartGlideImageLoader(true, R.mipmap.icon_empty_2))
                        .show()
                }
            }.models = detailModel.cover_imgs
        }
    }

    /**
     * Fills the header icon, name, page title, description and tags. It can run twice, once from
     * the parcelled entity and once from the server record. Tags are only replaced when the new
     * list is non-empty.
     */
    private fun initGameInfo(icon: String?, name: String?, desc: String?, tag: List<String>?) {
        binding.icGameIcon.loadCorner(icon, transition = DrawableTransitionOptions.withCrossFade(250))
        binding.tvGameName.text = name
        binding.tvPageTitle.text = name
        binding.tvGameDes.text = desc
        if (!tag.isNullOrEmpty()) {
            binding.tags.setUp(tag.toTypedArray())
        }
    }


    /**
     * Builds the top banner: videos first as type 2, then detail images as type 1. Because videos
     * come first, a video, when one exists, sits at position 0, which playBannerVideo relies on.
     */
    private fun initTopBanner() {
        val datas = mutableListOf<VideoBannerModel>()
        if (!detailModel.videos.isNullOrEmpty()) {
            datas.addAll(detailModel.videos!!.map {
                VideoBannerModel(it.url, it.image, 2)
            })
        }
        if (!detailModel.detail_imgs.isNullOrEmpty()) {
            datas.addAll(detailModel.detail_imgs!!.map {
                VideoBannerModel(it, null, 1)
            })
            // The first detail image is also loaded as the page's top background.
            binding.imgTopbg.load(detailModel.detail_imgs!![0])
        }
        if (datas.isNotEmpty()) {

            binding.topBanner.addBannerLifecycleObserver(this)
                .setAdapter(VideoImageBannerAdapter(this, datas))
                .setBannerGalleryEffect(0, 10, 0.9f)
                .setIndicator(BannerNumIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 15f.toPx(), 20f.toPx()))
                .addOnPageChangeListener(object: OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }
                    // Each page change pauses off-screen video pages and resumes the selected one.
                    override fun onPageSelected(position: Int) {
                        LogUtils.iTag(localClassName, position)
                        stopVideoBanner(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
            // Autoplay is only attempted when there are videos, and runs through
            // AppUtil.checkWifi's callback.
            if (!detailModel.videos.isNullOrEmpty()) {
                AppUtil.checkWifi(this) {
                    playBannerVideo()
                }
            }
        }

        // The author badge shows only when an author with a non-empty authorId exists. A
        // zhiboStatus of 1 shows the live marker and sets progress to 1.
        if (detailModel.video_author != null && !ObjectUtils.isEmpty(detailModel.video_author!!.authorId)) {
            binding.anchorIconLayout.root.visible()
            binding.ivLive.visibleOrGone(detailModel.video_author!!.zhiboStatus == 1)
            binding.anchorIconLayout.root.progress = if (detailModel.video_author!!.zhiboStatus == 1) 1f else 0f
            binding.anchorIconLayout.iconView.load(detailModel.video_author!!.authorAvatar, thumbnail = detailModel.video_author!!.authorAvatarThumb)
            binding.anchorIconLayout.root.clickListener {
                SchemeManager.open(detailModel.video_author!!.douyinUrl, "", detailModel.video_author!!.openMethod.toInt())
            }
        }
    }

    /**
     * Marks the first banner item for playback and rebinds it. Only a VideoBannerModel at position
     * 0 is affected.
     */
    private fun playBannerVideo() {
        (binding.topBanner.adapter.getData(0)).let {
            if (it is VideoBannerModel) {
                it.setPlay(true)
                binding.topBanner.adapter.notifyItemChanged(0)
            }
        }

    }

    private fun stopVideoBanner(position: Int) {
        // The first child of a ViewPager2 is its internal RecyclerView. Each page's holder is read
        // from its view tag. Every attached page except the one at the pager's current item is
        // paused, and that one is resumed.
        val recyclerView = binding.topBanner.viewPager2.getChildAt(0) as RecyclerView
        recyclerView.children.forEach { view ->
            val holder = view.tag
            if (recyclerView.getChildAdapterPosition(view) != binding.topBanner.viewPager2.currentItem) {
                if (holder is VideoBannerHolder) {
                    holder.player.onVideoPause()
                }
            } else {
                if (holder is VideoBannerHolder) {
                    holder.player.onVideoResume()
                }
            }
        }
    }

    /**
     * Fetches hot comments for the game's forum categories, asking for HTML-formatted content. The
     * comment section is made visible only for a code-0 result with at least one comment; errors
     * are ignored.
     */
    private fun requestComment() {
        AFApiCore.bbsGetRequest("api/game_box/game.comments", hashMapOf("category1" to detailModel.category_1.toString(), "category2" to detailModel.category_2.toString(), "html_format" to "1"), LifecyclePlainTextResult2(this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String) {

            }

            override fun onResult(response: String) {
                val result = GsonUtils.getGson().fromJson<BBSApiResult<List<HotCommentModel>>>(response, object : TypeToken<BBSApiResult<List<HotCommentModel>>>() {}.type)
                if (result.code == 0 && result.data.isNotEmpty()) {
                    visibleViews(binding.commentList, binding.tvCommentTitle, binding.commentTag)
                    initCommentList(result.data)
                }
            }

        }))
    }

    /**
     * Binds the hot comments, each with a like toggle and an optional nested list of replies.
     */
    private fun initCommentList(models: List<HotCommentModel>) {
        binding.commentList.linear().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(60, 15, true)
        }.setup {
            addType<HotCommentModel>(R.layout.item_comment)

            onBind {
                val binding = ItemCommentBinding.bind(itemView)
                val model = getModel<HotCommentModel>()
                binding.tvName.text = model.nickname
                Glide.with(this@GameDetailActivity)
                    .load(model.avatar)
                    .placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar)
                    .into(binding.ivAvatar)
                binding.tvTime.text = model.created_at
                binding.tvContent.text = Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(model.content))
                binding.tvReply.text = model.comment_count.toString()
                binding.tvStar.text = model.like_count.toString()
                binding.tvStar.setCompoundDrawablesWithIntrinsicBounds(if (model.is_like) R.drawable.icon_has_like else R.drawable.icon_like, 0, 0, 0)
                binding.root.setOnClickListener {
                    TopicDetailActivity.startTopicDetailActivity(this@GameDetailActivity, model.thread_id.toString(), 1)
                }
                binding.tvStar.setOnClickListener {
                    // A successful toggle copies the server's like state and count into the model
                    // and rebinds the row. A null result leaves it unchanged.
                    postStar(model) { starModel ->
                        if (starModel != null) {
                            model.is_like = starModel.isLiked
                            model.like_count = starModel.likePayCount
                            notifyItemChanged(modelPosition)
                        }
                    }
                    // The action event is pushed on every tap, whatever the like request returns.
                    BBSEventPushManager.bbsPostAction(1, model.thread_id.toString(), 1)
                }

                // Reset before the check because rows are recycled. A row that earlier held a
                // comment with replies would otherwise keep showing that reply list.
                binding.replyList.gone()
                //回复信息
                if (!model.comments.isNullOrEmpty()) {
                    binding.replyList.visible()
                    binding.replyList.linear().setup {
                        addType<HotCommentModel>(R.layout.item_reply_comment)
                        onBind {
                            val binding = ItemReplyCommentBinding.bind(itemView)
                            val reply = getModel<HotCommentModel>()

                            SpanUtils.with(binding.tvReply)
                                .append("${reply.username}：").setFontSize(13, true).setForegroundColor(ColorUtils.getColor(R.color.color_868891))
                                .append(Html.fromHtml(reply.content)).setFontSize(13, true).setForegroundColor(ColorUtils.getColor(R.color.color_20222D))
                                .create()

                            // The reply count line appears only under the last reply.
                            binding.tvCommentNum.visibleOrGone(modelPosition == modelCount - 1)
                            // model here is the outer comment, so the count shown is the parent
                            // comment's comment_count.
                            binding.tvCommentNum.text = StringUtils.format(getString(R.string.comment_num_des), model.comment_count)
                        }
                    }.models = model.comments
                }
            }
        }.models = models

    }

    /**
     * Sends the opposite of the current is_like as the new like state. The callback gets the
     * parsed data for a code-0 result, and null for other codes or errors.
     */
    private fun postStar(it: HotCommentModel, call: (BbsThreadStarModel?) -> Unit) {
        val params = hashMapOf<String, String>(
            "postId" to it.post_id.toString(),
            "id" to it.thread_id.toString(),
            "data[attributes][isLiked]" to (!it.is_like).toString()
        )
        AFApiCore.bbsPostRequest("api/v3/posts.update", params, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
            override fun onResult(response: String) {
                val result = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadStarModel>>(response, object : TypeToken<BBSApiResult<BbsThreadStarModel>>() {}.type)
                call(if (result != null && result.code == 0) result.data else null)
            }

            override fun onError(code: Int, msg: String) {
                call(null)
            }
        }))
    }

    //优质账号
    private fun requestHighQualityAccounts() {
        val lastCacheTime = SPUtils.getInstance().getLong("hqaccount_cache_reqtime_${detailModel.project_id}")
        if (System.currentTimeMillis() - lastCacheTime > 10*60*1000) {//超过10分钟就重新请求最新数据
            requestHQAccountsFromNet()
        } else {
            val cache = Hawk.get<String>("hqaccount_cache_data_${detailModel.project_id}")
            // Any exception while reading the cached response falls back to the network. A cache
            // that parses but holds an empty list shows nothing and makes no request.
            try {
                val result = GsonUtils.getGson().fromJson<ApiResult<AccountTrade.AccountTrades>>(cache, object : TypeToken<ApiResult<AccountTrade.AccountTrades>>() {}.type)
                if (result.code == 0 && result.data != null) {
                    if (!(result.data as AccountTrade.AccountTrades).list.isNullOrEmpty()) {
                        setHQAccounts((result.data as AccountTrade.AccountTrades).list!!)
                    }
                }
            } catch (e: Exception) {
                requestHQAccountsFromNet()
            }


        }
    }

    /**
     * Requests the first page of three premium accounts, signed with an MD5 of the sorted
     * parameters. The cache is written only when the list is non-empty, so an empty result is
     * requested again on the next visit.
     */
    private fun requestHQAccountsFromNet() {
        val params = hashMapOf<String, Any>(
            "project_id" to detailModel.project_id.toString(),
            "page" to "1",
            "page_size" to "3",
        )
        // The sign is computed before "sign" is added, so it covers only the three parameters.
        // Sorted, they give "page=1page_size=3project_id=42" for project 42, and a constant suffix
        // is appended before hashing.
        val signature = calculateSignature(params) + "SIGN_SECRET_PLACEHOLDER"
        params["sign"] = MD5Util.getMD5(signature)
        AFApiCore.requestWithoutEncrypt(
            BoxApp.getBaseTradeUrl(),
            "openapi/v1/sub_account/premium_account_list",
            params,
            LifecyclePlainTextResult2(
                this,
                object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {}

                    override fun onResult(response: String) {
                        val result = GsonUtils.getGson().fromJson<ApiResult<AccountTrade.AccountTrades>>(
                            response,
                            object : TypeToken<ApiResult<AccountTrade.AccountTrades>>() {}.type
                        )
                        if (result.code == 0 && result.data != null) {
                            if (!(result.data as AccountTrade.AccountTrades).list.isNullOrEmpty()) {
                                SPUtils.getInstance().put(
                                    "hqaccount_cache_reqtime_${detailModel.project_id}",
                                    System.currentTimeMillis()
                                )
                                Hawk.put(
                                    "hqaccount_cache_data_${detailModel.project_id}",
                                    response
                                )
                                setHQAccounts((result.data as AccountTrade.AccountTrades).list!!)
                            }
                        }
                    }
                }
            )
        )

    }

    /**
     * Shows the account section and binds up to the three returned accounts.
     */
    private fun setHQAccounts(datas: List<AccountTrade.AccountTradeEntity>) {
        visibleViews(binding.layoutHighqualityAccount, binding.highqualityAccountList)
        binding.tvLookMore.setOnClickListener {
            // Users who are not logged in, or whose isReal is true, leave this screen and switch
            // the main screen to tab 3 for this project. Other users are sent to real-name
            // verification first.
            if (UserManager.loginUser == null || UserManager.loginUser?.isReal == true) {
                finish()
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)

                sendEvent(
                    ChangeTabEvent(3, detailModel.project_id)
                )
            } else {
                ActivityUtils.startActivity(RealNameActivity::class.java)
            }
        }
        binding.highqualityAccountList.linear()
            .divider(R.drawable.shape_item_divider_10_transparent)
            .setup {
                addType<AccountTrade.AccountTradeEntity>(R.layout.item_highquality_account)

                onBind {
                    val binding = ItemHighqualityAccountBinding.bind(itemView)
                    val model = getModel<AccountTrade.AccountTradeEntity>()
                    // The picture count defaults to zero and is replaced only when screenshot URLs
                    // are present.
                    binding.tvPicCount.text = "0图"
                    // role_info is parsed as JSON only when it arrives as a String. Otherwise the
                    // name and avatar keep whatever the recycled row held.
                    if (model.role_info is String) {
                        val roleInfo = GsonUtils.getGson().fromJson<AccountTrade.RoleInfo>(
                            model.role_info as String,
                            object : TypeToken<AccountTrade.RoleInfo>() {}.type
                        )
                        binding.tvName.text = "${roleInfo.zone_name}·${roleInfo.role_name}"

                        if (model.sell_extend?.game_screen_url.isNullOrBlank()) {
                            binding.ivAvatar.loadWithCompress(roleInfo.icon, 10)
                        } else {
                            // Screenshot URLs are comma-separated. Two entries show "2图", and the
                            // first entry, cut at its "?", becomes the avatar. Values not starting
                            // with "http" fall back to the role icon.
                            if (model.sell_extend?.game_screen_url!!.startsWith("http")) {
                                val list =
                                    model.sell_extend?.game_screen_url!!.split(",").toMutableList()
                                binding.tvPicCount.text = "${list.size}图"
                                val url = list[0].split("?")[0]
                                binding.ivAvatar.loadWithCompress(url, 10, 0, 0, 20)
                            } else {
                                binding.ivAvatar.loadWithCompress(roleInfo.icon, 10)
                            }
                        }
                    }

                    binding.tvContent.text = model.sell_extend?.desc
                    binding.tvPrice.text = "￥ ${model.price}"

                    binding.root.setOnClickListener {
                        if (UserManager.loginUser == null || UserManager.loginUser?.isReal == true) {
                            // sell_id is appended with "&" when sale_url already has a query and
                            // with "?" otherwise. An empty sale_url falls back to the trade base
                            // URL's detail page.
                            val url = if (!model.sale_url.isNullOrEmpty()) {
                                if (model.sale_url!!.contains("?")) {
                                    "${model.sale_url}&sell_id=${model.sell_extend!!.sell_id}"
                                } else {
                                    "${model.sale_url}?sell_id=${model.sell_extend!!.sell_id}"
                                }
                            } else {
                                BoxApp.getBaseTradeUrl() + "h5/accountDetail.html?sell_id=${model.sell_extend!!.sell_id}"
                            }
                            SchemeManager.open(url)
                        } else {
                            ActivityUtils.startActivity(RealNameActivity::class.java)
                        }
                    }
                }
            }
            .models = datas
    }

    /**
     * Concatenates key=value pairs in ascending key order, with no separator between pairs. Null
     * or empty input gives "". Every value must be a String, because each one is cast.
     */
    private fun calculateSignature(params: Map<String, Any>?): String {
        if (params == null || params.isEmpty()) {
            return ""
        }
        val paramsStringList: MutableList<String> = ArrayList(params.keys)
        Collections.sort(paramsStringList)
        val paramsStringBuilder = StringBuilder()
        for (key in paramsStringList) {
            paramsStringBuilder.append(key).append("=").append(params[key] as String)
        }
        return paramsStringBuilder.toString()
    }


    /**
     * Sets up the cloud, H5 play, download, share and comment actions. Their corner shapes depend
     * on which buttons end up visible.
     */
    private fun initBottomButton() {
        // Cloud play appears only with a yun_package and when AppUtil.isShowDownload allows it.
        // is_yunplay decides which of the two labels it shows.
        binding.btnCloud.visibleOrGone(!detailModel.yun_package.isNullOrEmpty() && AppUtil.isShowDownload())
        binding.btnCloud.text = if( detailModel.is_yunplay ) "云挂机" else "云试玩"
        binding.btnCloud.clickListener {
            showLoadingDialog()
            // If a cloud machine already exists for the game, it launches directly. Otherwise a
            // machine is requested first.
            if (detailModel.is_yunplay) {
                CloudAppManager.launchMountCloudGame(
                    this,
                    detailModel.project_id,
                    detailModel.package_id,
                    detailModel.yun_package!!,
                    detailModel.yun_direction,
                    {
                        dismissLoadingDialog()
                    }
                )
            } else {//云试玩
                StatisticManager.pageEventStatistic("mountphone_tryplay_click", detailModel.`package`)
                yunPhoneRequest("api/yun_phone/machine/add", hashMapOf("type" to 1, "package_id" to detailModel.package_id),
                    { _, msg ->
                        dismissLoadingDialog()
                        ToastUtils.showShort(msg)
                    }, {
                        // After a successful add, the game is marked as cloud-mounted so later
                        // taps launch directly, and the label is switched to match.
                        detailModel.is_yunplay = true
                        binding.btnCloud.text = "云挂机"
                        CloudAppManager.launchMountCloudGame(
                            this,
                            detailModel.project_id,
                            detailModel.package_id,
                            detailModel.yun_package!!,
                            detailModel.yun_direction,
                            {
                                dismissLoadingDialog()
                            }
                        )
                    }
                )
            }
        }
        binding.btnPlay.visibleOrGone(!detailModel.h5_game_url.isNullOrEmpty() && AppUtil.isShowDownload())
        val defRadius = 2.toPx().toFloat()
        val maxRadius = 22.toPx().toFloat()
        // With no cloud button, the play button takes weight 2 and gets the mixed 22dp/2dp
        // corners. Next to the cloud button, all its corners are 2dp.
        if (binding.btnCloud.isGone) {
            binding.btnPlay.roundViewHelper?.setRadius(maxRadius, defRadius, maxRadius, defRadius)
            (binding.btnPlay.layoutParams as LinearLayout.LayoutParams).weight = 2f
        }
        if (!binding.btnCloud.isGone) {
            binding.btnPlay.roundViewHelper?.setRadius(defRadius, defRadius, defRadius, defRadius)
        }
        binding.btnPlay.setOnClickListener {
            SchemeManager.open(detailModel.h5_game_url!!, "", 0, 2)
        }

        binding.tvDownload.visible()
        binding.tvDownload.roundViewHelper?.let {
            // The download button is fully rounded only when both other buttons are hidden.
            // Otherwise it gets mixed corners.
            val isRoundCorner = (binding.btnCloud as View).isGone && (binding.btnPlay as View).isGone
            it.setRound(isRoundCorner)
            if (!isRoundCorner) {
                it.setRadius(defRadius, maxRadius, defRadius, maxRadius)
            }
        }

        // The download button gets the same pre-order flow as the pre-order button, so either one
        // refreshes both and notifies the captured callback.
        binding.tvDownload.initState(
            null,
            os = detailModel.os,
            gameInfo = DownloadExtendInfo(
                detailModel.`package`,
                detailModel.name,
                detailModel.icon,
                detailModel.download_url,
                detailModel.package_id,
                detailModel.app_version,
                detailModel.plan_ts,
                detailModel.is_subscribe
            ),
            packages = detailModel.packages,
            gamePreOrder = {
                GamePreOrderUtil.preOrder(this@GameDetailActivity, detailModel) {
                    refreshDownloadBtn()
                    mPreOrderCallback?.invoke()
                }
            }
        )

        binding.tvShare.setOnClickListener {
            // Sharing needs a non-blank URL. The shared text is the share content followed by the
            // download URL.
            if (detailModel.share?.url.isNullOrBlank()) {
                ToastUtils.showShort("暂无分享内容")
            } else {
                val text = "${detailModel.share?.content} 点击下载：${detailModel.share?.url}"
                showShareDialog(text) {
                    it.withText(text)
                }
            }
        }

        binding.tvComment.setOnClickListener {
            // Posting needs the category from initCategory. Until it resolves, or when none
            // matched, taps are ignored.
            if (mCategory == null) { return@setOnClickListener }
            PublishTopicMixActivity.startPublishTopicMixActivity(this, category = GsonUtils.toJson(mCategory), canSelectCategory = false)
        }
    }

    /**
     * Loads advert slot 9 for this package. The callback also reports load time in seconds with
     * two decimals, measured from initData, so 1530 ms becomes "1.53".
     */
    private fun requestBanner() {
        PublicRequestManager.requestAdvertData(this, 9, detailModel.package_id) {
            val endLoadingTime = System.currentTimeMillis()
            val costTime  = String.format("%.2f", (endLoadingTime - mStartLoadingTime)/1000.0)
            StatisticManager.gameDetailLoadingCompleted(costTime)
            mStartLoadingTime = 0L
            if (!it.isNullOrEmpty()) {
                binding.gdBanner.visible()
                binding.gdBanner.updateLayoutParams {
                    // The banner keeps a 345:90 ratio across the screen width minus 30dp. For
                    // example, 1080px minus 90px is 990px, times 90 divided by 345 gives 258px.
                    height = ((ScreenUtils.getScreenWidth() - 30.toPx()) * 90 / 345.0f).toInt()
                }
                binding.gdBanner.addBannerLifecycleObserver(this)
                    .setAdapter(object : BannerImageAdapter<String?>(it.map { banner: BannerModel -> banner.image }) {
                        override fun onBindView(holder: BannerImageHolder, data: String?, position: Int, size: Int) {
                            Glide.with(holder.itemView).load(data).into(holder.imageView)
                        }
                    })
                    .setOnBannerListener { _, position ->
                        val model = it[position]
                        // Adverts without a package id open their url, and the others open their
                        // download_url.
                        SchemeManager.open(if (model.package_id == 0) model.url else model.download_url)
                        StatisticManager.pageEventStatisticWithPosition("game_detail_banner_click", model, position)
                    }
                    .addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
                    .setIndicator(CircleIndicator(this))
            } else {
                binding.gdBanner.gone()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The shared callback is cleared only when finishing and only if it is still the one this
        // screen captured. The identity check keeps a callback set for a newer detail screen.
        if (isFinishing && mGamePreOrderCallback === mPreOrderCallback) mGamePreOrderCallback = null
        // Video players are shared globally, so all of them are released when any detail screen is
        // destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to UMShareAPI so the share dialog's flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Banner videos pause whenever the screen leaves the foreground.
        GSYVideoManager.onPause()
    }
}
