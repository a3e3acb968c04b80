/*
 * Shows the user's cloud phone machines either as a gallery banner or as a two-column grid,
 * switching on the activity-scoped view model's isFull flag. Both views bind every machine through
 * cloudPhoneInvoker, which picks the visible parts by machine type, runs a per-second countdown
 * toward end_ts and wires clicks through clickPhoneItem. Each new machineList value cancels the
 * children of the fragment's lifecycleScope, hands the list to both views and then runs
 * quickLaunchMachine once. launchGames records currentData, which requestScreenshot reads when a
 * bus event of type 0 arrives; a successful screenshot request refetches that machine, marks it as
 * type 2 with its new screenshot and republishes the list, which rebinds every item.
 */
package com.cyvitra.zybox.ui.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.signature.ObjectKey
import com.zallevan.client.api.CloudAppClient
import com.zallevan.client.api.IRequestListener
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneListLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudAppListLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.setHtmlText
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.timerFlow
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.cyvitra.zybox.model.MachineModifyStateInvoker
import com.cyvitra.zybox.ui.adapter.CloudPhoneHolder
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.CloudMoreOperationDialog
import com.cyvitra.zybox.ui.dialog.CloudSelectGameDialog
import com.cyvitra.zybox.ui.dialog.MessageBottomDialog
import com.cyvitra.zybox.util.CloudAppUtil
import com.cyvitra.zybox.viewmodel.CloudPhoneViewModel
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import kotlinx.coroutines.cancelChildren
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

class CloudPhoneListFragment : BaseFragment<FragmentCloudPhoneListLayoutBinding>() {

    /**
     * Scoped to the activity, so isFull and machineList are shared with the activity and any other
     * fragment using the same view model.
     */
    private val viewModel: CloudPhoneViewModel by activityViewModels()
    /**
     * Set only by launchGames; requestScreenshot does nothing while it is null, so no screenshot
     * is requested before a machine has been launched from this fragment.
     */
    private var currentData: CloudPhoneMachine? = null

    // The machine each item view was last bound to, so a countdown started for an earlier bind
    // leaves the view alone.
    private val boundMachines = java.util.WeakHashMap<View, CloudPhoneMachine>()


    /**
     * Looks views up by id on binding.root instead of through a typed binding, so the banner's
     * full layout and the grid's list layout can share it as long as both hold these ids; any
     * missing id throws through the non-null assertion.
     */
    val cloudPhoneInvoker = { binding: ViewBinding, data: CloudPhoneMachine ->
        val mountTime = data.item_type.let {
            val ets = data.end_ts * 1000
            if (it == 2) ets - 60 * 60 * 1000 else ets
        }
        val warnDays = TimeUtils.getTimeSpanByNow(mountTime, TimeConstants.DAY)
        val tvType = binding.root.findViewById<TextView>(R.id.tv_type)!!
        val ivIcon = binding.root.findViewById<ImageView>(R.id.iv_icon)!!
        val ivScreenshot = binding.root.findViewById<ImageView>(R.id.iv_screenshot)!!
        val llTopLayout = binding.root.findViewById<LinearLayout>(R.id.ll_top_layout)!!
        val renewalLayout = binding.root.findViewById<ConstraintLayout>(R.id.renewal_layout)!!
        val tvDesc = binding.root.findViewById<TextView>(R.id.tv_desc)!!
        val ivAdd = binding.root.findViewById<ImageView>(R.id.iv_add)!!
        val tvWarning = binding.root.findViewById<TextView>(R.id.tv_warning)!!
        val llRenewal = binding.root.findViewById<LinearLayout>(R.id.ll_renewal)!!
        val timeLayout = binding.root.findViewById<ConstraintLayout>(R.id.time_layout)!!
        val tvTime = binding.root.findViewById<TextView>(R.id.tv_time)!!
        boundMachines[binding.root] = data

        tvType.text = data.name
        val iconRes = CloudAppUtil.getCloudPhoneIcon(data.item_type, data.is_high)

        ivIcon.setImageResource(iconRes)
        when (data.type) {
            // Type 0 with item_type 2 shows a placeholder screenshot; other type 0 machines show
            // the select-game prompt instead.
            0 -> {
                if (data.item_type == 2) {
                    ivScreenshot.setImageResource(R.mipmap.bg_cloud_phone_init)
                    visibleViews(tvType, ivScreenshot, llTopLayout)
                    goneViews(tvDesc, ivAdd)
                } else {
                    tvDesc.text = StringUtils.getString(R.string.please_select_your_game)
                    visibleViews(tvDesc, ivAdd, tvType, llTopLayout)
                    goneViews(ivScreenshot)
                }
            }

            // Type 1 hides the name, top bar and screenshot and shows only the buy-a-device
            // prompt.
            1 -> {
                tvDesc.text = StringUtils.getString(R.string.buy_a_new_device)
                visibleViews(tvDesc, ivAdd)
                goneViews(ivScreenshot, tvType, llTopLayout)

            }

            2 -> {
                goneViews(tvDesc, ivAdd)
                visibleViews(ivScreenshot, tvType, llTopLayout)
                // A signature that changes on every bind keeps Glide from reusing a cached image,
                // so the current screenshot is fetched each time; the image is rotated 90 degrees
                // unless direction is "2".
                ivScreenshot.load(
                    data.screenshot, signature = ObjectKey(TimeUtils.getNowMills()),
                    rotateRotationAngle = if (data.direction == "2") null else 90f
                )
            }
        }

        if (data.type == 1) {
            // Type 1 items get no countdown and no renewal or time layout, only the purchase
            // click.
            renewalLayout.gone()
            timeLayout.gone()
            clickPhoneItem(data, binding.root)

        } else {
            // Counts the seconds left to end_ts itself, not mountTime; both callbacks first check
            // that the view is still bound to this same machine, so a countdown from an earlier
            // bind of a reused view leaves it alone.
            timerFlow(TimeUtils.getTimeSpanByNow(data.end_ts * 1000, TimeConstants.SEC), onEach = {
                if (boundMachines[binding.root] !== data) return@timerFlow
                var remain = TimeUtils.getFitTimeSpanByNow(
                    data.end_ts * 1000 - if (data.item_type == 2) 60 * 60 * 1000 else 0,
                    3
                )
                if (remain.isNullOrBlank()) {
                    remain = TimeUtils.getFitTimeSpanByNow(
                        data.end_ts * 1000 - if (data.item_type == 2) 60 * 60 * 1000 else 0,
                        4
                    )
                }

                if (warnDays < 3) {
                    // For item_type 2, the final hour before end_ts counts as expired: the warning
                    // shows the time until end_ts, when data is cleared, and launching is
                    // disabled.
                    if (data.item_type == 2) {
                        if ((data.end_ts * 1000 - System.currentTimeMillis()) <= 60 * 60 * 1000) {
                            SpanUtils.with(tvWarning)
                                .appendLine("设备已过期 ")
                                .setForegroundColor(ColorUtils.string2Int("#F8F9FE"))
                                .appendLine(TimeUtils.getFitTimeSpanByNow(data.end_ts * 1000, 3).ifBlank {
                                    TimeUtils.getFitTimeSpanByNow(data.end_ts * 1000, 4)
                                })
                                .setForegroundColor(ColorUtils.string2Int("#EF5030"))
                                .appendLine(" 之后数据将被清空")
                                .setForegroundColor(ColorUtils.string2Int("#F8F9FE"))
                                .create()
                            clickPhoneItem(data, binding.root, false)
                        } else {
                            SpanUtils.with(tvWarning)
                                .appendLine("$remain ")
                                .setForegroundColor(ColorUtils.string2Int("#EF5030"))
                                .appendLine("后设备将过期")
                                .setForegroundColor(ColorUtils.string2Int("#F8F9FE"))
                                .create()
                            clickPhoneItem(data, binding.root)
                        }
                    } else {
                        SpanUtils.with(tvWarning)
                            .appendLine("$remain ")
                            .setForegroundColor(ColorUtils.string2Int("#EF5030"))
                            .appendLine("后设备将过期")
                            .setForegroundColor(ColorUtils.string2Int("#F8F9FE"))
                            .create()
                        clickPhoneItem(data, binding.root)
                    }
                    // Listeners are reassigned on every tick, so the latest branch decides what a
                    // tap does.
                    llRenewal.clickListener {
                        CloudAppUtil.cloudRenewal(requireActivity(), data)
                    }
                    llRenewal.visible()
                    renewalLayout.visible()
                    timeLayout.gone()
                } else {
                    // With three or more days left the plain remaining time is shown and tapping
                    // it opens the more-operations dialog.
                    timeLayout.visible()
                    renewalLayout.gone()
                    clickPhoneItem(data, binding.root)
                    tvTime.text = remain
                    timeLayout.clickListener {
                        XPopup.Builder(requireActivity())
                            .asCustom(CloudMoreOperationDialog(requireActivity(), data))
                            .show()
                    }
                }
            }, onCompletion = {
                if (boundMachines[binding.root] !== data) return@timerFlow
                if (it == null) {
                    // Only machines that were near expiry at bind time are shown as expired here,
                    // with the renewal button hidden and launching disabled; if warnDays was 3 or
                    // more at bind, the item keeps the time layout and stays launchable.
                    if (warnDays < 3) {
                        SpanUtils.with(tvWarning)
                            .append("设备已过期")
                            .setForegroundColor(ColorUtils.string2Int("#F8F9FE"))
                            .create()
                        llRenewal.gone()
                        renewalLayout.visible()
                        timeLayout.gone()
                        clickPhoneItem(data, binding.root, false)
                    } else {
                        timeLayout.visible()
                        renewalLayout.gone()
                        clickPhoneItem(data, binding.root)
                    }
                } else {
                    // A non-null value restores the time layout with launching enabled.
                    timeLayout.visible()
                    renewalLayout.gone()
                    clickPhoneItem(data, binding.root)
                }
            })
        }
    }

    override fun initFragment() {
        // The adapter starts empty and only receives data in the machineList observer.
        binding.phoneBanner.addBannerLifecycleObserver(this)
            .setAdapter(object : BannerAdapter<CloudPhoneMachine, CloudPhoneHolder>(emptyList()) {
                override fun onCreateHolder(parent: ViewGroup, viewType: Int) = CloudPhoneHolder(BannerUtils.getView(parent, R.layout.item_cloud_app_full_layout))
                override fun onBindView(holder: CloudPhoneHolder, data: CloudPhoneMachine, position: Int, size: Int) { cloudPhoneInvoker(holder.binding, data) }
            })
            .setBannerGalleryEffect(5, 20, 1.0f)
            .setIndicator(binding.indicator, false)

        binding.phoneList.grid(2).divider(R.drawable.shape_item_divider_15_transparent, DividerOrientation.GRID)
            .setup {
                addType<CloudPhoneMachine>(R.layout.item_cloud_app_list_layout)
                onBind {
                    // Grid holders are not recycled, so each bind works on a view whose earlier
                    // countdown is ignored through boundMachines.
                    setIsRecyclable(false)
                    cloudPhoneInvoker(getBinding<ItemCloudAppListLayoutBinding>(), getModel())
                }
            }

        // Only events of type 0 are handled; their bundle carries the credentials needed for a
        // screenshot of currentData.
        LiveBus.get(MachineModifyStateInvoker::class.java).observe(ThreadMode.MAIN, busLifecycle) {
            when (it.type) {
                0 -> requestScreenshot(
                    it.bundle.getString("accessToken"),
                    it.bundle.getString("secretKey")
                )


            }
        }

        viewModel.isFull.observe(this) {
            if (it) {
                visibleViews(binding.phoneBanner, binding.indicatorContainer)
                goneViews(binding.phoneList)
            } else {
                goneViews(binding.phoneBanner, binding.indicatorContainer)
                visibleViews(binding.phoneList)
            }
        }

        viewModel.machineList
            .observe(this) {
                // The maintenance notice is shown when yunapp.enable is true and hidden when it is
                // false; with no config or no yunapp it keeps its previous visibility.
                YunPhoneParameter.yunPhoneConfig?.run {
                    if (this.yunapp != null) {
                        if (this.yunapp?.enable == true) {
                            binding.maintenanceLayout.tvTitle.text = this.yunapp?.title
                            binding.maintenanceLayout.tvContent.movementMethod =
                                ScrollingMovementMethod.getInstance();
                            binding.maintenanceLayout.tvContent.setHtmlText(this.yunapp?.content)
                            binding.maintenanceLayout.root.visible()
                        } else {
                            binding.maintenanceLayout.root.gone()
                        }

                    }
                }

                // Cancels every coroutine currently running under the fragment's lifecycleScope
                // before the views are given the new list.
                this.lifecycleScope.coroutineContext.cancelChildren()

                binding.phoneBanner.adapter.setDatas(it)
                binding.phoneList.models = it
                // Runs after both views have the list, so a pending quick launch searches the
                // current machines.
                quickLaunchMachine()
            }
    }

    // 点击事件
    private fun clickPhoneItem(
        data: CloudPhoneMachine, view: View, enable: Boolean = true,
    ) {
        // A disabled item answers a tap only with the expired message; its long-press listener
        // stays as the earlier bind left it.
        if (!enable) {
            view.clickListener {
                showCenterMessage("设备已过期，无法启动")
            }
            return
        }

        when (data.type) {
            0 -> {
                if (data.item_type == 2) {
                    view.clickListener {
                        launchGames(data)
                    }
                } else {
                    view.clickListener {
                        selectGame(data)
                    }
                }
                // Long press on a type 0 machine opens a sheet with its device information.
                view.setOnLongClickListener {
                    XPopup.Builder(requireActivity()).asCustom(
                        MessageBottomDialog(
                            requireActivity(),
                            CloudAppUtil.convertCloudInfo(data),
                            StringUtils.getString(R.string.device_information)
                        )
                    ).show()
                    true
                }
            }

            2 -> {

                view.clickListener {
                    launchGames(data)
                }
                view.setOnLongClickListener {
                    XPopup.Builder(requireActivity()).asCustom(
                        MessageBottomDialog(
                            requireActivity(),
                            CloudAppUtil.convertCloudInfo(data),
                            StringUtils.getString(R.string.device_information)
                        )
                    ).show()
                    true
                }

            }

            1 -> {
                view.clickListener {
                    CloudEventManager.jumpCloudProductListClick(3)
                    CloudAppUtil.buyCloudAgain()
                }
                // Type 1 items lose any long-press listener a reused view carried from an earlier
                // bind.
                view.setOnLongClickListener(null)
            }
        }

    }

    /**
     * Opens the game picker; the chosen game is mounted on this machine with a loading dialog
     * shown until subInvoker runs.
     */
    private fun selectGame(data: CloudPhoneMachine) {
        val dialog = XPopup.Builder(requireActivity())
            .enableDrag(true)
            .asCustom(CloudSelectGameDialog(requireActivity()) {
                showLoadingDialog()
                CloudAppUtil.launchMountCloudGame(
                    requireActivity(), it.project_id,
                    it.package_id
                    , subInvoker = {
                        dismissLoadingDialog()
                    }, machineInvoker = { sub ->
                        data.apply {
                            `package` = it.pkg
                            direction = it.direction
                        }
                        launchGames(data, sub.subtoken)
                    })
            })

        dialog.show()
    }

    /**
     * Records the machine as currentData so a later screenshot event refers to it, then hands it
     * to CloudAppUtil with an optional token.
     */
    fun launchGames(data: CloudPhoneMachine, token: String? = null) {

        currentData = data
        // For item_type 2 the package is replaced on the shared machine object by the configured
        // cloud phone package, or "qcom.android" when none is configured.
        if (data.item_type == 2) {
            this.currentData?.apply {
                `package` =
                    GlobalParameter.boxConfig?.cloudPhoneConfig?.`package` ?: "qcom.android"

            }
        }
        CloudAppUtil.launchCloudGame(
            requireActivity(),
            token,
            data
        )
    }

    /**
     * Returns without a request when there is no current machine, either credential is null or
     * blank, or no upload URL is configured.
     */
    private fun requestScreenshot(accessToken: String?, secretKey: String?) {
        if (this@CloudPhoneListFragment.currentData == null) return
        if (accessToken.isNullOrBlank() || secretKey.isNullOrBlank()) {
            return
        }

        if (GlobalParameter.boxConfig?.cloudPhoneConfig?.upload_url.isNullOrBlank()) {
            return
        }

        // Fills the URL placeholders, using empty strings when the user or user_phone_id is
        // missing. Example: ".../__UCID/__USER_PHONE_ID" with ucid "u1" and id "p9" becomes
        // ".../u1/p9".
        val upload_url =
            GlobalParameter.boxConfig?.cloudPhoneConfig?.upload_url?.run {
                this.replace(
                    "__UCID",
                    UserManager.getLoginUser()?.ucid ?: ""
                ).replace("__USER_PHONE_ID", this@CloudPhoneListFragment.currentData?.user_phone_id ?: "")
            }
        LogUtils.iTag(
            "CLOUD_SCREENSHOT",
            "游戏截图url:${upload_url}"
        )
        val sendJson: Bundle? = bundleOf(
            "pkgName" to this.currentData?.`package`,
            "accessToken" to accessToken,
            "secretKey" to secretKey,
            "userId" to (UserManager.getLoginUser()?.ucid),
            "userPhoneId" to (this.currentData?.user_phone_id),
            "screenshot_callback_url" to upload_url,
            "compress" to true
        )
        // On success the machine's details are fetched again to pick up the new screenshot; errors
        // are only logged.
        CloudAppClient.notifyScreenshot(sendJson, object : IRequestListener {
            override fun onSuccess(response: String) {
                LogUtils.iTag(this@CloudPhoneListFragment.javaClass.name, "requestScreenshot onSuccess == ${response}")

                this@CloudPhoneListFragment.coreRequest(
                    "api/services/yun_app/machine/info",
                    hashMapOf("user_phone_id" to this@CloudPhoneListFragment.currentData?.user_phone_id),
                    onResult = {
                        val result: ApiResult<CloudPhoneMachine> = GsonUtils.getGson().fromJson(
                            it,
                            object : TypeToken<ApiResult<CloudPhoneMachine>>() {}.type
                        )
                        if (result.code == 0) {

                            this@CloudPhoneListFragment.viewModel.machineList.value?.forEach {machine ->
                                if (machine.user_phone_id == result.data.user_phone_id) {
                                    // Matching machines of type 1 are not changed; any other type
                                    // becomes 2 so the screenshot view is used.
                                    if (machine.type != 1) {
                                        machine.apply {
                                            type = 2
                                            screenshot = result.data.screenshot
                                        }
                                    }
                                }

                            }
                            // Republishes the same list object so observers run again, which
                            // cancels countdowns, rebinds both views and calls quickLaunchMachine.
                            this@CloudPhoneListFragment.viewModel.setMachineList(
                                this@CloudPhoneListFragment.viewModel.machineList.value
                            )
                        }
                    })

            }

            override fun onError(message: String?) {
                LogUtils.iTag(
                    this@CloudPhoneListFragment.javaClass.name,
                    String.format(
                        "requestScreenshot onError message is %s",
                        message
                    )
                )
            }
        })


    }

    // 全自动启动游戏
    fun quickLaunchMachine() {
        // Consumes a pending quick-launch request at most once; it is cleared at the end even when
        // the list was empty, so it never waits for a later list.
        if (YunPhoneParameter.quickLaunchCloudModel != null) {
            if (!this.viewModel.machineList.value.isNullOrEmpty()
            ) {
                // cloudPhoneType 1 takes the first item_type 1 machine of type 2 whose
                // running_status is not 0, and refuses it once end_ts has passed.
                if (YunPhoneParameter.quickLaunchCloudModel?.cloudPhoneType == 1) {
                    val machine =
                        this@CloudPhoneListFragment.viewModel.machineList.value!!
                            .find {
                                it.item_type == 1 && it.type == 2 && it.running_status != 0
                            }
                    if (machine != null) {
                        if (System.currentTimeMillis() > machine.end_ts * 1000) {
                            showCenterMessage("设备已过期，无法启动")
                        } else {
                            launchGames(machine)
                        }

                    } else {
                        showCenterMessage("没有启动的云挂机设备，请确认游戏正在挂机中")
                    }
                } else {
                    // Other requests match an item_type 2 machine by userPhoneId and, like the
                    // list, treat the final hour as expired. Example: 30 minutes left gives
                    // 1_800_000 ms, which is at most 3_600_000, so launching is refused.
                    val machine =
                        this@CloudPhoneListFragment.viewModel.machineList.value!!
                            .find {
                                it.item_type == 2 &&
                                        it.user_phone_id == YunPhoneParameter.quickLaunchCloudModel?.userPhoneId
                            }
                    if (machine != null) {

                        if ((machine.end_ts * 1000 - System.currentTimeMillis()) <= 60 * 60 * 1000) {
                            showCenterMessage("设备已过期，无法启动")
                        } else {
                            launchGames(machine)
                        }
                    } else {
                        showCenterMessage("进入云设备失败，请确认设备状态")
                    }
                }
            }
        }
        // Cleared in every case, including when nothing was launched or the request was refused.
        YunPhoneParameter.quickLaunchCloudModel = null
    }


}
