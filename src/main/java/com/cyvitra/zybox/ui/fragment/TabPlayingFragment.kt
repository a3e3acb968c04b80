/*
 * Builds a tabbed screen from GlobalParameter.playingTabList, pairing each shown list item with
 * one tab view in tabLayout and one child page in viewPager. createHomeFragment walks the list and
 * fills tabLayout and the shared fragments list in the same order. It then calls initViewPager,
 * which binds the pager to that list and to the tabs. Each page keeps its item's list position as
 * the "index" argument, and the page callback and default-page lookup use it to read the item's
 * isTransparent and is_default flags. The whole build runs again on each PlayingTabUpdateEvent,
 * clearing the earlier tabs and pages first.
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
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabPlayingLayoutBinding
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.PlayingTabUpdateEvent
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.PlayingGameRequestManager
import com.cyvitra.zybox.yunphone.ui.fragment.CloudPhoneContainerFragment

class TabPlayingFragment : BaseFragment<FragmentTabPlayingLayoutBinding>() {

    /**
     * Pages in pager order. A position here equals the tab view's position in tabLayout, because
     * every branch that adds a page also adds exactly one tab view. The adapter, the page callback
     * and onBackPressed all read it, so it should only change inside createHomeFragment.
     */
    private val fragments = mutableListOf<BaseFragment<out ViewBinding>>()

    override fun initFragment() {
        // Tabs are built only when this event arrives, since initFragment does not build them
        // itself, so the pager stays empty until the event is received.
        receiveEvent<PlayingTabUpdateEvent> {
            createHomeFragment("playingTabUpdateEvent")
        }
        receiveEvent<LoginEvent> {
            if (it.success) {
                // After a successful login the request is made with this fragment passed in. The
                // result callback is empty, so nothing here reacts to the result.
                PlayingGameRequestManager.requestPlayingGameWelfare(this@TabPlayingFragment, true) { }
            }
        }
        binding.tabLayout.configTabLayoutConfig {
            // Forwards the tab selection to the pager delegate so that tapping a tab moves the
            // pager. selectIndexList.first() is the selected tab, which is also the page position
            // because tabs and pages share order.
            onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromClick ->
                tabLayout._viewPagerDelegate?.onSetCurrentItem(
                    fromIndex,
                    selectIndexList.first(),
                    reselect,
                    fromClick
                ) //需要在此通知

                if (fromClick && !reselect) {
                    selectIndexList.first()
                }
            }
        }
    }

    /**
     * Makes the top bar transparent or white. onPageSelected calls it with the current item's
     * isTransparent flag.
     */
    private fun setTabLayoutBackground(isTransparent: Boolean) {
        binding.topLayout.setBackgroundColor(
            ColorUtils.getColor(
                if (isTransparent) {
                    R.color.transparent
                } else {
                    R.color.white
                }
            )
        )
    }

    /**
     * Rebuilds every tab and page from the current list. An item whose type matches no branch gets
     * neither a tab nor a page, and neither does a "web" item when AppUtil.isShowDownload()
     * returns false. Later page positions then fall below their list index: with list [web,
     * client_cloud] and web hidden, the cloud page sits at position 0 but carries index 1.
     */
    private fun createHomeFragment(from: String = "init") {
        // Clearing both keeps tab views and pages aligned one to one.
        fragments.clear()
        binding.tabLayout.removeAllViews()

        val list = GlobalParameter.playingTabList

        list.forEachIndexed { index, item ->


            when (item.type) {
                "client_trends" -> {
                    // The flag is set on the shared list item and read back later through the
                    // page's "index" argument.
                    item.isTransparent = true
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        gravity = Gravity.CENTER
                        this.text = item.name
                    })
                    fragments.add(TabMainTrendsFragment().apply {
                        arguments = bundleOf("index" to index)
                    })
                }
                "client_cloud" -> {
                    item.isTransparent = true
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        gravity = Gravity.CENTER
                        this.text = item.name
                    })
                    fragments.add(CloudPhoneContainerFragment().apply {
                        arguments = bundleOf("index" to index)
                    })
                }
                "web" -> {
                    if (AppUtil.isShowDownload()) {
                        item.isTransparent = false
                        val ico = item.icon
                        if (ico.isNullOrBlank()) {
                            binding.tabLayout.addView(TextView(requireContext()).apply {
                                this.text = item.name
                                this.gravity = Gravity.CENTER
                            })
                        } else {
                            // With an icon, the tab shows the inflated image layout and Glide
                            // loads the icon into view_bg's background. The item name is not shown
                            // in this case.
                            binding.tabLayout.addView(
                                ViewUtils.layoutId2View(R.layout.tab_home_image_view).apply {
                                    val viewBg: View = findViewById(R.id.view_bg)
                                    Glide.with(requireContext()).load(item.icon)
                                        .into(object : CustomTarget<Drawable?>() {
                                            override fun onResourceReady(
                                                resource: Drawable,
                                                transition: Transition<in Drawable?>?,
                                            ) {
                                                viewBg.background = resource
                                            }

                                            // The drawable is not held anywhere else, so there is
                                            // nothing to release when the load is cleared.
                                            override fun onLoadCleared(placeholder: Drawable?) {
                                            }
                                        })
                                }
                            )
                        }

                        // The web page receives the item's url under "keyUrl" along with its list
                        // index.
                        fragments.add(TabHomeWebFragment().apply {
                            this.arguments = bundleOf("keyUrl" to item.url, "index" to index)
                        })
                    }
                }
                "client_welfare" -> {
                    item.isTransparent = true
                    binding.tabLayout.addView(TextView(requireContext()).apply {
                        this.text = item.name
                        this.gravity = Gravity.CENTER
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_gift, 0, 0, 0)

                        this.compoundDrawablePadding = -10;

                    })
                    fragments.add(TabPlayingWelfareFragment().apply {
                        arguments = bundleOf("index" to index)
                    })
                }
            }
        }

        // Runs after the loop so the adapter sees the finished list.
        initViewPager()
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            // A new adapter is made on each rebuild. createFragment hands back the instances
            // already in fragments rather than making new ones.
            adapter = object : FragmentStateAdapter(this@TabPlayingFragment) {
                override fun getItemCount(): Int = fragments.size

                override fun createFragment(position: Int): Fragment = fragments[position]
            }
            // Keeps every page alive off screen. ViewPager2 rejects a limit of 0, so with no pages
            // the limit is left as it was.
            if (fragments.size > 0) {
                offscreenPageLimit = fragments.size
            }

            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            ViewPager2Delegate.install(binding.viewPager, binding.tabLayout, false)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Last selected position, kept so onPageScrollStateChanged knows which page the
                // scroll settled on.
                var currentPage = 0
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    // A skipped item has no page, so the page's "index" argument names its item.
                    setTabLayoutBackground(GlobalParameter.playingTabList[fragments[position].requireArguments().getInt("index")].isTransparent)
                    val tabFragment = fragments[currentPage]
                    if (tabFragment is CloudPhoneContainerFragment) {
                        if (tabFragment.isResumed) {
                            tabFragment.binding.refreshLayout.refresh()
                        }

                    }
                }

                // When a scroll comes to rest on a cloud container page that is resumed, that
                // page's list is refreshed.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    val tabFragment = fragments[currentPage]
                    if (tabFragment is CloudPhoneContainerFragment) {
                        if (state == ViewPager2.SCROLL_STATE_IDLE && tabFragment.isResumed) {
                            tabFragment.binding.refreshLayout.refresh()
                        }
                    }
                }
            })
        }

        // The default page is found through each page's item, since a skipped "web" item or an
        // item of unknown type has no page. indexOfFirst returns -1 when no shown item has
        // is_default set.
        val index = fragments.indexOfFirst {
            GlobalParameter.playingTabList[it.requireArguments().getInt("index")].is_default
        }
        // ViewPager2 clamps the item into range, so -1 lands on the first page. With no pages the
        // call does nothing.
        binding.viewPager.setCurrentItem(index)
    }

    /**
     * Offers the back press to each page in pager order. The first page that handles it stops the
     * loop, and the press counts as handled. With no pages, or when no page handles it, this
     * returns false.
     */
    override fun onBackPressed(): Boolean {
        fragments.forEach {
            if (it.onBackPressed()) {
                return true
            }
        }

        return false
    }
}
