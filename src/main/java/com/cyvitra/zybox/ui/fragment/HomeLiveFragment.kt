/*
 * Builds a home tab with a banner, horizontal author, live and tag lists, and a ViewPager2 that
 * holds one HomeLiveVideoFragment per tag. lazyInit and pull-to-refresh run loadData, which
 * fetches the banner first and requests the home data only when the banner list is non-empty.
 * initHome then refills the three lists and rebuilds the pager. currentPosition is the shared
 * selection: the tag list highlights it, tag clicks move the pager to it, and load-more and
 * onDataChange act only on that page's fragment. A one-second tick that re-posts itself redraws
 * live countdowns until onDestroy clears runnableFlag.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentHomeLiveBinding
import com.cyvitra.zybox.databinding.ItemHomeLiveAuthorBinding
import com.cyvitra.zybox.databinding.ItemHomeLiveLiveBinding
import com.cyvitra.zybox.databinding.ItemHomeLiveTagBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.fastBlur
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.model.HomeVideAuthorModel
import com.cyvitra.zybox.model.HomeVideLiveModel
import com.cyvitra.zybox.model.HomeVideModel
import com.cyvitra.zybox.model.HomeVideTagModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.adapter.CustomBannerAdapter
import com.cyvitra.zybox.ui.adapter.CustomBannerAdapter.BannerImageHolder2
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.Logger
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.SizeUtil
import com.google.gson.reflect.TypeToken
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

class HomeLiveFragment : BaseFragment<FragmentHomeLiveBinding>() {

    /**
     * Index of the selected tag. It is also the pager page and the fragment that load-more talks
     * to, and initHome resets it to 0 on each home load with tags.
     */
    private var currentPosition = 0

    /**
     * Rebuilt in initHomeForVideo on every home load with tags. Because it is lateinit, loadMore
     * checks isInitialized first, and the layout listener is only added after it is assigned.
     */
    lateinit var fragments: List<HomeLiveVideoFragment>

    /**
     * Keeps the updateLiveTime loop running; once onDestroy sets it to false, the next tick posts
     * nothing more.
     */
    private var runnableFlag = true

    private val authors = arrayListOf<HomeVideAuthorModel>()
    private val lives = arrayListOf<HomeVideLiveModel>()
    private val tags = arrayListOf<HomeVideTagModel>()
    private var first = true
    /**
     * Read from the "index" argument, or -1 when it is absent, and sent with each
     * HomeTabBackgroundEvent so the receiver can tell which tab scrolled.
     */
    private var tabIndex = -1
    /**
     * Runs on every global layout of the pager and resizes the pager to the measured height of the
     * page now shown. The page's view can still be null before its fragment has created it, and
     * updatePagerHeightForChild then does nothing.
     */
    private val pagerHeightListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = fragments[binding.viewPager.currentItem].view
        updatePagerHeightForChild(view, binding.viewPager)
    }
    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
        }
        initView()
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }
        binding.llAuthorRank.clickListener {
        }
        // Every data section starts hidden; initHome shows each one only when its list comes back
        // non-empty.
        goneViews(binding.authorsList, binding.liveList, binding.llHistory, binding.tagList, binding.viewPager)
        // Sends true only when scrolled back to the very top (scrollY == 0) and false for any
        // other offset, on every scroll change.
        binding.scrollLayout.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            sendEvent(HomeTabBackgroundEvent(tabIndex, scrollY == 0))
        }
    }

    override fun lazyInit() {
        loadData()
    }

    private fun initBanner(bannerModels: List<BannerModel>) {
        // Preloads the thumbnails so each page can show its thumbnail while the full image loads.
        bannerModels.forEach {
            GlidePreloadUtil.load(it.image_thumb)
        }
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(object : CustomBannerAdapter<String>(data = bannerModels.map { it.image }) {
                override fun onBindView(
                    holder: BannerImageHolder2,
                    data: String,
                    position: Int,
                    size: Int
                ) {
                    holder.imageView.load(data,thumbnail = bannerModels[position].image_thumb)
                    holder.itemView.clickListener {
                        StatisticManager.pageEventStatisticWithPosition(
                            "live_page_banner_click",
                            bannerModels[position],
                            position
                        )
                        SchemeManager.open(bannerModels[position].url)
                    }
                }
            }).setLoopTime(2000L).setIndicator(RectangleIndicator(requireContext()))
            .setIndicatorRadius(2.toPx())
            .setIndicatorWidth(4.toPx(), 18.toPx())
            .setIndicatorHeight(4.toPx())
            .setIndicatorSelectedColor(Color.WHITE)
            .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
            .setIndicatorMargins(
                IndicatorConfig.Margins(
                    0,
                    0,
                    0,
                    10f.toPx()
                )
            )
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    binding.bannerBg.fastBlur(bannerModels[position].image)
                    // Pages selected while the fragment is not resumed are not counted as
                    // exposures.
                    if (isResumed) {
                        StatisticManager.pageEventStatisticWithPosition(
                            "live_page_banner_exposure",
                            bannerModels[position],
                            position
                        )
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        // Sets the blurred backdrop for the first image right away; later pages update it in
        // onPageSelected. bannerModels[0] exists because loadBanner calls this only with a
        // non-empty list.
        binding.bannerBg.fastBlur(bannerModels[0].image)
    }

    private fun initHome(homeVideModel: HomeVideModel) {
        //加载头像
        GlidePreloadUtil.load(*homeVideModel.authors.map { it.authorAvatarThumb }.toTypedArray())
        //加载直播间主图
        GlidePreloadUtil.load(*homeVideModel.lives.map { it.videoImgThumb }.toTypedArray())


        // Each section follows the same pattern: hide it when its list is empty; otherwise refill
        // the backing list and either build the adapter on first use or notify the existing one.
        if (homeVideModel.authors.isEmpty()) {
            binding.authorsList.visibility = View.GONE
        } else {
            binding.authorsList.visibility = View.VISIBLE
            authors.clear()
            authors.addAll(homeVideModel.authors)
            // Ring backgrounds are set before binding so onBind can read iconBg.
            injectIconBg(authors)
            if (binding.authorsList.adapter == null) {
                initHomeForAuthor()
            } else {
                binding.authorsList.adapter?.notifyDataSetChanged()
            }
        }

        if (homeVideModel.lives.isEmpty()) {
            binding.liveList.visibility = View.GONE
        } else {
            binding.liveList.visibility = View.VISIBLE
            lives.clear()
            lives.addAll(homeVideModel.lives)
            if (binding.liveList.adapter == null) {
                initHomeForLive()
            } else {
                binding.liveList.adapter?.notifyDataSetChanged()
            }
        }

        if (homeVideModel.tags.isEmpty()) {
            binding.llHistory.visibility = View.GONE
            binding.tagList.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
        } else {
            binding.llHistory.visibility = View.VISIBLE
            binding.tagList.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            // Reset so the highlighted tag and the load-more target match the first page of the
            // rebuilt pager.
            currentPosition = 0
            tags.clear()
            tags.addAll(homeVideModel.tags)
            if (binding.tagList.adapter == null) {
                initHomeForTag()
            } else {
                binding.tagList.adapter?.notifyDataSetChanged()
                binding.tagList.scrollToPosition(0)
            }

            // Runs on every load with tags, so the fragment list and pager adapter are replaced
            // even when the tag adapter is reused.
            initHomeForVideo()
        }
    }

    /**
     * Cycles through the drawables of R.array.live_icon_ring_bg by author position, and the index
     * works out to i modulo the array length. With 3 entries, authors 0, 1, 2 and 3 get 0, 1, 2
     * and 0: for i = 2, (i + 1) % 3 is 0, so the branch gives 3 - 1 = 2.
     */
    private fun injectIconBg(authors: ArrayList<HomeVideAuthorModel>) {
        if (authors.isNotEmpty()) {
            val array =
                resources.obtainTypedArray(R.array.live_icon_ring_bg)
            var i = 0
            authors.forEach {
                val item =
                    (if ((i + 1) % array.length() == 0) array.length() else (i + 1) % array.length()) - 1
                it.iconBg = array.getResourceId(item, 0)
                i += 1
            }
            array.recycle()
        }
    }

    private fun initHomeForAuthor() {
        binding.authorsList.linear().horizontal().dividerSpace(
            SizeUtil.dip2px(
                context,
                10f
            )
        ).setup {
            addType<HomeVideAuthorModel>(R.layout.item_home_live_author)
            onBind {
                ItemHomeLiveAuthorBinding.bind(itemView).run {
                    val item = getModel<HomeVideAuthorModel>()
                    tvTitle.text = item.authorName
                    ivIcon.load(item.authorAvatar,thumbnail = item.authorAvatarThumb)
                    iconLayout.setBackgroundResource(item.iconBg)
                }
            }
            onClick(R.id.cl_content) {
                StatisticManager.pageEventStatistic(
                    "livepage_hotgame_click",
                    getModel<Any>()
                )
                // The click statistic is sent before navigation whatever the openMethod is.
                if (getModel<HomeVideAuthorModel>().openMethod == "1") {
                    SchemeManager.open(getModel<HomeVideAuthorModel>().douyinUrl)
                } else {
                    openDouYin(getModel<HomeVideAuthorModel>().douyinUrl)
                }
            }
        }.models = authors
    }

    private fun initHomeForLive() {
        binding.liveList.linear().horizontal().dividerSpace(
            SizeUtil.dip2px(
                context,
                10f
            )
        ).setup {
            addType<HomeVideLiveModel>(R.layout.item_home_live_live)
            onBind {
                ItemHomeLiveLiveBinding.bind(itemView).run {
                    val item = getModel<HomeVideLiveModel>()
                    tvTitle.text = item.title
                    // playTs is compared in seconds with the current epoch seconds. A positive gap
                    // shows a countdown, and zero or a past start shows the live label. For a
                    // start 3725 seconds ahead, the text ends in 01:02:05.
                    val timeOff = item.playTs - System.currentTimeMillis() / 1000
                    if (timeOff > 0) {
                        tvTime.text = "倒计时：${secondConvertHourMinSecond(timeOff)}"
                    } else {
                        tvTime.text = "正在直播"
                    }

                    // CenterCrop runs before the rounding, so only the top-left and top-right
                    // corners of the cropped image are rounded by 12 dp. The smaller videoImgThumb
                    // loads first as a thumbnail.
                    Glide.with(context).load(item.videoImg).transform(
                        MultiTransformation(
                            CenterCrop(),
                            GranularRoundedCorners(
                                12f.toPx(requireContext()).toFloat(),
                                12f.toPx(requireContext()).toFloat(),
                                0f,
                                0f
                            )
                        )
                    ).thumbnail(Glide.with(this@HomeLiveFragment).load(item.videoImgThumb))
                        .into(ivIcon)
                }
            }

            onClick(R.id.cl_content) {
                StatisticManager.pageEventStatistic(
                    "livepage_liveitem_click",
                    getModel<Any>()
                )
                if (getModel<HomeVideLiveModel>().openMethod == "1") {
                    SchemeManager.open(getModel<HomeVideLiveModel>().douyinUrl)
                } else {
                    openDouYin(getModel<HomeVideLiveModel>().douyinUrl)
                }
            }

        }.models = lives
        // Started only here, and this runs only when the live adapter is first created, so later
        // home loads reuse the running loop rather than starting another.
        updateLiveTime()
    }

    /**
     * Formats a second count as HH:MM:SS, with each part padded to two digits. Hours of 100 or
     * more print all their digits, and negative input gives 00:00:00. Example: 3725 gives hours 1
     * -> "01:", minutes 125 / 60 = 2 -> "02" and seconds 5 -> "05", so "01:02:05".
     */
    private fun secondConvertHourMinSecond(second: Long): String {
        if (second < 0) {
            return "00:00:00"
        }
        val minuteS = 60
        val hourS = 60 * minuteS

        var value: String?

        var tmp = second / hourS
        // 小时
        if (tmp > 0) {
            value = if (tmp < 10) {
                "0${tmp}"
            } else {
                "${tmp}"
            }
            value += ":"
        } else {
            value = "00:"
        }
        // 分
        tmp = second % hourS / minuteS
        if (tmp > 0) {
            if (tmp < 10) {
                value += "0$tmp"
            } else {
                value += "$tmp"
            }
        } else {
            value += "00"
        }

        value += ":"
        tmp = second % minuteS
        if (tmp < 10) {
            value += "0$tmp"
        } else {
            value += "$tmp"
        }

        return value
    }

    /**
     * Rebinds the whole live list each second so every onBind recomputes its countdown, then
     * re-posts itself on liveList. The loop ends only when runnableFlag is false at the next tick.
     */
    private fun updateLiveTime() {
        if (runnableFlag) {
            binding.liveList.adapter?.notifyDataSetChanged()
            binding.liveList.postDelayed({
                updateLiveTime()
            }, 1000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runnableFlag = false
    }

    private fun initHomeForTag() {
        binding.tagList.linear().horizontal().dividerSpace(
            SizeUtil.dip2px(
                context,
                10f
            )
        ).setup {
            addType<HomeVideTagModel>(R.layout.item_home_live_tag)
            onBind {
                ItemHomeLiveTagBinding.bind(itemView).run {
                    val item = getModel<HomeVideTagModel>()
                    tvTitle.text = item.tag
                    // The tag whose layout position equals currentPosition gets the selected
                    // style; every other tag gets the normal one.
                    if (currentPosition == layoutPosition) {
                        clTag.setBackgroundResource(R.drawable.shape_home_live_tag_select)
                        tvTitle.setTextColor(resources.getColor(R.color.color_15A099))
                    } else {
                        clTag.setBackgroundResource(R.drawable.shape_home_live_tag_normal)
                        tvTitle.setTextColor(resources.getColor(R.color.color_20222D))

                    }
                }
            }
            onClick(R.id.cl_tag) {
                currentPosition = layoutPosition
                // A full refresh rebinds all tags, so the old highlight is cleared and the new one
                // drawn.
                this@setup.notifyDataSetChanged()
                // Load-more follows the newly selected page's own hasMore, since each tag fragment
                // pages on its own.
                binding.refreshLayout.setEnableLoadMore(fragments[currentPosition].hasMore())
                // Jumps without animation. User swiping is disabled, so tag clicks are the only
                // way to change pages.
                binding.viewPager.setCurrentItem(layoutPosition, false)
            }
        }.models = tags
    }

    private fun initHomeForVideo() {
        fragments = tags.mapIndexed { index, tag -> HomeLiveVideoFragment(tag.tag, index) }
        fragments.forEach {
            it.setOnDataChangeListener(object: HomeLiveVideoFragment.OnDataChangeListener {
                override fun onDataChange(currentTag: String, moreFlag: Boolean, success: Boolean) {
                    // Callbacks from pages that are not selected are ignored by matching the tag
                    // name, so a background page finishing cannot close or toggle the footer of
                    // the visible one.
                    if (tags[currentPosition].tag == currentTag) {
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.setEnableLoadMore(moreFlag)
                    }
                }
            })
        }
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount() = fragments.size

                override fun createFragment(position: Int) = fragments[position]

            }

        // Keeps every tag page alive offscreen, so each keeps its loaded data across tag switches.
        // tags is non-empty here, which keeps the limit at 1 or more.
        binding.viewPager.offscreenPageLimit = tags.size
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // 监听Fragment内容变化，动态调整高度
        binding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(pagerHeightListener)
        binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(pagerHeightListener)
    }

    /**
     * After the view's next post, measures the page with its width fixed and its height unbounded,
     * and gives the pager that height. Only a changed height is applied, so the layout pass this
     * triggers finds the same height next time and stops there.
     */
    private fun updatePagerHeightForChild(view: View?, pager: ViewPager2) {
        view?.post {
            val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
            val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            view.measure(wMeasureSpec, hMeasureSpec)
            if (pager.layoutParams.height != view.measuredHeight) {
                val lp = pager.layoutParams
                lp.height = view.measuredHeight
                pager.setLayoutParams(lp)
            }
        }
    }

    /**
     * The home request depends on the banner: an empty or missing banner ends the refresh without
     * loading authors, lives or tags.
     */
    private fun loadData() {
        loadBanner { auth ->
            if (auth) {
                loadHome { success ->
                    binding.refreshLayout.finishRefresh()
                    // first turns false only after a successful home load. The lists do not read it:
                    // each one is set up while it has no adapter yet.
                    if (success && first) {
                        first = false
                    }
                }
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    private fun loadMore() {
        // Before any home load with tags there are no fragments, so the footer is closed at once.
        if (::fragments.isInitialized) {
            // The tag fragment's loadData reports whether a request started. If it did, the footer
            // stays open until onDataChange for that tag calls finishLoadMore.
            val showLoading = fragments[currentPosition].loadData()
            if (showLoading) {
                Logger.info("loadMore: 加载数据中...")
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 加载Banner
     * @param result (true成功 | false失败)
     */
    private fun loadBanner(result: (Boolean) -> Unit) {
        // Reports true only for a non-empty list; null and empty both count as failure and skip
        // initBanner.
        PublicRequestManager.requestAdvertData(this, 5) {
            if (!it.isNullOrEmpty()) {
                initBanner(it)
                result.invoke(true)
            } else {
                result.invoke(false)
            }
        }
    }

    /**
     * 加载首页作者、直播、标签数据
     * @param result (true成功 | false失败)
     */
   private fun loadHome(result: (Boolean) -> Unit) {
        val url = "api/video_live/home"

        AFApiCore.boxRequest(url, null, LifecyclePlainTextResult(
            this@HomeLiveFragment, object : HttpX.IPlainTextResult {
                override fun onResult(json: String?) {
                    // The anonymous TypeToken keeps the generic ApiResult<HomeVideModel> type so
                    // Gson can build the nested data object.
                    val obj: ApiResult<HomeVideModel> = GsonUtils.fromJson(
                        json,
                        object :
                            TypeToken<ApiResult<HomeVideModel>>() {}.type
                    )
                    // obj.data goes to initHome as parsed, so true here means a response arrived,
                    // not that any list is filled.
                    initHome(obj.data)
                    result.invoke(true)
                }

                override fun onError(code: Int, msg: String?) {
                    onErrorHandler(code, msg)
                    result.invoke(false)
                }
            }))
    }

    /**
     * code and msg are unused; every error shows the same toast.
     */
    private fun onErrorHandler(code: Int, msg: String?) {
        ToastUtils.showShort("获取数据失败，请刷新重试")
    }

    /**
     * Forwards the URL unchanged, so both openMethod branches in the list click handlers end in
     * the same SchemeManager.open call.
     */
    private fun openDouYin(douYinUrl: String) {
        SchemeManager.open(douYinUrl)
    }


}
