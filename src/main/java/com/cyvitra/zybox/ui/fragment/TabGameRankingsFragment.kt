/*
 * Builds a ranking screen whose tabs come from the "api/game/rank" request: each returned rank
 * entry becomes one tab title and one TabCategoryRankFragment page in a ViewPager2 linked to the
 * tab layout. Data loads once at init and again on every RefreshRankEvent, and each load rebuilds
 * tabList, then the fragment list, then the adapter, in that order. A HomeTabSwitchEvent jumps the
 * pager to the tab with a matching type, and the selected page's isTransparent flag sets the top
 * bar background.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.Gravity
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenvono.libx.HttpX
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.drake.channel.ChannelScope
import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabGameRankingsLayoutBinding
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.HomeTabSwitchEvent
import com.cyvitra.zybox.model.RankListDataModel
import com.cyvitra.zybox.model.RefreshRankEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class TabGameRankingsFragment : BaseFragment<FragmentTabGameRankingsLayoutBinding>() {

    /**
     * Pages handed to the adapter by position; refilled on every rebuild, so its order matches
     * tabList.
     */
    private val fragments = mutableListOf<BaseFragment<out ViewBinding>>()

    //tab列表
    private var tabList: List<HomeTabModel>? = null

    /**
     * Held so a rebuild can unregister the previous callback before registering a new one;
     * otherwise callbacks would accumulate across reloads.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun initFragment() {
        ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
            // The subscription ends at ON_DESTROY; a null tabList sends the pager to position 0.
            broadcastChannel.openSubscription().consumeEach { event ->
                when (val single = event.event) {
                    is HomeTabSwitchEvent -> {
                        //tab切换
                        binding.viewPager.setCurrentItem(
                            tabList?.indexOfFirst { it.type == single.type } ?: 0,
                            false
                        )
                    }
                }
            }
        }

        ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
            // Separate subscription so any RefreshRankEvent triggers a full reload and rebuild.
            broadcastChannel.openSubscription().consumeEach { event ->
                when (event.event) {
                    is RefreshRankEvent -> {
                        loadData()
                    }
                }
            }
        }
        // Initial load; nothing is shown until the request succeeds.
        loadData()
    }

    /**
     * Picks the top bar colour for the selected page: transparent when the flag is true, white
     * otherwise.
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

    //创建排行分类fragment
    private fun createHomeFragment() {
        // Cleared first because loadData can run many times and would otherwise append duplicate
        // tabs and pages.
        fragments.clear()
        binding.tabLayout.removeAllViews()
        tabList?.forEachIndexed { index, homeTabModel ->
            homeTabModel.isTransparent = true
            binding.tabLayout.addView(TextView(requireContext()).apply {
                text = homeTabModel.name
                gravity = Gravity.CENTER
            })
            fragments.add(TabCategoryRankFragment().apply {
                // The index argument is the tab's position in tabList.
                arguments = bundleOf("title" to homeTabModel.name, "index" to index)
            })
        }
        initViewPager()
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager() {
        // A new adapter on each rebuild; createFragment returns the prebuilt instance instead of
        // creating one.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@TabGameRankingsFragment) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

        }

        if (fragments.size > 0) {
            // Keeps one page on each side of the current page alive.
            binding.viewPager.offscreenPageLimit = 1
        }
        binding.viewPager.apply {
            //设置viewpager填充方向0-水平，1-垂直
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Swiping is disabled, so pages change only through the tab layout or setCurrentItem.
            binding.viewPager.isUserInputEnabled = false
            //viewpager2绑定tablayout动画切换
            ViewPager2Delegate.install(binding.viewPager, binding.tabLayout, false)
        }
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position indexes tabList directly, which works because fragments and tabList are
                // built from the same list.
                setTabLayoutBackground(tabList!![position].isTransparent)
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
        //初始化页面选项
        binding.viewPager.setCurrentItem(
            tabList?.indexOfFirst { it.is_default } ?: 0,
        )
    }

    /**
     * 拦截物理返回键
     */
    override fun onBackPressed(): Boolean {
        // Offers the back press to each page in order; the first page that returns true consumes
        // it.
        for (fragment in fragments) {
            if (fragment.onBackPressed()) {
                return true
            }
        }
        return false
    }

    private fun loadData() {
        AFApiCore.boxRequest(
            "api/game/rank", ParamsX.on()
                .put("desc", "active")
                .map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(json: String) {
                    var result = GsonUtils.getGson().fromJson<ApiResult<RankListDataModel>>(
                        json,
                        object : TypeToken<ApiResult<RankListDataModel>>() {}.type
                    )
                    // A null result or a nonzero code is ignored, leaving any existing tabs in
                    // place.
                    if (result == null || result.code != 0) {
                        return
                    }

                    if (result.data.list.isNullOrEmpty()) {
                        return
                    }
                    // Stored globally before the tabs are derived from it.
                    GlobalParameter.rankListDataModel = result.data

                    // For three ranks titled A, B, C this gives three models with indices 0, 1, 2,
                    // each title used twice, and index == 0 passing true for the first entry only.
                    tabList = GlobalParameter.rankListDataModel?.list?.mapIndexed { index, rank ->
                        HomeTabModel(
                            index,
                            rank.title,
                            rank.title,
                            "",
                            index == 0,
                            null,
                            true
                        )
                    } ?: emptyList()

                    createHomeFragment()
                }

                // Errors are ignored; the current tabs stay as they were.
                override fun onError(code: Int, msg: String?) {
                }
            })
        )
    }
}
