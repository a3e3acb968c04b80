/*
 * Hosts the home screen's tabbed pager. It requests the home tab list, stores it in
 * GlobalParameter.homeTabList, and builds one tab view plus one child page for each supported tab
 * type. Pager positions and tab-list indices differ, so pageTabIndices translates between them
 * wherever an event or page change must find its tab. Each tab's isTransparent flag decides the
 * top bar's background: it is seeded when pages are built, updated by HomeTabBackgroundEvent and
 * read on every page selection. The download-state, tab-switch and background events are
 * registered before the tab request is issued.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeRootBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.restoredPage
import com.cyvitra.zybox.ktx.visibleOrInvisible
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.model.HomeTabList
import com.cyvitra.zybox.model.HomeTabSwitchEvent
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.download.GlobalDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.activity.MineGameActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.AppUtil
import com.google.gson.reflect.TypeToken

/**
 * <p>Description    : 首页容器.<p>
 */
class TabHomeRootFragment : BaseFragment<FragmentTabHomeRootBinding>() {

    /**
     * Child pages in pager order. createHomeFragment builds them once and the adapter returns them
     * as they are, so their order must match the tab views added to tabLayout and the entries of
     * pageTabIndices.
     */
    private val fragments: MutableList<BaseFragment<out ViewBinding>> = mutableListOf()

    // homeTabList index of the tab behind each pager position.
    private val pageTabIndices: MutableList<Int> = mutableListOf()

    override fun initFragment() {
        pageStatisticInfo = PageStatisticInfo("homepage_exposure")
        //注册事件
        //监听最新下载任务执行完成
        receiveEvent<GlobalDownloadState> {
            // Runs on every GlobalDownloadState event. The tip shows while XDownloadTask reports
            // any task unfinished and hides once all are complete.
            binding.downloadTip.visibleOrInvisible(!XDownloadTask.isAllCompleted())
        }

        //监听页面跳转
        receiveEvent<HomeTabSwitchEvent> { event ->
            binding.viewPager.setCurrentItem(pageTabIndices.indexOfFirst { GlobalParameter.homeTabList?.getOrNull(it)?.type == event.type }, false)
        }

        binding.downloadLayout.clickListener {
            ActivityUtils.startActivity(MineGameActivity::class.java)
        }

        // event.position is a homeTabList index, not a pager position, and -1 is ignored. The top
        // bar is repainted only when that tab is on screen, but the flag is stored either way, so
        // onPageSelected uses it when the tab is shown later.
        receiveEvent<HomeTabBackgroundEvent> { event ->
            if (event.position == -1) return@receiveEvent
            if (pageTabIndices.getOrNull(binding.viewPager.currentItem) == event.position) setTabLayoutBackground(event.isTransparent)
            GlobalParameter.homeTabList?.get(event.position)?.isTransparent = event.isTransparent
        }

        //获取tab数据
        boxRequest("api/home/tab") { result ->
            GlobalParameter.homeTabList = GsonUtils.getGson().fromJson<ApiResult<HomeTabList>>(result, object : TypeToken<ApiResult<HomeTabList>>() {}.type).data.tabs
            // Runs only after homeTabList is assigned, because building pages iterates the list
            // and onPageSelected reads it with !!.
            createHomeFragment()
        }
    }

    override fun onBackPressed(): Boolean {
        // Offers the back press to every child page in pager order, not just the visible one. The
        // first page that consumes it ends the loop.
        fragments.forEach {
            if(it.onBackPressed()) return true
        }
        return false
    }

    private fun setTabLayoutBackground(isTransparent: Boolean) {
        val bgID = if (isTransparent) R.color.transparent else R.color.white
        binding.topLayout.setBackgroundColor(ColorUtils.getColor(bgID))
    }

    /**
     * Adds a tab view and a page for each tab, in list order. Types without a branch are skipped,
     * as are "web" tabs when AppUtil.isShowDownload() is false. Example: tabs [game, web, gift]
     * with web hidden give pageTabIndices [0, 2], so pager position 1 shows the gift tab at list
     * index 2.
     */
    private fun createHomeFragment() {
        GlobalParameter.homeTabList?.forEachIndexed { index, model ->
            when (model.type) {
                "game" -> {
                    // Seeds the background flag. This type starts with a transparent top bar and
                    // web tabs start with white; HomeTabBackgroundEvent may change it later.
                    model.isTransparent = true
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        text = model.name
                        gravity = Gravity.CENTER
                    })
                    // fragments.size, read before the add, is the pager position this page will
                    // take. The "index" argument is the list index, not the pager position.
                    fragments.add(restoredPage(fragments.size) { TabHomeFragment().apply { arguments = bundleOf("index" to index) } })
                    pageTabIndices.add(index)
                }

                "live" -> {
                    model.isTransparent = true
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        text = model.name
                        gravity = Gravity.CENTER
                    })
                    fragments.add(restoredPage(fragments.size) { HomeLiveFragment().apply { arguments = bundleOf("index" to index) } })
                    pageTabIndices.add(index)
                }

                "web" -> {
                    // Returns before any view, page or index is added, which keeps the three lists
                    // aligned.
                    if (!AppUtil.isShowDownload()) return@forEachIndexed
                    model.isTransparent = false
                    //不显示图标 TextView
                    if (model.icon.isNullOrBlank()) {
                        binding.tabLayout.addView(TextView(requireContext()).apply {
                            text = model.name
                            gravity = Gravity.CENTER
                        })
                    } else {
                        //图标
                        val dslView = ViewUtils.layoutId2View(R.layout.tab_home_image_view)
                        dslView.findViewById<View>(R.id.view_bg).apply {
                            // The tab view is added at once and the icon arrives later as
                            // view_bg's background. onLoadCleared leaves the last drawable in
                            // place.
                            Glide.with(requireContext()).load(model.icon).into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    background = resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                        }
                        binding.tabLayout.addView(dslView)
                    }
                    //web
                    fragments.add(restoredPage(fragments.size) { TabHomeWebFragment().apply { arguments = bundleOf("keyUrl" to model.url) } })
                    pageTabIndices.add(index)
                }

                "gift" -> {
                    model.isTransparent = true
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        text = model.name
                        gravity = Gravity.CENTER
                    })
                    fragments.add(restoredPage(fragments.size) { TabHomeGiftFragment() })
                    pageTabIndices.add(index)
                }

                "hot" -> {
                    model.isTransparent = true
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        text = model.name
                        gravity = Gravity.CENTER
                    })
                    fragments.add(restoredPage(fragments.size) { TabHomeRankFragment().apply { arguments = bundleOf("index" to index) } })
                    pageTabIndices.add(index)
                }
            }
        }
        //viewpager2
        initViewPager()
    }

    private fun initViewPager() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this@TabHomeRootFragment) {
            override fun getItemCount(): Int = fragments.size

            // Hands out the prebuilt instances rather than creating new ones.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // Keeps every page alive at once. The guard matters because ViewPager2 rejects 0 as a
        // limit, which an empty tab list would produce.
        if (fragments.size > 0) binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout, false)

        // indexOfFirst gives -1 when no page's tab is flagged default.
        val defaultPosition = pageTabIndices.indexOfFirst { GlobalParameter.homeTabList?.getOrNull(it)?.is_default == true }
        // Registered before the jump to the default page, so that moving there also repaints the
        // top bar and reports the tab.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps the pager position back to its list entry to read the stored flag.
                setTabLayoutBackground(GlobalParameter.homeTabList!![pageTabIndices[position]].isTransparent)

                GlobalParameter.homeTabList?.get(pageTabIndices[position])?.run {
                    // Reports the selected tab's type and url on every selection, whether from a
                    // swipe, a tab tap or a programmatic switch.
                    HomeEventPushManager.welfareTabClick(type,url)
                }
            }
        })
        binding.viewPager.setCurrentItem(defaultPosition)
    }
}
