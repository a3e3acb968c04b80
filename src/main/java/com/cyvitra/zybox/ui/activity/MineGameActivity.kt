/*
 * Hosts the user's game lists in a pager linked to a tab layout. When downloads are enabled there
 * are two pages, a download list and a played-games list. Otherwise only the played-games list is
 * shown. The same flag also shows or hides the download tab, and the pager opens on the second
 * page when no download tasks exist.
 */
package com.cyvitra.zybox.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.databinding.ActivityMineGameLayoutBinding
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.fragment.DownloadListFragment
import com.cyvitra.zybox.ui.fragment.GoodGamePlayFragment
import com.cyvitra.zybox.util.AppUtil

class MineGameActivity : BaseActivity<ActivityMineGameLayoutBinding>() {

    /**
     * Built when the activity is constructed, so AppUtil.isShowDownload() is read once per
     * instance. Index 1 exists only when downloads are shown.
     */
    val fragments: Array<BaseFragment<*>> =
        if (AppUtil.isShowDownload()) arrayOf(
            DownloadListFragment(), GoodGamePlayFragment()
        ) else arrayOf(
            GoodGamePlayFragment()
        )

    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)

        // Counts all tasks even when downloads are hidden. In that case the array holds one page,
        // and ViewPager2 clamps currentItem 1 to the last index, 0.
        if (XDownloadTask.allTask().isEmpty())
            binding.viewPager.currentItem = 1

        binding.tabDownload.visibleOrGone(AppUtil.isShowDownload())
    }
}
