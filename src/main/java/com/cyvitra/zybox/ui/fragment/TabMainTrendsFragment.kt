/*
 * Builds a horizontally swiping pager from a fixed two-entry tab list. initFragment registers a
 * handler for tab-switch events and fills tabList, then createHomeFragment adds one TextView tab
 * and one page fragment per known tab type before initViewPager wires up the adapter, the tab
 * delegate and the page callback. The tabList and fragments lists are read by position together,
 * so their indexes stay aligned only while every tab type adds exactly one page.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.Gravity
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ColorUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabMainTrendsLayoutBinding
import com.cyvitra.zybox.ktx.restoredPage
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.HomeTabSwitchEvent
import com.cyvitra.zybox.ui.base.BaseFragment

class TabMainTrendsFragment :
    BaseFragment<FragmentTabMainTrendsLayoutBinding>() {

  /**
   * Pages in tab order; the adapter, the page callback and the back handling all read from this
   * list.
   */
  private var fragments: MutableList<BaseFragment<out ViewBinding>> = mutableListOf()
  private var tabList: List<HomeTabModel>? = null

  override fun initFragment() {
    // Switch to the tab whose type matches the event
    receiveEvent<HomeTabSwitchEvent> { event ->
      binding.viewPager.setCurrentItem(
        tabList?.indexOfFirst { tab -> tab.type == event.type } ?: 0, false)
    }
    tabList = listOf(
        HomeTabModel(0, "资讯", "news", "", true, null, true),
        HomeTabModel(1, "抖音", "live", "", false, null, true)
    )
    createHomeFragment()
  }


  private fun setTabLayoutBackground(isTransparent: Boolean) {
    binding.topLayout.setBackgroundColor(ColorUtils.getColor(if (isTransparent) R.color.transparent else R.color.white))
  }

  /**
   * The index stored in each page's arguments is the tab's position in tabList, while restoredPage
   * receives fragments.size, the slot that page will occupy.
   */
  private fun createHomeFragment() {
    this.tabList?.forEachIndexed { index, homeTabModel ->
      when (homeTabModel.type) {
        "news" -> {
          // Both known types mark their tab transparent, so the top bar is transparent on either
          // page.
          homeTabModel.isTransparent = true
          binding.tabLayout.addView(
              TextView(requireContext()).apply {
                text = homeTabModel.name
                gravity = Gravity.CENTER
              })
          fragments.add(restoredPage(fragments.size) { TabTrendsNewsFragment().apply {
            arguments = bundleOf("index" to index)
          } })
        }

        "live" -> {
          homeTabModel.isTransparent = true
          binding.tabLayout.addView(TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = homeTabModel.name
          })
          fragments.add(restoredPage(fragments.size) { TabTrendsLiveFragment().apply {
            arguments = bundleOf("index" to index)
          } })
        }
      }
    }
    initViewPager()
  }

  private fun initViewPager() {
    val list = fragments
    binding.viewPager.adapter = object : FragmentStateAdapter(this@TabMainTrendsFragment) {
      override fun getItemCount(): Int {
        return list.size
      }

      override fun createFragment(position: Int): Fragment {
        return list[position]
      }
    }
    // ViewPager2 rejects an offscreen limit of zero, which is why an empty list is skipped here.
    if (fragments.size > 0) {
      binding.viewPager.offscreenPageLimit = fragments.size
    }
    with(binding.viewPager) {
      orientation = ViewPager2.ORIENTATION_HORIZONTAL
      binding.viewPager.offscreenPageLimit = fragments.size
      ViewPager2Delegate.install(this, binding.tabLayout, false)
      binding.viewPager.registerOnPageChangeCallback(object :
          ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          // Colours the top bar from the selected tab's flag; with position 1 and the tabs above,
          // this reads the second entry and picks transparent.
          setTabLayoutBackground(tabList!![position].isTransparent)
          val f = fragments[position]
          // The selected page is refreshed only when it is already resumed.
          if (f is TabTrendsNewsFragment) {
            if (f.isResumed) {
              f.binding.refreshLayout.refresh()
            }
          } else if (f is TabTrendsLiveFragment) {
            if (f.isResumed) {
              f.binding.refreshLayout.refresh()
            }
          }
        }
      })
      // The start page is the first tab flagged is_default; the elvis applies only when tabList is
      // null.
      val position = tabList?.indexOfFirst { it.is_default } ?: 0
      return setCurrentItem(position)
    }
  }

  override fun onBackPressed(): Boolean {
    // Pages are asked in list order, and the first one that handles back stops the loop; false
    // means no page handled it.
    fragments.forEach {
      if (it.onBackPressed()) {
        return true
      }
    }
    return false
  }
}
