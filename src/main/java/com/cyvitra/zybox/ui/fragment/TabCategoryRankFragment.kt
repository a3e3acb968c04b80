/*
 * Shows one category's game ranking. The first game from the globally cached rank data becomes a
 * header with an image banner plus its own rank row, and the remaining games fill the list below
 * it. initFragment reads the tab title from the arguments, builds a two-type BRV adapter, then
 * fills it from GlobalParameter by matching that title. Header and list rows are both drawn by
 * bindGameRankItem, which picks the medal or number, the activity text and the rounded background
 * from position and count. Pull to refresh only broadcasts a RefreshRankEvent carrying the title,
 * and loading more ends at once.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabCategoryRankLayoutBinding
import com.cyvitra.zybox.databinding.ItemGameRankNewBinding
import com.cyvitra.zybox.databinding.LayoutCategoryRankHeaderBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.RefreshRankEvent
import com.cyvitra.zybox.model.VideoBannerModel
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.adapter.VideoBannerHolder
import com.cyvitra.zybox.ui.adapter.VideoImageBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.view.BannerNumIndicator
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener

/**
 *类别排行榜
 */
class TabCategoryRankFragment : BaseFragment<FragmentTabCategoryRankLayoutBinding>() {

    /**
     * Index of this tab from the arguments; it stays -1 when no index was passed, and is only used
     * in the exposure statistic.
     */
    private var tabIndex = -1
    /**
     * Key used to find this tab's list in the cached rank data and to pick the activity wording. A
     * missing argument becomes the text "null" through toString, which matches no list and leads
     * to the empty state.
     */
    private var title = ""
    /**
     * Holds at most the first-ranked game. updateCategoryRankData replaces it with a new list, and
     * setUpHeader reads it directly.
     */
    private var mHeaderDatas = ArrayList<GameEntity>()

    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
            title = it.getString("title").toString()
        }

        // Exposure info for the base class, tagged with this tab's title and index.
        pageStatisticInfo = (
            PageStatisticInfo(
                "rank_category_tab_exposure",
                hashMapOf("title" to title, "index" to tabIndex)
            )
        )

        binding.recyclerView.linear().setup {
            // The header type is keyed by the list class, so the list passed to addHeader below
            // binds to the header layout.
            addType<ArrayList<GameEntity>>(R.layout.layout_category_rank_header)

            addType<GameEntity>(R.layout.item_game_rank_new)

            // BRV's modelPosition counts only non-header models, so the first list row has
            // position 0 even though it is the second-ranked game; bindGameRankItem accounts for
            // this offset.
            onBind {
                when (itemViewType) {
                    R.layout.item_game_rank_new -> {
                        bindGameRankItem(
                            getBinding(),
                            getModel(),
                            modelPosition, modelCount
                        )
                    }
                    R.layout.layout_category_rank_header -> {
                        // The header ignores its bound model and reads mHeaderDatas. It therefore
                        // shows the list filled later by updateCategoryRankData rather than the
                        // instance passed to addHeader.
                        setUpHeader(this.itemView)
                    }
                }
            }
        }
        // The header is added before any rows exist, so rows added later sit below it.
        binding.recyclerView.bindingAdapter.addHeader(mHeaderDatas)
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // Refresh does not reload anything here; it only posts an event tagged with this title,
        // and nothing in this method ends the refresh.
        binding.refreshLayout.onRefresh {
            //通知刷新每个子排行榜
            sendEvent(RefreshRankEvent(title))
        }.onLoadMore {
            // There is no paging: a load-more finishes at once as successful, with no further
            // data.
            finish(true, false)
        }

        // Runs after the adapter and header exist, because it writes rows through
        // refreshLayout.addData.
        updateCategoryRankData()

        val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun setUpHeader(view: View) {
        // Nothing is drawn until data exists. With data, the first game gets the banner and a rank
        // row bound as position 0 with count 0, which bindGameRankItem treats as the header case:
        // first medal and a bottom-rounded background.
        if (mHeaderDatas.isEmpty()) return

        val bindingView = LayoutCategoryRankHeaderBinding.bind(view)
        if (mHeaderDatas.size > 0) {
            val detailModel = mHeaderDatas[0]
            initGameBanner(detailModel, bindingView)
            bindGameRankItem(bindingView.layoutContent, detailModel, 0, 0)
        }
    }

    private fun updateCategoryRankData() {
        // Finds the entry whose title equals this tab's title. A missing model, a missing entry or
        // an empty list all lead to the empty state.
        val list = GlobalParameter.rankListDataModel?.list?.find { it.title == title }?.data
        if(list.isNullOrEmpty()) {
            binding.refreshLayout.showEmpty()
        }else {
            // Split example: with 5 games, list[0] goes to the header and list[1..4] become rows
            // at model positions 0 to 3.
            mHeaderDatas = ArrayList()
            if (list.isNotEmpty()) {
                mHeaderDatas.add(list[0])
            }
            if (list.size > 1) {
                val datas = ArrayList<GameEntity>()
                for (i in 1 until list.size) {
                    datas.add(list[i])
                }
                // The lambda returns false to tell the layout there is no more data to load.
                binding.refreshLayout.addData(datas) {
                    false
                }
            }
        }

    }

    /**
     * 绑定游戏排行项
     */
    private fun bindGameRankItem(
        bindingModel: ItemGameRankNewBinding,
        itemModel: GameEntity, modelPosition: Int, modelCount: Int
    ) {
        // Medal drawables for ranks one to three.
        val sortInfo = mapOf(
            0 to R.drawable.rank01,
            1 to R.drawable.rank02,
            2 to R.drawable.rank03
        )
        bindingModel.ivIcon.loadCorner(itemModel.icon, 8)
        // Rank trace: the header call (0,0) gets the first medal; row 0 gets the second and row 1
        // the third. Row 2 fails the check and shows the text "4", since the header took rank 1.
        if (modelPosition < sortInfo.size - 1) {
            bindingModel.tvSort.gone()
            bindingModel.ivSort.visible()
            if (modelCount == 0) {
                bindingModel.ivSort.setImageResource(sortInfo[0]!!)
            } else {
                bindingModel.ivSort.setImageResource(sortInfo[modelPosition + 1]!!)
            }
        } else {
            bindingModel.tvSort.visible()
            bindingModel.ivSort.gone()
            bindingModel.tvSort.text = (modelPosition + 2).toString()
        }
        bindingModel.tvNick.text = itemModel.name
        // Counts above 999 are shown in thousands as a float, so 1500 becomes "1.5k", while 999
        // stays as is.
        bindingModel.middle.text = if (itemModel.open_number > 999) {
            "热度:" + (itemModel.open_number.toFloat() / 1000) + "k"
        } else {
            "热度:" + itemModel.open_number
        }

        // Each of three specific titles picks its own time window and activity wording, and any
        // other title uses the last branch. In every branch, an active count above 9999 is divided
        // by 10000 with a "w" suffix, so 25000 shows 2.5.
        if (title == "新服榜") {
            bindingModel.tvGameHotDownload.text = if (itemModel.active > 9999) {
                "近24小时"+(itemModel.active.toFloat() / 10000) + "w人在玩"
            } else {
                "近24小时"+itemModel.active.toString() + "人在玩"
            }
        } else if (title == "充值榜") {
            bindingModel.tvGameHotDownload.text = if (itemModel.active > 9999) {
                "近7日"+"${(itemModel.active.toFloat() / 10000)}" + "w人充值"
            } else {
                "近7日"+itemModel.active.toString() + "人充值"
            }
        } else if (title == "人气榜") {
            bindingModel.tvGameHotDownload.text = if (itemModel.active > 9999) {
                "近7日"+(itemModel.active.toFloat() / 10000) + "w人登录"
            } else {
                "近7日"+itemModel.active.toString() + "人登录"
            }
        } else {
            bindingModel.tvGameHotDownload.text = if (itemModel.active > 9999) {
                "近7日"+"${(itemModel.active.toFloat() / 10000)}" + "w人首次启动"
            } else {
                "近7日"+itemModel.active.toString() + "人首次启动"
            }
        }
        bindingModel.tags.setUp(itemModel.tag.toTypedArray())
        // The download button gets the same event name as the row click, plus the game's os,
        // download details and packages.
        bindingModel.btnDownload.initState(
            "rank_page_download_game_click",
            itemModel.os,
            DownloadExtendInfo(
                itemModel.`package`,
                itemModel.name,
                itemModel.icon,
                itemModel.download_url,
                itemModel.package_id,
                itemModel.app_version,
            ),
            itemModel.packages
        )

        // Background trace with 4 rows: row 0 gets a rounded top, rows 1 and 2 are square, and row
        // 3 gets a rounded bottom. A single row matches count - 1 and gets the bottom shape, and
        // so does the header call (0,0).
        val bgResId = if (modelPosition == modelCount - 1 || (modelPosition == 0 && modelCount == 0)) {
            R.drawable.shape_bg_12_radius_white_bottom
        } else if (modelPosition == 0) {
            R.drawable.shape_bg_12_radius_white_top
        } else {
            R.drawable.shape_bg_0_radius_white
        }
        bindingModel.viewRoot.setBackgroundResource(bgResId)
        bindingModel.viewRoot.setBackgroundResource(bgResId)
        // A row click records the statistic before opening the detail screen.
        bindingModel.root.setOnClickListener {
            StatisticManager.pageEventStatistic(
                "rank_page_download_game_click",
                itemModel
            )
            GameDetailActivity.startGameDetailActivity(
                requireContext(),
                itemModel
            )
        }
    }

    /**
     * Builds banner slides from the game's detail images, each wrapped as a VideoBannerModel with
     * type 1. Without images, the banner is left unconfigured.
     */
    private fun initGameBanner(
        detailModel: GameEntity,
        bindingModel: LayoutCategoryRankHeaderBinding
    ) {
        val bannerList = ArrayList<VideoBannerModel>()

        if (!detailModel.detail_imgs.isNullOrEmpty()) {
            bannerList.addAll(detailModel.detail_imgs!!.map { VideoBannerModel(it, null, 1) })
        }
        if (bannerList.isNotEmpty()) {
            bindingModel.topBanner
                .addBannerLifecycleObserver(this) //添加生命周期观察者
                .setAdapter(VideoImageBannerAdapter(requireContext(), bannerList, true))
                .setBannerGalleryEffect(0, 10, 1.0f)
                .setIndicator(BannerNumIndicator(requireContext()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(
                    IndicatorConfig.Margins(
                        0,
                        0,
                        15f.toPx(),
                        20f.toPx()
                    )
                )
                .setOnBannerListener { data, position ->
                    LogUtils.i("BannerClick", "position: $position")
                    // A banner click records an event and opens the detail screen for the header
                    // game, whichever slide was clicked.
                    StatisticManager.pageEventStatistic(
                        "homepage_hot_game_click",
                        detailModel
                    )
                    ActivityUtils.startActivity(
                        bundleOf(
                            "gameEntity" to detailModel,
                        ), GameDetailActivity::class.java
                    )
                }
                .setLoopTime(2000L)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Every page change pauses or resumes the video holders on the banner.
                    override fun onPageSelected(position: Int) {
                        stopVideoBanner(position, bindingModel)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                })

        }
    }

    private fun playBannerVideo(bindingModel: LayoutCategoryRankHeaderBinding) {
        val model = bindingModel.topBanner.adapter.getData(0)
        if (model is VideoBannerModel) {
            model.setPlay(true)
            bindingModel.topBanner.adapter.notifyItemChanged(0)
        }
    }

    private fun stopVideoBanner(position: Int, bindingModel: LayoutCategoryRankHeaderBinding) { //这里做滑动轮播图的时候暂停视频播放
        // ViewPager2 keeps its pages in a RecyclerView as its first child. The loop walks that
        // view's attached children and relies on each page view carrying its VideoBannerHolder as
        // the tag. It resumes the child whose index equals the selected position and pauses all
        // the others.
        val recyclerView: RecyclerView = bindingModel.topBanner.viewPager2.getChildAt(0) as RecyclerView
        for ((index, recyclerViewChild) in recyclerView.children.withIndex()) {
            val tag = recyclerViewChild.tag
            if (index != position) {
                if (tag is VideoBannerHolder) {
                    tag.player.onVideoPause()
                }
            } else {
                if (tag is VideoBannerHolder) {
                    tag.player.onVideoResume()
                }
            }
        }
    }

}
