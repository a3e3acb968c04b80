/*
 * Shows one tab's article list. lazyInit sets up pull-to-refresh and starts a refresh at once.
 * Each refresh loads articles by the playing game's package id, and loadData refills the one news
 * list that initView handed to the adapter, then refreshes the adapter and picks the empty or
 * content state. The tab index from the arguments is used only to tell the host, on each scroll,
 * whether this list is at its top.
 */
package com.cyvitra.zybox.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabTrendsNewsLayoutBinding
import com.cyvitra.zybox.databinding.ItemTrendsLiveVideoItemBinding
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.model.TrendsNewsMode
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.PlayingGameRequestManager
import com.cyvitra.zybox.util.SizeUtil

/**
 * 资讯 tab of the trends page: the articles of the playing game (api/article/list, type 0), newest
 * first as the server sends them. A tap opens the article's content link.
 */
class TabTrendsNewsFragment : BaseFragment<FragmentTabTrendsNewsLayoutBinding>() {

    /**
     * loadData clears and refills this list in place, then calls notifyDataSetChanged on the
     * adapter it was given to in initView.
     */
    private var news = ArrayList<TrendsNewsMode>()
    /**
     * Stays -1 until initFragment reads the "index" argument. A missing argument leaves -1, and
     * that -1 still goes out in HomeTabBackgroundEvent.
     */
    private var tabIndex = -1

    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
        }
        initView()
    }

    override fun lazyInit() {
        super.lazyInit()
        with(binding.refreshLayout) {
            // The list is one page: there is nothing to load further down.
            setEnableLoadMore(false)
            onRefresh {
                // Read again on every refresh, so a change of playing game is picked up on the
                // next pull. With no playing game or no package info, the request is sent with
                // package id 0.
                val packageId = GlobalParameter.playingWelfareMode?.package_info?.package_id ?: 0
                loadData(packageId)
            }.autoRefresh()
        }
    }

    private fun initView() {
        binding.recyclerView.linear()
            .dividerSpace(SizeUtil.dip2px(context, 10f))
            .setup {
                addType<TrendsNewsMode>(R.layout.item_trends_live_video_item)

                onBind {
                    val itemBinding = ItemTrendsLiveVideoItemBinding.bind(itemView)
                    val model = getModel<TrendsNewsMode>()
                    itemBinding.tvTitle.text = model.title
                    itemBinding.tvCount.text = model.scan_total.toString()
                    itemBinding.tvName.text = model.share_desc
                    // The icon shows while the cover loads.
                    Glide.with(context)
                        .load(model.cover)
                        .transform(MultiTransformation(CenterCrop(), RoundedCorners(SizeUtil.dip2px(context, 8f))))
                        .thumbnail(Glide.with(this@TabTrendsNewsFragment).load(model.icon))
                        .into(itemBinding.ivImg)
                }

                onClick(R.id.cl_content) {
                    StatisticManager.pageEventStatistic(
                        "trends_news_item_click",
                        getModel<TrendsNewsMode>()
                    )
                    val model = getModel<TrendsNewsMode>()
                    // An article whose content link is blank opens its url instead.
                    SchemeManager.open(model.content.ifBlank { model.url })
                }
            }.models = news

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is false when the list cannot scroll up any further, so
                // the event's flag is true only when the list is at its top.
                sendEvent(HomeTabBackgroundEvent(tabIndex, !recyclerView.canScrollVertically(-1)))
            }
        })
    }

    private fun loadData(packageId: Int) {
        PlayingGameRequestManager.requestPlayingTrendsData(this, 0, packageId) { list ->
            binding.refreshLayout.finishRefresh()
            // A failed or empty answer (null) keeps what was shown before.
            if (list != null) {
                GlidePreloadUtil.load(*list.map { it.cover }.toTypedArray())
                news.clear()
                news.addAll(list)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            } else if (news.isEmpty()) {
                // The toast shows only when no rows are on screen. A failed refresh over existing
                // rows shows nothing.
                ToastUtils.showShort("获取数据失败，请刷新重试")
            }
            // Checked after the update, so a successful but empty answer also shows the empty
            // state.
            if (news.isEmpty()) {
                binding.refreshLayout.showEmpty()
            } else {
                binding.refreshLayout.showContent()
            }
        }
    }
}
