/*
 * Hosts a back button and a two-tab pager of welfare lists. The constructor array supplies one
 * fragment per page to a FragmentStateAdapter, the tab layout is tied to the pager, and the
 * starting page comes from the "index" intent extra.
 */
package com.cyvitra.zybox.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.databinding.ActivityMyWelfareLayoutBinding
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.fragment.CouponListFragment
import com.cyvitra.zybox.ui.fragment.FBListFragment

class MyWelfareActivity : BaseActivity<ActivityMyWelfareLayoutBinding>() {

    /**
     * One constructor a tab, in tab order: position 0 is CouponListFragment, position 1 is
     * FBListFragment. createFragment builds a new fragment from it each time.
     */
    private val fragments = arrayOf<() -> BaseFragment<out ViewBinding>>(
        ::CouponListFragment,
        ::FBListFragment
    )

    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this@MyWelfareActivity, true)
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this@MyWelfareActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Calls the constructor for this position, so each time the adapter asks for a
                // page it gets a new fragment instance.
                return fragments[position]()
            }
        }

        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
        // The extra is a string parsed with toInt. If it is absent, page 0 opens; "1" opens
        // FBListFragment; a non-numeric value throws NumberFormatException.
        binding.viewPager.currentItem = intent.getStringExtra("index")?.toInt() ?: 0
    }
}
