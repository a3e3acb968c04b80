package com.cyvitra.zybox.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ThreadViewPagerAdapter(
    fragment: TabHomeWelfareFragment,
    private val threadListFragments: List<TabHomeThreadFragment>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = threadListFragments.size
    /**
     * Each call returns a new fragment with a copy of that position's arguments, as the state
     * adapter requires; item count and page order follow threadListFragments.
     */
    override fun createFragment(position: Int): Fragment =
        TabHomeThreadFragment().apply { arguments = threadListFragments[position].arguments?.let { Bundle(it) } }
}
