package com.cyvitra.zybox.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ThreadViewPagerAdapter(
    fragment: TabHomeWelfareFragment,
    private val threadListFragments: List<TabHomeThreadFragment>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = threadListFragments.size
    /**
     * Each position returns the list's existing instance; item count and page order follow
     * threadListFragments.
     */
    override fun createFragment(position: Int): Fragment = threadListFragments[position]
}
