/*
 * Shows the cloud phone home screen as a tab strip and a ViewPager2. Both are rebuilt from a
 * machine-list request each time the refresh layout refreshes. initFragment wires the buttons and
 * subscribes to bus events. Those handlers patch entries in the activity-scoped view model's
 * machine list, then republish it so the child pages observing that list redraw. lazyInit
 * registers the refresh handler and starts the first refresh. The response selects either two
 * empty pages with two tabs, or one list page with one tab plus an appended extra entry.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewbinding.ViewBinding
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.PageRefreshLayout
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneContainerLayoutBinding
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.cyvitra.zybox.model.MachineModifyNameInvoker
import com.cyvitra.zybox.model.MachineModifyScreenInvoker
import com.cyvitra.zybox.model.MachineModifyStateInvoker
import com.cyvitra.zybox.model.MachineRefreshInvoker
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.CloudAppUtil
import com.cyvitra.zybox.viewmodel.CloudPhoneViewModel
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.google.gson.reflect.TypeToken
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

class CloudPhoneContainerFragment : BaseFragment<FragmentCloudPhoneContainerLayoutBinding>() {

    /**
     * Scoped to the hosting activity, so the child pages created here read the same machine list
     * and isFull value.
     */
    private val viewModel: CloudPhoneViewModel by activityViewModels()

    /**
     * Pages served by the ViewPager2 adapter by position; they are cleared and refilled on each
     * successful list response, in step with the tab views.
     */
    val fragments = mutableListOf<BaseFragment<out ViewBinding>>()

    override fun initFragment() {
        setPageStatisticInfo(PageStatisticInfo("cloudphone_homepage_exposure"))
        // Links the pager and the tab strip so selecting one moves the other; the tab views
        // themselves are added later in lazyInit.
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
        binding.ivIntroduce.clickListener {
            // A second page exists only in the empty-list layout, where it is
            // MountPhoneEmptyFragment, so only then is the mount-phone buy rule opened; every
            // other case opens the cloud phone rule.
            if (binding.viewPager.currentItem == 1) {
                GlobalParameter.boxConfig?.mountPhoneConfig?.box_buy_rule?.let { scheme ->
                    SchemeManager.open(scheme)
                }
            } else {
                GlobalParameter.boxConfig?.cloudPhoneConfig?.box_buy_rule?.let { scheme ->
                    SchemeManager.open(scheme)
                }
            }
        }
        binding.ivBuy.clickListener {
            CloudEventManager.jumpCloudProductListClick(2);
            BuyCloudPhoneActivity.startBuyCloudPhoneActivity()
        }
        binding.ivService.clickListener {
            GlobalParameter.boxConfig?.customer_url?.let { scheme ->
                SchemeManager.open(
                    scheme, "我的客服", 1, 0, true
                )
            }
        }
        binding.switchLayout.clickListener {
            // Flips the shared display mode; the observer below then swaps the switch icon and
            // label to match.
            viewModel.setFull(!viewModel.isFull.value!!)
        }
        viewModel.isFull.observe(this) {
            binding.ivSwitch.setImageResource(if (it) R.drawable.icon_cloud_card else R.drawable.icon_cloud_list)
            binding.tvSwitch.text = if (it) "卡片" else "列表"
        }
        LiveBus.get(PayResultEvent::class.java).observe(ThreadMode.MAIN, busLifecycle) {
            // Only a pay result with code 0 reloads the list, after the 500 delay passed to
            // autoRefresh.
            if (it.code == 0) {
                binding.refreshLayout.autoRefresh(500)
            }
        }
        LiveBus.get(MachineModifyStateInvoker::class.java).observe(ThreadMode.MAIN, busLifecycle) { event ->
            if (event.type == 1) {
                viewModel.machineList.value?.firstOrNull {
                    event.bundle.getString("userPhoneId") == it.user_phone_id && it.type == 2
                }?.apply {
                    running_status = 0
                    type = 0
                    screenshot = ""
                }
                // Republishes the same list object, even when no entry matched, so observers are
                // notified of the in-place change.
                viewModel.setMachineList(viewModel.machineList.value)
            }
        }
        // Matches by id while skipping type 1 entries; with no match the list is still
        // republished, and the handler returns before any rename.
        LiveBus.get(MachineModifyNameInvoker::class.java).observe(ThreadMode.MAIN, busLifecycle) {
            //修改昵称
            (viewModel.machineList.value?.firstOrNull { bean ->
                it.userPhoneId == bean.user_phone_id && bean.type != 1
            } ?: run {
                viewModel.setMachineList(viewModel.machineList.value)
                return@observe
            }).apply {
                name = it.name
            }
            viewModel.setMachineList(viewModel.machineList.value)
        }
        // Follows the rename handler's pattern, copying the new screen value onto the matched
        // entry instead of the name.
        LiveBus.get(MachineModifyScreenInvoker::class.java).observe(ThreadMode.MAIN, busLifecycle) {
            //修改分辨率
            (viewModel.machineList.value?.firstOrNull { bean ->
                it.userPhoneId == bean.user_phone_id  && bean.type != 1
            } ?: run {
                viewModel.setMachineList(viewModel.machineList.value)
                return@observe
            }).apply {
                screen = it.screen
            }
            viewModel.setMachineList(viewModel.machineList.value)
        }
        LiveBus.get(MachineRefreshInvoker::class.java).observe(ThreadMode.MAIN, busLifecycle) {
            // Runs the handler registered in lazyInit, which rebuilds both tabs and pages.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // fragments stays empty until the first successful response, and index 0 is a
        // CloudPhoneListFragment only in the non-empty layout, hence the type check.
        if (fragments.isNotEmpty()) {
            if (!viewModel.machineList.value.isNullOrEmpty()) {
                fragments[0].let {
                    if (it is CloudPhoneListFragment) {
                        it.quickLaunchMachine()
                    }
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // Each refresh re-requests two configs, then fetches the machines; the failure callback
        // only ends the refresh with false, leaving the current pages in place.
        binding.refreshLayout.onRefresh {
            CloudAppUtil.requestCloudPhoneConfig(this@CloudPhoneContainerFragment, 2, null)
            CloudAppUtil.requestCloudPhoneConfig(this@CloudPhoneContainerFragment, 1, null)
            coreRequest(
                "api/services/yun_app/machine/list", hashMapOf(
                    "type" to 3
                ), { _, _ ->
                    finish(false)
                }, { result ->
                    val listApiResult = GsonUtils.getGson().fromJson<ApiResult<MutableList<CloudPhoneMachine>>>(
                        result, object : TypeToken<ApiResult<MutableList<CloudPhoneMachine>>>() {}.type
                    )
                    // Clearing both before refilling keeps the page count equal to the tab count,
                    // which the adapter relies on.
                    fragments.clear()
                    binding.tabLayout.removeAllViews()
                    // Empty result: two empty pages and two tabs with the indicator drawn, and the
                    // display-mode switch hidden.
                    if (listApiResult.data.isEmpty()) {
                        fragments.apply {
                            add(CloudPhoneEmptyFragment())
                            add(MountPhoneEmptyFragment())
                        }
                        binding.tabLayout.addView(TextView(requireContext()).apply {
                            text = "云手机"
                            gravity = Gravity.CENTER
                            setPadding(
                                15.toPx(), paddingTop, paddingRight, paddingBottom
                            )
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        })
                        binding.tabLayout.addView(TextView(requireContext()).apply {
                            text = "云挂机"
                            gravity = Gravity.CENTER
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            setPadding(
                                25.toPx(), paddingTop, paddingRight, paddingBottom
                            )
                        })
                        binding.switchLayout.gone()
                        // Publishes the empty list so observers see that no machines exist.
                        viewModel.setMachineList(
                            listApiResult.data
                        )
                        binding.tabLayout.setDrawIndicator(true)
                    } else {
                        fragments.add(CloudPhoneListFragment())
                        binding.tabLayout.addView(TextView(requireContext()).apply {
                            text = "云空间"
                            gravity = Gravity.CENTER
                            setPadding(
                                15.toPx(), paddingTop, paddingRight, paddingBottom
                            )
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        })
                        // The switch is shown only when yunapp config is present and its enable is
                        // false; a missing config hides it.
                        binding.switchLayout.visibleOrGone(YunPhoneParameter.yunPhoneConfig?.yunapp?.let {
                            !it.enable
                        } ?: false)
                        // Any non-zero running_status gives type 2, and zero gives type 0; for
                        // example, running_status 3 becomes type 2, which the stop handler above
                        // then matches.
                        listApiResult.data.forEach {
                            it.type = if (it.running_status != 0) {
                                2
                            } else {
                                0
                            }
                        }
                        // Appends one extra entry built from fixed values after the real machines;
                        // the rename and screen handlers skip entries of type 1.
                        listApiResult.data.add(
                            CloudPhoneMachine(
                                0, "-1", 0, 0, "-1", 0, "0", "", "", -1, 1
                            )
                        )
                        viewModel.setMachineList(
                            listApiResult.data
                        )
                        // With a single tab no indicator is drawn.
                        binding.tabLayout.setDrawIndicator(false)
                    }
                    binding.tabLayout.updateTabLayout()
                    // A new adapter each time makes the pager recreate its pages from the refilled
                    // list; createFragment returns the stored instances rather than building new
                    // ones.
                    binding.viewPager.adapter = object : FragmentStateAdapter(this@CloudPhoneContainerFragment) {
                        override fun getItemCount(): Int {
                            return fragments.size
                        }

                        override fun createFragment(position: Int): Fragment {
                            return fragments[position]
                        }
                    }
                    // Returns to the first tab, since the page count may have shrunk from two to
                    // one.
                    binding.viewPager.currentItem = 0
                    // Ends the refresh as successful once pages and tabs are rebuilt.
                    finish(true)
                })
        }.autoRefresh()
    }

}
