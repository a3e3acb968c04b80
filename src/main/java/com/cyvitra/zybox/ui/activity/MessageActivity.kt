/*
 * Shows a two-tab message screen: a pager whose pages are the fragment instances in fragments,
 * linked to a tab layout, and a banner above it that prompts the user to turn on notifications.
 * The banner is shown only while system notifications are off and the NOTIFY_TAG preference is
 * still true. Closing it hides the banner and stores false, so it stays hidden on later visits.
 */
package com.cyvitra.zybox.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.cyvitra.zybox.databinding.ActivityMessageLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.fragment.BBSMessageFragment
import com.cyvitra.zybox.ui.fragment.SystemMessageFragment
import com.cyvitra.zybox.util.NotificationPermissionUtil

class MessageActivity : BaseActivity<ActivityMessageLayoutBinding>() {

    companion object {
        /**
         * Preference key for the banner; a missing value reads as true, so the banner keeps
         * appearing until the user closes it once.
         */
        const val NOTIFY_TAG = "isShowNotify"
    }

    /**
     * Array order is page order: position 0 is SystemMessageFragment and position 1 is
     * BBSMessageFragment. The adapter hands back these same instances instead of creating new
     * ones.
     */
    val fragments: Array<BaseFragment<out ViewBinding>> = arrayOf(
        SystemMessageFragment(),
        BBSMessageFragment(),
    )

    override fun pageStatisticInfo(): PageStatisticInfo {
        return PageStatisticInfo("mypage_msg_list_exposure");
    }

    override fun initActivity() {
        // Checked only here, so if the user enables notifications from the banner, it stays
        // visible until initActivity runs again.
        binding.notificationLayout.visibleOrGone(!NotificationUtils.areNotificationsEnabled() && SPUtils.getInstance()
            .getBoolean(NOTIFY_TAG, true)
        )
        binding.ivNotificationClose.clickListener {
            binding.notificationLayout.gone()
            // Storing false suppresses the banner for good, even while notifications remain off.
            SPUtils.getInstance().put(NOTIFY_TAG, false)
        }

        binding.tvNotificationOpen.clickListener {
            NotificationPermissionUtil.toOpenNotification(this)
        }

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
    }

}
