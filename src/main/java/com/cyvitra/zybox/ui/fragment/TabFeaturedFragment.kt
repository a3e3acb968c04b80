/*
 * Builds the featured screen as a horizontal pager with tabs. When the home tab request answers,
 * the hot game and ranking tabs are put ahead of the returned tabs in
 * GlobalParameter.featuredTabList. createHomeFragment then turns each of those tabs into a tab
 * label and a page. fragments and pageTabs are filled in step, so one pager position indexes both
 * lists. initViewPager binds the adapter, links the tab strip and recolors the top bar from the
 * selected tab's isTransparent flag, and a HomeTabSwitchEvent jumps without animation to the first
 * page whose tab type matches.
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
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabFeaturedLayoutBinding
import com.cyvitra.zybox.ktx.restoredPage
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.HomeTabSwitchEvent
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.PublicRequestManager

/**
 * 精选
 */
class TabFeaturedFragment : BaseFragment<FragmentTabFeaturedLayoutBinding>() {

    /**
     * Page fragments in pager order. Each is built once here, and the adapter hands back these
     * same instances instead of creating new ones.
     */
    private val fragments = mutableListOf<BaseFragment<out ViewBinding>>()

    // Tab models of the pages in fragments, in the same order as the pager positions.
    private val pageTabs = mutableListOf<HomeTabModel>()

    override fun initFragment() {
        //接收channel通知，切换到对应tab
        receiveEvent<HomeTabSwitchEvent> {
            // The position is looked up in pageTabs, not featuredTabList, because web tabs may get
            // no page; a type with no page gives -1.
            binding.viewPager.setCurrentItem(pageTabs.indexOfFirst { t: HomeTabModel -> t.type==it.type },false);
        }

        PublicRequestManager.requestHomeTabData(this@TabFeaturedFragment) {
            // Cleared first so a repeated callback does not stack duplicate tabs. A null response
            // or null tabs still leaves the two built-in tabs, so the pager gets at least two
            // pages.
            GlobalParameter.featuredTabList.clear()
            GlobalParameter.featuredTabList.add(HomeTabModel(1,"热门游戏","client_hot_game","",true,null,false))
            GlobalParameter.featuredTabList.add(HomeTabModel(2,"排行榜","client_rank","",false,null,false))
            it?.tabs?.let {
                GlobalParameter.featuredTabList.addAll(it)
            }
            createHomeFragment()
        }
    }

    /**
     * Only the top bar is recolored: transparent for hot game and ranking tabs, white for web
     * tabs.
     */
    private fun setTabLayoutBackground(isTransparent: Boolean){
        //设置背景颜色
        binding.topLayout.setBackgroundColor(ColorUtils.getColor(if(isTransparent) R.color.transparent else R.color.white))
    }

    private fun createHomeFragment() {
        LogUtils.i("TabFeaturedFragment","createHomeFragment featuredTabList: ${GlobalParameter.featuredTabList.size} fragments size: ${fragments.size}")
        GlobalParameter.featuredTabList.forEachIndexed { index, homeTabModel ->
            val pageCount = fragments.size
            when(homeTabModel.type){
                "client_hot_game"->{
                    homeTabModel.isTransparent = true
                    //热门游戏
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        this.text = homeTabModel.name
                        this.gravity = Gravity.CENTER
                    })
                    // restoredPage gets the pager position the new page will take. The bundled
                    // index is the position in featuredTabList, which differs from the pager
                    // position once a web tab before it is skipped.
                    fragments.add(restoredPage(fragments.size) { TabHotGameFragment().apply {
                        arguments = bundleOf(
                            "index" to index
                        )
                    } })
                }
                "client_rank"->{
                    homeTabModel.isTransparent = true
                    //排行榜
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        this.gravity = Gravity.CENTER
                        this.text = homeTabModel.name
                    })
                    fragments.add(restoredPage(fragments.size) { TabGameRankingsFragment().apply {
                        arguments = bundleOf(
                            "index" to index
                        )
                    } })
                }
                "web"->{
                    if (AppUtil.isShowDownload()) {
                        homeTabModel.isTransparent = false
                        // A blank or missing icon falls back to a text label. Otherwise the icon
                        // is loaded with Glide as the background of view_bg in an inflated image
                        // tab.
                        if(homeTabModel.icon.isNullOrBlank()){
                            binding.tabLayout.addView(TextView(requireContext()).apply {
                                this.text = homeTabModel.name
                                this.gravity = Gravity.CENTER
                            })
                        }else{
                            binding.tabLayout.addView(ViewUtils.layoutId2View(R.layout.tab_home_image_view).apply {
                                var viewBg = findViewById<View>(R.id.view_bg)
                                Glide.with(requireContext())
                                    .load(homeTabModel.icon)
                                    .into(object : CustomTarget<Drawable>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {
                                            viewBg.background = resource
                                        }
                                        // Nothing is held here to release, so clearing leaves the
                                        // last background in place.
                                        override fun onLoadCleared(placeholder: Drawable?) {}
                                    })
                            })
                        }
                        fragments.add(restoredPage(fragments.size) { TabHomeWebFragment().apply {
                            arguments = bundleOf(
                                "keyUrl" to homeTabModel.url,
                                "index" to index
                            )
                        } })
                    }
                }
            }
            // Keeps pageTabs aligned with fragments: a tab enters pageTabs only if it got both a
            // label and a page.
            if (fragments.size > pageCount) pageTabs.add(homeTabModel)
        }
        initViewPager()
    }

    private fun initViewPager() {
        val ftFragments = fragments

        binding.viewPager.adapter =
            object : FragmentStateAdapter(this) {
                // Counted live from the list, while createFragment returns the stored instance at
                // that position.
                override fun getItemCount() = fragments.size

                override fun createFragment(position: Int): Fragment {
                    return ftFragments[position]
                }
            }
        if(fragments.size>0){
            // Keeps every page attached by making the limit equal to the page count. ViewPager2
            // rejects a limit of 0, which is why the guard is needed.
            binding.viewPager.offscreenPageLimit = fragments.size
        }
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        ViewPager2Delegate.install(binding.viewPager,binding.tabLayout,false)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setTabLayoutBackground(pageTabs[position].isTransparent)
            }
        })
        // The callback is registered before this line, so moving to the default page also sets the
        // top bar color.
        binding.viewPager.currentItem =
            pageTabs.indexOfFirst { it.is_default }
    }

    /**
     * Back is offered to pages in order. any stops at the first page that returns true, so later
     * pages are not asked.
     */
    override fun onBackPressed(): Boolean {
        //判断是否有元素已消费处理了事件
        return fragments.any { it.onBackPressed() }
    }
}
