/*
 * Shows a bottom sheet where the user picks one replacement level for a cloud phone and submits
 * the swap. Levels from the model fill a wrapping, single-choice list, and the first level is
 * preselected. Checking a level rewrites the day and hour readout. Confirm opens a sure/cancel
 * dialog. On sure it posts the phone and level ids, and a result code of 0 closes the sheet, shows
 * a success message and then publishes a MachineRefreshInvoker through LiveBus so listeners can
 * reload machines.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudReplaceLevelLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudMoreOperationLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.cyvitra.zybox.model.CloudReplaceLeveTime
import com.cyvitra.zybox.model.CloudReplaceLevelModel
import com.cyvitra.zybox.model.MachineRefreshInvoker
import com.cyvitra.zybox.util.CloudAppUtil
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import real.droid.livebus.LiveBus

/**
 * The primary constructor leaves both fields null. With null data the list stays empty and the
 * remaining count is formatted from null.
 */
class CloudReplaceLevelDialog(context: Context) :
    BottomPopupView(context) {
    /**
     * Read only in onCreate, so it must be set through the secondary constructor before the popup
     * is shown.
     */
    private var data: CloudReplaceLevelModel? = null
    /**
     * Supplies the name shown in the confirmation text and the user_phone_id sent with the
     * request.
     */
    internal var cloudData: CloudPhoneMachine? = null

    constructor(
        context: Context,
        data: CloudReplaceLevelModel?,
        cloudData: CloudPhoneMachine?
    ) : this(context) {
        this.data = data
        this.cloudData = cloudData
    }

    override fun getImplLayoutId() = R.layout.dialog_cloud_replace_level_layout
    override fun onCreate() {
        super.onCreate()
        // Binds to the view inflated from getImplLayoutId, so that layout and this binding class
        // must match.
        val binding = DialogCloudReplaceLevelLayoutBinding.bind(popupImplView)
        // A flexbox manager wraps level chips into rows instead of one scrolling column.
        binding.levelList.layoutManager = FlexboxLayoutManager(context)
        binding.levelList.divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<CloudReplaceLeveTime>(layout = R.layout.item_cloud_replace_level_layout)
            onBind {
                val replaceBinding = getBinding<ItemCloudMoreOperationLayoutBinding>()
                val item = getModel<CloudReplaceLeveTime>()
                replaceBinding.tvName.text = item.name
                // The icon call receives isChecked in both branches, so the selected and
                // unselected states can each get their own artwork next to the yellow or gray
                // styling.
                if (item.isChecked) {
                    replaceBinding.itemLayout.setBackgroundResource(R.drawable.shape_10_radius_stroke_yellow_bg)
                    replaceBinding.tvName.setTextColor(ColorUtils.string2Int("#F38721"))
                    replaceBinding.ivIcon.setImageResource(
                        CloudAppUtil.getCloudPhoneIcon(
                            item.type,
                            item.is_high,
                            item.isChecked
                        )
                    )
                } else {
                    replaceBinding.itemLayout.setBackgroundResource(R.drawable.shape_bg_10_radius_gray)
                    replaceBinding.tvName.setTextColor(ColorUtils.string2Int("#4E5260"))
                    replaceBinding.ivIcon.setImageResource(
                        CloudAppUtil.getCloudPhoneIcon(
                            item.type,
                            item.is_high,
                            item.isChecked
                        )
                    )
                }
            }

            // Copies the adapter's check state onto the model and redraws the row, because onBind
            // styles from item.isChecked alone.
            onChecked { position, isChecked, allChecked ->
                val item = getModel<CloudReplaceLeveTime>(position)
                item.isChecked = isChecked
                notifyItemChanged(position)

                // Only a newly checked item writes tvTime. For day 30 and hour 12 it shows 30 天 12
                // 小时, with bold 30sp numbers and 17sp units.
                if (isChecked) {
                    binding.tvTime.run {
                        SpanUtils.with(binding.tvTime)
                            .append(item.day.toString())
                            .setBold()
                            .setFontSize(30, true)
                            .appendSpace(10)
                            .append("天")
                            .setFontSize(17, true)
                            .appendSpace(40)
                            .append(item.hour.toString())
                            .setBold()
                            .setFontSize(30, true)
                            .appendSpace(10)
                            .append("小时")
                            .setFontSize(17, true)
                            .create()
                    }
                }
            }

            // Tapping an already checked item does nothing, so a choice can only be replaced by
            // another choice, never cleared.
            R.id.item_layout.onClick {
                if (!getModel<CloudReplaceLeveTime>().isChecked) {
                    setChecked(modelPosition, true)
                }
            }
        }
        binding.levelList.bindingAdapter.run {
            // Single mode keeps at most one level checked, so confirm can rely on index 0 being
            // the only selection.
            this.singleMode = true
        }
        val list = data?.list
        // A null or empty list skips the preselection, and confirm then falls through to the
        // select-a-level prompt.
        if (list?.isNotEmpty() == true) {
            binding.levelList.setModels(list)
            // Preselecting the first level fires onChecked, which fills tvTime before the user has
            // touched anything.
            binding.levelList.bindingAdapter.setChecked(0, true)
        }
        val number = StringUtils.getString(R.string.remain_number)
        // Fills the remain_number format string with the model's number.
        binding.tvRemainNumber.text = StringUtils.format(number, data?.number)

        binding.tvConfirm.clickListener {
            // Shadows the data field and holds only the checked levels.
            val data = binding.levelList.bindingAdapter.getCheckedModels<CloudReplaceLeveTime>()
            if (data.isNotEmpty()) {
                createGeneralDialog(context).asCustom(
                    SureCancelDialog(
                        context,
                        message = "确定将 ${cloudData?.name} 替换成 ${data[0].name} 吗？",
                        callback = {
                            if (it == SureCancelDialog.TYPE_SURE) {
                                // Sends the chosen level's id with the phone's user_phone_id. The
                                // response is parsed as ApiResult, and only its code is inspected.
                                coreRequest(
                                    "api/services/yun_app/goods/trans", hashMapOf(
                                        "user_phone_id" to cloudData?.user_phone_id,
                                        "id" to data[0].id,
                                    ), onError = { _, message ->
                                        dismissWith {
                                            // dismissWith shows the server's message only after
                                            // the sheet has finished closing.
                                            showCenterMessage(message)
                                        }
                                    }, onResult = {
                                        val result = GsonUtils.getGson().fromJson<ApiResult<Any>>(it,
                                            object : TypeToken<ApiResult<Any>>() {}.type
                                        )
                                        if (result.code == 0) {
                                            dismissWith {
                                                showCenterMessage("兑换成功") {
                                                    // Publishing inside the message callback makes the
                                                    // refresh happen after the success message has been
                                                    // handled.
                                                    LiveBus.get(MachineRefreshInvoker::class.java)
                                                        .value = MachineRefreshInvoker()
                                                }
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    )
                ).show()
            } else {
                // Reached when nothing is checked, such as when the level list came in empty.
                showCenterMessage("请选择档位")
            }
        }
    }
}
