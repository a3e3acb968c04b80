/*
 * ViewPager2 adapter whose page count and pages come straight from the activity's fragments list.
 * Each position must index into that list.
 */
package com.cyvitra.zybox.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagesAdapter(val activity: TopicDetailActivity)
    : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return activity.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return activity.fragments[position]
    }
}
