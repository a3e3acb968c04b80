/*
 * Shows the user's cloud phones either as a swipeable gallery banner or as a two-column grid; both
 * views are fed from the same machineList and bound by the same cloudPhoneInvoker lambda. Data
 * arrives only through channel events: a full-list refresh replaces the list unless maintenance
 * mode is on, while screenshot, state, direction and rename events change entries in place and
 * then redraw one position or everything. Each card shows status, expiry countdown and renewal
 * controls, and setClickInterceptor then decides what a tap does from type, item_type and
 * remaining time. A pending quick-launch request is consumed after every full refresh.
 */
package com.cyvitra.zybox.yunphone.ui.fragment

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.signature.ObjectKey
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneListLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudAppListLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.setHtmlText
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ui.adapter.CloudPhoneBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.MessageBottomDialog
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.manager.CloudAppUtils
import com.cyvitra.zybox.yunphone.model.CloudAllListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudDirectionEvent
import com.cyvitra.zybox.yunphone.model.CloudModifyNameEvent
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudScreenshotUpdateEvent
import com.cyvitra.zybox.yunphone.model.CloudStateEvent
import com.cyvitra.zybox.yunphone.model.CloudToggleFullEvent
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.cyvitra.zybox.yunphone.ui.dialog.CloudMoreOperationDialog
import com.cyvitra.zybox.yunphone.ui.dialog.CloudSelectGameDialog
import com.lxj.xpopup.XPopup

class CloudPhoneListFragment : BaseFragment<FragmentCloudPhoneListLayoutBinding>() {
    /**
     * Shared backing list for both the banner and the grid; it stays null until the first
     * CloudAllListRefreshEvent, so the in-place update events before that do nothing.
     */
    private var machineList: List<CloudPhoneMachine>? = null

    /**
     * Read once from SPUtils when the fragment is created; true selects banner mode.
     * CloudToggleFullEvent changes it later, but this class never writes it back to preferences.
     */
    private var isFull = SPUtils.getInstance().getBoolean("is_cloud_list_full", false)

    override fun initFragment() {
        val owner = this
        // The banner adapter gets the same binder as the grid, so a card looks the same in both
        // modes.
        binding.phoneBanner.addBannerLifecycleObserver(owner)
            .setAdapter(CloudPhoneBannerAdapter(cloudPhoneInvoker))
            .setBannerGalleryEffect(5, 20, 1.0f)
            .setIndicator(binding.indicator, false)
        binding.phoneList.grid(2)
            .divider(R.drawable.shape_item_divider_15_transparent, DividerOrientation.GRID)
            .setup {
            addType<CloudPhoneMachine>(R.layout.item_cloud_app_list_layout)
            onBind {
                val wechatPhoneViewBinding = getBinding<ItemCloudAppListLayoutBinding>()
                // The empty view is toggled here, before the shared binder runs, because the
                // binder only receives a generic ViewBinding.
                wechatPhoneViewBinding.emptyView.visibleOrGone(getModel<CloudPhoneMachine>().isEmpty)

                cloudPhoneInvoker(wechatPhoneViewBinding, getModel(), modelPosition)
            }
        }

        owner.receiveEvent<CloudToggleFullEvent> {
            isFull = it.isFull
            updateListStyle()
        }

        // If the remote config has yunapp enabled, the maintenance panel is shown and the handler
        // returns early. The list, the views and the quick-launch check are then left untouched. A
        // null config, or a null yunapp, falls through to the normal refresh.
        owner.receiveEvent<CloudAllListRefreshEvent> { event ->
            YunPhoneParameter.yunPhoneConfig?.let {
                it.yunapp?.let {
                    if (it.enable) {
                        binding.maintenanceLayout.run {
                            tvTitle.text = it.title
                            // Lets long maintenance text scroll inside the TextView itself.
                            tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                            tvContent.setHtmlText(it.content)
                            root.visible()
                        }
                        return@receiveEvent
                    } else {
                        binding.maintenanceLayout.root.gone()
                    }
                }
            }
            // Copies into a new list, but the machine objects are the same references, so later
            // in-place edits also change the event's objects. A null list leaves machineList null
            // and empties both views.
            machineList = event.list?.toMutableList()
            refreshList()
            quickLaunchMachine()
        }
        // Applied once at start so the persisted mode is visible before any event arrives.
        updateListStyle()

        owner.receiveEvent<CloudScreenshotUpdateEvent> {
            // Skips the work when neither view is shown.
            if (!binding.phoneList.isVisible && !binding.phoneBanner.isVisible) return@receiveEvent
            machineList?.forEach { machine ->
                val item = it.list.find { item -> item.userPhoneId == machine.user_phone_id }
                item?.let { found ->
                    machine.newScreenshot = found.path
                }
            }
            LogUtils.iTag("YUN_PHONE", "刷新已经截图")
            refreshList()
        }
        // Only the machine matching CloudAppManager.launchData is changed. Type 0 also resets
        // running_status and clears the screenshot, so a later type 2 render falls back to the
        // placeholder image.
        owner.receiveEvent<CloudStateEvent>() {
            machineList?.forEachIndexed { index, item ->
                if (CloudAppManager.launchData?.user_phone_id == item.user_phone_id) {
                    item.type = it.type
                    if (it.type == 0) {
                        item.running_status = 0
                        item.newScreenshot = ""
                    }
                    // Single-item refresh relies on machineList indexes matching adapter
                    // positions, because both adapters were given this list.
                    refreshList(index)
                }
            }
        }

        owner.receiveEvent<CloudDirectionEvent>() {
            machineList?.forEachIndexed { index, item ->
                if (it.userPhoneId == item.user_phone_id) {
                    item.direction = it.direction
                    refreshList(index)
                }
            }
        }
        owner.receiveEvent<CloudModifyNameEvent>() {
            //重命名
            machineList?.forEachIndexed { index, item ->
                if (CloudAppManager.launchData?.user_phone_id == item.user_phone_id) {
                    item.name = it.name
                    refreshList(index)
                }
            }
        }
    }

    /**
     * The default -1 means replace the data in both adapters. Any other value only re-binds that
     * position in each adapter.
     */
    private fun refreshList(index: Int = -1) {
        if (index == -1) {
            binding.phoneBanner.adapter.setDatas(machineList)
            binding.phoneList.models = machineList
        } else {
            binding.phoneBanner.adapter.notifyItemChanged(index)
            binding.phoneList.bindingAdapter.notifyItemChanged(index)
        }
    }


    /**
     * Views are looked up by id because the binder receives a generic ViewBinding, so every layout
     * passed here must contain all of these ids.
     */
    private val cloudPhoneInvoker: (ViewBinding, CloudPhoneMachine, Int) -> Unit =
        { viewBinding, data, i ->
            val tvType = viewBinding.root.findViewById<TextView>(R.id.tv_type)
            val ivIcon = viewBinding.root.findViewById<ImageView>(R.id.iv_icon)
            val ivScreenshot = viewBinding.root.findViewById<ImageView>(R.id.iv_screenshot)
            val llTopLayout = viewBinding.root.findViewById<LinearLayout>(R.id.ll_top_layout)
            val tvDesc = viewBinding.root.findViewById<TextView>(R.id.tv_desc)
            val ivAdd = viewBinding.root.findViewById<ImageView>(R.id.iv_add)
            val tvWarning = viewBinding.root.findViewById<TextView>(R.id.tv_warning)
            val llRenewal = viewBinding.root.findViewById<LinearLayout>(R.id.ll_renewal)
            val renewalLayout = viewBinding.root.findViewById<ConstraintLayout>(R.id.renewal_layout)
            val timeLayout = viewBinding.root.findViewById<ConstraintLayout>(R.id.time_layout)
            val tvTime = viewBinding.root.findViewById<TextView>(R.id.tv_time)

            tvType.text = data.name
            ivIcon.setImageResource(
                CloudAppUtils.getCloudPhoneIcon(
                    data.item_type,
                    data.is_high
                )
            )

            when (data.type) {
                // Type 0 with item_type 2 shows the init placeholder with the title bar. Other
                // item types show the select-game prompt with the add icon.
                0 -> {
                    if (data.item_type == 2) {
                        ivScreenshot.setImageResource(R.mipmap.bg_cloud_phone_init)
                        tvType.visibleViews(ivScreenshot, llTopLayout)
                        tvDesc.goneViews(ivAdd)
                    } else {
                        tvDesc.text = StringUtils.getString(R.string.please_select_your_game)
                        tvDesc.visibleViews(ivAdd, tvType, llTopLayout)
                        ivScreenshot.goneViews()
                    }

                }

                // Type 1 is an empty purchase slot: only the prompt text and the add icon are
                // shown.
                1 -> {
                    tvDesc.text = StringUtils.getString(R.string.buy_a_new_device)
                    tvDesc.visibleViews(ivAdd)
                    ivScreenshot.goneViews(tvType, llTopLayout)
                }

                // Type 2 shows the latest screenshot when the file exists on disk, and otherwise
                // the placeholder.
                2 -> {
                    tvDesc.goneViews(ivAdd)
                    ivScreenshot.visibleViews(tvType, llTopLayout)
                    if (data.newScreenshot.isNullOrBlank()) {
                        ivScreenshot.setImageResource(R.mipmap.bg_cloud_phone_init)
                    } else {
                        if (FileUtils.isFileExists(data.newScreenshot)) {
                            ivScreenshot.load(
                                data.newScreenshot, rotateRotationAngle = if (data.direction == "2") {
                                    null
                                } else 90f, signature = ObjectKey(TimeUtils.getNowMills())
                            )
                        } else {
                            ivScreenshot.setImageResource(R.mipmap.bg_cloud_phone_init)
                        }
                    }
                }
            }

            if (data.type != 1) {
                // Short-term devices (item_type 2) count their remaining time one hour earlier
                val endTs =
                    if (data.item_type == 2) {
                        1000 * data.end_ts - 3600000
                    } else {
                        1000 * data.end_ts
                    }
                // Whole days between now and endTs, truncated: 2.9 days left gives 2, and a past
                // time gives zero or a negative value. Under 3 switches the card to the warning
                // layout.
                val daySpan = TimeUtils.getTimeSpanByNow(endTs, 86400000)
                var dayStr =
                    TimeUtils.getFitTimeSpanByNow(endTs, 3)
                if (dayStr.isBlank()) {
                    dayStr =
                        TimeUtils.getFitTimeSpanByNow(endTs, 4)
                }
                if (daySpan < 3) {
                    // This gap uses the real end_ts without the one-hour shift. For item_type 2,
                    // with end_ts 30 minutes ahead, gap is 1,800,000, which is at most 3,600,000,
                    // so the card says the device has expired and shows how long until its data is
                    // cleared.
                    val gap = 1000 * data.end_ts - System.currentTimeMillis()
                    if (data.item_type == 2) {
                        if (gap > 0 && gap <= 60 * 60 * 1000) {
                            var minuteStr =
                                TimeUtils.getFitTimeSpanByNow(1000 * data.end_ts, 3)
                            if (minuteStr.isBlank()) {
                                minuteStr =
                                    TimeUtils.getFitTimeSpanByNow(1000 * data.end_ts, 4)
                            }

                            SpanUtils.with(tvWarning).appendLine("设备已过期 ")
                                .setForegroundColor(ColorUtils.getColor(R.color.color_F8F9FE))
                                .appendLine("${minuteStr}").setForegroundColor(
                                    ColorUtils.getColor(
                                        R.color.color_EF5030
                                    )
                                )
                                .appendLine(" 之后数据将被清空")
                                .setForegroundColor(ColorUtils.getColor(R.color.color_F8F9FE)).create()
                        } else if (gap <= 0) {
                            // The gap is at zero or below, so only the expired message is shown.
                            SpanUtils.with(tvWarning).appendLine("设备已过期")
                                .setForegroundColor(ColorUtils.getColor(R.color.color_F8F9FE)).create()
                        } else {
                            SpanUtils.with(tvWarning).appendLine("$dayStr ").setForegroundColor(
                                ColorUtils.getColor(
                                    R.color.color_EF5030
                                )
                            ).appendLine("后设备将过期")
                                .setForegroundColor(ColorUtils.getColor(R.color.color_F8F9FE))
                                .create()
                        }
                    } else {
                        // Every other item type warns with the remaining time computed from the
                        // unshifted endTs.
                        SpanUtils.with(tvWarning).appendLine("$dayStr ").setForegroundColor(
                            ColorUtils.getColor(
                                R.color.color_EF5030
                            )
                        ).appendLine("后设备将过期")
                            .setForegroundColor(ColorUtils.getColor(R.color.color_F8F9FE)).create()
                    }


                    // Expiry is checked again at click time because the bound values can be stale
                    // by then. Renewal passes 6, along with the item type and the phone id.
                    llRenewal.clickListener {
                        val gap = 1000 * data.end_ts - System.currentTimeMillis()
                        if (gap <= 0) {
                            showCenterMessage("设备已过期，无法续费")
                        } else {
                            CloudAppManager.buyCloudPhone(6, data.item_type, data.user_phone_id)
                        }

                    }
                    // Once expired, the renewal button is hidden, but the warning layout stays
                    // visible.
                    llRenewal.visibleOrGone(gap > 0)
                    renewalLayout.visible()
                    timeLayout.gone()
                } else {
                    // Three or more days left: only the remaining time is shown, and tapping it
                    // opens the more-operations dialog.
                    timeLayout.visible()
                    renewalLayout.gone()
                    tvTime.text = dayStr
                    timeLayout.clickListener {
                        XPopup.Builder(requireActivity())
                            .asCustom(CloudMoreOperationDialog(requireActivity(), data)).show()
                    }
                }
            } else {
                // Purchase slots have no expiry, so both time areas are hidden.
                renewalLayout.gone()
                timeLayout.gone()
            }
            setClickInterceptor(data, viewBinding.root)
        }

    /**
     * Recomputes the same shifted day span as the binder. An item_type 2 device with an hour or
     * less left, including one already past, gets a tap handler that only shows a message. Every
     * other case falls through to clickPhoneItem.
     */
    private fun setClickInterceptor(data: CloudPhoneMachine, view: View) {
        if (data.type != 1) {
            val endTs =
                if (data.item_type == 2) {
                    1000 * data.end_ts - 3600000
                } else {
                    1000 * data.end_ts
                }
            val daySpan = TimeUtils.getTimeSpanByNow(endTs, 86400000)
            if (daySpan < 3) {
                if (data.item_type == 2) {
                    val gap = 1000 * data.end_ts - System.currentTimeMillis()
                    // A gap at or below one hour includes negative gaps, so both an expired device
                    // and one about to expire are blocked.
                    if (gap <= 60 * 60 * 1000) {
                        view.clickListener {
                            showCenterMessage("设备已过期，无法启动")
                        }
                        return
                    }
                    clickPhoneItem(data, view)
                } else {
                    clickPhoneItem(data, view)
                }
            } else {
                clickPhoneItem(data, view)
            }
        } else {
            // Purchase slots start a purchase with code 3 and have their long-press cleared.
            view.clickListener {
                CloudAppManager.buyCloudPhone(3)
            }
            view.setOnLongClickListener(null)
        }
    }

    /**
     * Only types 0 and 2 get listeners here; any other type keeps whatever listeners the view
     * already had.
     */
    private fun clickPhoneItem(data: CloudPhoneMachine, view: View) {
        when (data.type) {
            0 -> {
                // A type 0 short-term device launches directly. Other type 0 devices first ask
                // which game to mount.
                if (data.item_type == 2) {
                    view.clickListener {
                        launchGames(data)
                    }
                } else {
                    view.clickListener {
                        selectGame(data)
                    }
                }
                // A long press shows the device information sheet; returning true consumes the
                // event.
                view.setOnLongClickListener {
                    XPopup.Builder(requireActivity())
                        .asCustom(
                            MessageBottomDialog(
                                requireActivity(), CloudAppUtils.convertCloudInfo(data),
                                StringUtils.getString(R.string.cloud_phone_information)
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
                    XPopup.Builder(requireActivity())
                        .asCustom(
                            MessageBottomDialog(
                                requireActivity(), CloudAppUtils.convertCloudInfo(data),
                                StringUtils.getString(R.string.cloud_phone_information)
                            )
                        ).show()
                    true
                }
            }
        }

    }

    /**
     * On a pick, this shows loading and mounts the game; dismissLoadingDialog is passed as
     * subInvoker. On success, the chosen package and direction are copied into the machine before
     * launching with the returned subtoken.
     */
    private fun selectGame(data: CloudPhoneMachine) {
        XPopup.Builder(requireActivity()).enableDrag(true)
            .asCustom(CloudSelectGameDialog(requireActivity(), { model ->
                showLoadingDialog()
                CloudAppManager.launchMountCloudGame(
                    requireActivity(),
                    model.project_id,
                    model.package_id, subInvoker = {
                        dismissLoadingDialog()
                    }) {
                    data.`package` = model.pkg
                    data.direction=model.direction
                    launchGames(data, it.subtoken)
                }
            })).show()
    }

    /**
     * Direct launches pass an empty token; only the mount path supplies a subtoken.
     */
    private fun launchGames(data: CloudPhoneMachine, token: String = "") {
        CloudAppManager.launchCloudGame(requireActivity(), token, data)
    }

    /**
     * Banner mode shows the banner and its indicator container; grid mode shows only the grid.
     */
    private fun updateListStyle() {
        if (isFull) {
            binding.phoneBanner.visibleViews(binding.indicatorContainer)
            binding.phoneList.goneViews()
        } else {
            binding.phoneBanner.goneViews(binding.indicatorContainer)
            binding.phoneList.visibleViews()
        }
    }

    /**
     * Runs only while the fragment is attached and its activity is alive; otherwise the pending
     * request is kept for a later refresh.
     */
    fun quickLaunchMachine() {
        if (ActivityUtils.isActivityAlive(activity) && isAdded) {
            if (YunPhoneParameter.quickLaunchCloudModel != null) {
                machineList?.let { data ->
                    if (data.isEmpty()) return@let
                    // cloudPhoneType 1 picks the first running item_type 1 device and checks
                    // expiry against the raw end_ts. Other types look up the item_type 2 device by
                    // id and apply the one-hour cutoff.
                    if (YunPhoneParameter.quickLaunchCloudModel!!.cloudPhoneType == 1) {
                        val item = data.find {
                            it.item_type == 1 && it.type == 2 && it.running_status != 0
                        }
                        if (item == null) {
                            showCenterMessage("没有启动的云挂机设备，请确认游戏正在挂机中")
                        } else {
                            if (System.currentTimeMillis() > item.end_ts * 1000) {
                                showCenterMessage("设备已过期，无法启动")
                            } else {
                                launchGames(item)
                            }
                        }
                    } else {
                        val item = data.find {
                            it.item_type == 2 && it.user_phone_id == YunPhoneParameter.quickLaunchCloudModel!!.userPhoneId
                        }
                        if (item == null) {
                            showCenterMessage("进入云设备失败，请确认设备状态")
                        } else {
                            val gap = 1000 * item.end_ts - System.currentTimeMillis()

                            // Same cutoff as setClickInterceptor: a device with one hour or less
                            // left cannot be entered.
                            if (gap <= 60 * 60 * 1000) {
                                showCenterMessage("设备已过期，无法启动")
                            } else {
                                launchGames(item)
                            }

                        }
                    }
                }
            }
            // Cleared whenever the fragment is alive, even when no device was launched or the list
            // was null or empty, so each request is tried only once.
            YunPhoneParameter.quickLaunchCloudModel = null
        }
    }
}
