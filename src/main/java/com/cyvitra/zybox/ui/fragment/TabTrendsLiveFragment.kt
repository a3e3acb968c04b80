/*
 * Shows a pull-to-refresh screen with two optional sections: live-stream cards and a three-column
 * grid of video news cards. Each section is hidden whenever its data comes back empty. A refresh
 * calls loadData, which fetches the live section first and the video section only after that.
 * After both, it stops the refresh and picks the empty or content state. Each section keeps its
 * own list that its adapter reads, so a reload clears and refills that same list. The adapter is
 * built on the first load that succeeds with items and is only notified after that. Item clicks
 * send a statistics event and open the item's link through SchemeManager.
 */
package com.cyvitra.zybox.ui.fragment

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.drake.brv.PageRefreshLayout
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabTrendsLiveLayoutBinding
import com.cyvitra.zybox.databinding.ItemHomeLiveTiktokBinding
import com.cyvitra.zybox.databinding.ItemTrendsLiveVideoItemBinding
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.model.HomeVideLiveModel
import com.cyvitra.zybox.model.HomeVideModel
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.TrendsNewsMode
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.view.HorizontalRecyclerview
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.PlayingGameRequestManager
import com.cyvitra.zybox.util.SizeUtil
import com.google.gson.reflect.TypeToken

/**
 * 首页资讯页面
 */
class TabTrendsLiveFragment : BaseFragment<FragmentTabTrendsLiveLayoutBinding>() {

    private var runnableFlag = true
    /**
     * Same instance given to the live adapter as its models, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the list without a new setup.
     */
    private var lives = ArrayList<HomeVideLiveModel>()
    private var videos = ArrayList<TrendsNewsMode>()
    /**
     * Stays true until a load that filled lives succeeds, so until then every initLiveList call
     * builds the adapter again.
     */
    private var firstLoadLive = true
    private var firstLoadVideo = true
    /**
     * Stays -1 when the arguments carry no "index"; it is sent with the exposure statistics and
     * with every scroll background event.
     */
    private var tabIndex = -1;

    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
        }
        // The tab index goes with the exposure event, so each trends tab reports separately.
        pageStatisticInfo = (
            PageStatisticInfo(
                "trends_live_tab_exposure", hashMapOf(
                    Pair("index", tabIndex)
                )
            )
        )
        initView()
    }

    override fun lazyInit() {
        super.lazyInit()
        // The empty state shows until the first response; autoRefresh runs the onRefresh block at
        // once, so the first load starts here.
        with(binding.refreshLayout) {
            setEnableFooterFollowWhenNoMoreData(true)
            showEmpty()
            onRefresh {
                val welfare = GlobalParameter.playingWelfareMode
                // Falls back to package id 0 when there is no playing welfare mode or it has no
                // package info.
                val packageId = welfare?.package_info?.package_id ?: 0
                loadData(packageId)
            }.autoRefresh()
        }
    }

    private fun initView() {
        // Both sections start hidden, and only a non-empty response in initLiveList or
        // initVideoList shows them.
        goneViews(
            binding.llLiveTiktok,
            binding.liveList,
            binding.llLiveVideo,
            binding.videoList,
        )

        // Sends on every scroll change whether the view is at its very top (scrollY 0), so the
        // home screen can switch the background for this tab index.
        binding.scrollLayout.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            sendEvent(HomeTabBackgroundEvent(tabIndex, scrollY == 0))
        }
    }

    private fun initVideoList(trendsNewsMode: List<TrendsNewsMode>) {
        // Preloading runs before the empty check; an empty list maps to no arguments.
        GlidePreloadUtil.load(*trendsNewsMode.map { it.icon }.toTypedArray())
        GlidePreloadUtil.load(*trendsNewsMode.map { it.cover }.toTypedArray())
        // Cleared before the empty check, so an empty response also drops old items; the section
        // is then hidden, not notified.
        videos.clear()
        if (trendsNewsMode.isEmpty()) {
            binding.videoList.visibility = View.GONE
            binding.llLiveVideo.visibility = View.GONE
            return
        } else {
            binding.videoList.visibility = View.VISIBLE
            binding.llLiveVideo.visibility = View.VISIBLE
        }
        videos.addAll(trendsNewsMode)
        if (firstLoadVideo) {
            // grid(3) on the linear setup gives three columns, and the 10 dp grid divider spaces
            // both rows and columns.
            binding.videoList.linear()
                .grid(3)
                .dividerSpace(SizeUtil.dip2px(context, 10f), DividerOrientation.GRID)
                .setup {
                    addType<TrendsNewsMode>(R.layout.item_trends_live_video_item);

                    onBind {
                        val itemBinding = ItemTrendsLiveVideoItemBinding.bind(itemView)

                        itemBinding.tvTitle.text = getModel<TrendsNewsMode>().title

                        // The cover is center-cropped with only the top two corners rounded by 15
                        // dp, and the icon loads as a thumbnail shown until the cover is ready.
                        Glide.with(context)
                            .load(getModel<TrendsNewsMode>().cover)
                            .transform(MultiTransformation(CenterCrop(), GranularRoundedCorners(
                                15f.toPx(requireContext()).toFloat(), 15f.toPx(requireContext()).toFloat(), 0f, 0f)))
                            .thumbnail(Glide.with(this@TabTrendsLiveFragment).load(getModel<TrendsNewsMode>().icon))
                            .into(itemBinding.ivImg)

                        itemBinding.tvCount.text = getModel<TrendsNewsMode>().scan_total.toString()
                        itemBinding.tvName.text = getModel<TrendsNewsMode>().share_desc
                    }

                    onClick(R.id.cl_content) {
                        StatisticManager.pageEventStatistic(
                            "trends_video_item_click",
                            getModel<TrendsNewsMode>()
                        )
                        SchemeManager.open(getModel<TrendsNewsMode>().content)
                    }
                }.models = videos
        } else {
            // Later loads reuse the existing adapter; videos was already refilled above, so a
            // notify is enough.
            binding.videoList.adapter?.notifyDataSetChanged()
        }
    }

    private fun initLiveList(
        homeVideModel: HomeVideModel
    ) {
        GlidePreloadUtil.load(*homeVideModel.authors.map { it.authorAvatarThumb }.toTypedArray())
        GlidePreloadUtil.load(*homeVideModel.lives.map { it.videoImgThumb }.toTypedArray())
        lives.clear()
        if (homeVideModel.lives.isEmpty()) {
            binding.liveList.visibility = View.GONE
            binding.llLiveTiktok.visibility = View.GONE
            return
        } else {
            binding.liveList.visibility = View.VISIBLE
            binding.llLiveTiktok.visibility = View.VISIBLE
        }
        lives.addAll(homeVideModel.lives)
        if (firstLoadLive) {
            // Read once at setup, so every card later bound uses the width from that moment.
            val screenWidth = resources.displayMetrics.widthPixels
            binding.liveList.linear()
                .horizontal()
                .dividerSpace(SizeUtil.dip2px(context, 10f))
                .setup {
                    addType<HomeVideLiveModel>(R.layout.item_home_live_tiktok);

                    onBind {
                        // Each card is half the screen minus 20 dp; for example, a 1080 px screen
                        // at density 3 gives 540 - 60 = 480 px.
                        itemView.layoutParams.width =
                            (screenWidth / 2) - SizeUtil.dip2px(context, 20f)
                        val itemBinding = ItemHomeLiveTiktokBinding.bind(itemView)

                        itemBinding.tvTitle.text = getModel<HomeVideLiveModel>().title

                        Glide.with(context)
                            .load(getModel<HomeVideLiveModel>().videoImg)
                            .transform(MultiTransformation(CenterCrop(), GranularRoundedCorners(
                                12f.toPx(requireContext()).toFloat(), 12f.toPx(requireContext()).toFloat(), 0f, 0f)))
                            .thumbnail(Glide.with(this@TabTrendsLiveFragment).load(getModel<HomeVideLiveModel>().videoImgThumb))
                            .into(itemBinding.ivIcon)
                    }

                    onClick(R.id.cl_content) {
                        StatisticManager.pageEventStatistic(
                            "trends_live_item_click",
                            getModel<HomeVideLiveModel>()
                        )
                        // openMethod "1" opens the link directly; any other value goes through the
                        // one-argument openDouYin, which opens the same URL.
                        if (getModel<HomeVideLiveModel>().openMethod == "1") {
                            SchemeManager.open(getModel<HomeVideLiveModel>().douyinUrl)
                        } else {
                            openDouYin(getModel<HomeVideLiveModel>().douyinUrl)
                        }
                    }
                }.models = lives
            // Replaces the horizontal manager set above with a vertical grid: two columns when
            // there are at least two lives, else one. For example, 5 lives fill 3 rows.
            val count = if (lives.size >= 2) 2 else 1
            binding.liveList.layoutManager = GridLayoutManager(context, count, GridLayoutManager.VERTICAL, false)
        } else {
            binding.liveList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runnableFlag = false
    }

    private fun loadData(package_id: Int) {
        // The video request starts only after the live callback, whether the live load succeeded
        // or failed.
        loadLive(package_id) {
            // Flipped only after a successful response that filled lives. By then initLiveList has
            // already run with the flag still true, so the first such success sets up the adapter
            // and later refreshes only notify it.
            if (it && firstLoadLive && lives.isNotEmpty()) {
                firstLoadLive = false
            }
            loadVideo(package_id) { success ->
                binding.refreshLayout.finishRefresh()
                if (success && firstLoadVideo && videos.isNotEmpty()) {
                    firstLoadVideo = false
                }
                // The empty state shows only when both lists are empty. A failed live request
                // leaves lives as it was, so earlier content can still show.
                if (lives.isEmpty() && videos.isEmpty()) {
                    binding.refreshLayout.showEmpty()
                } else {
                    binding.refreshLayout.showContent()
                }
            }
        }
    }

    /**
     * On success it parses the body, hands data to initLiveList and reports true. On error it
     * shows a toast and reports false. LifecyclePlainTextResult ties the callbacks to this
     * fragment.
     */
    private fun loadLive(package_id: Int, ok: (Boolean) -> Unit) {
        AFApiCore.boxRequest(
            "api/video_live/home",
            hashMapOf(
                Pair("package_id", package_id),
            ), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(body: String?) {
                    val homeVideo: ApiResult<HomeVideModel> =
                        GsonUtils.getGson().fromJson(body, object : TypeToken<ApiResult<HomeVideModel>>() {}.type)
                    initLiveList(homeVideo.data)
                    ok(true)
                }

                override fun onError(code: Int, msg: String?) {
                    onErrorHandler(code, msg)
                    ok(false)
                }
            })
        )
    }

    private fun loadVideo(package_id: Int, ok: (Boolean) -> Unit) {
        // Asks for page 1. A null list leaves videos and section visibility unchanged, and true is
        // reported in either case.
        PlayingGameRequestManager.requestPlayingTrendsData(this, 1, package_id) { list ->
            list?.let {
                initVideoList(list)
            }
            ok(true)
        }
    }

    /**
     * Shows the same short toast for any error code or message.
     */
    private fun onErrorHandler(code: Int, msg: String?) {
        ToastUtils.showShort("获取数据失败，请刷新重试")
    }

    private val tagResIds = listOf(
        R.drawable.shape_trends_video_tag_1,
        R.drawable.shape_trends_video_tag_2,
    )

    private fun openDouYin(douYinUrl: String) {
        SchemeManager.open(douYinUrl)
    }

    /**
     * Opens the link and then reports the view for this id through reportHot.
     */
    private fun openDouYin(id: Int, douYinUrl: String) {
        SchemeManager.open(douYinUrl)
        reportHot(id)
    }

    /**
     * Posts the id to the scan endpoint; both outcomes are only logged, so the screen does not
     * depend on the result.
     */
    private fun reportHot(id: Int) {
        AFApiCore.boxRequest(
            "api/video_live/scan",
            ParamsX.on().put("id", id).map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(body: String?) {
                    Log.i("zybox", "onError: $body")
                }

                override fun onError(code: Int, msg: String?) {
                    Log.i("zybox", "onError: $code $msg")
                }
            })
        )
    }
}
