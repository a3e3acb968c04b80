/*
 * A bottom popup for swapping a cloud phone to another level. It shows the options from a
 * CloudReplaceLevelModel in a flexbox grid, keeps exactly one selected, and prints the chosen
 * option's days and hours in large text. On confirm it asks the user to agree, then posts the
 * machine's user_phone_id and the option id to the trans endpoint. A response with code 0 closes
 * the popup, shows a message and then sends CloudListRefreshEvent. Selection lives in each model's
 * isChecked flag. Data must be passed through the three-argument constructor before the popup is
 * created.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudReplaceLevelLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudMoreOperationLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.cyvitra.zybox.yunphone.manager.CloudAppUtils
import com.cyvitra.zybox.yunphone.model.CloudListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudReplaceLeveTime
import com.cyvitra.zybox.yunphone.model.CloudReplaceLevelModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken

class CloudReplaceLevelDialog : BaseBottomPopupView {

    /**
     * Holds the option list and the remaining count. It is null when the context-only constructor
     * is used, which leaves the grid empty.
     */
    private var replaceData: CloudReplaceLevelModel? = null

    /**
     * The machine being replaced. Its name appears in the confirmation text and its user_phone_id
     * goes into the request.
     */
    private var cloudData: CloudPhoneMachine? = null

    constructor(context: Context) : super(context)

    /**
     * Chains to the base constructor and then stores both values. onCreate reads them, so they
     * must be set before the popup is shown.
     */
    constructor(context: Context, replaceData: CloudReplaceLevelModel?, cloudData: CloudPhoneMachine?) : this(context) {
        this.replaceData = replaceData
        this.cloudData = cloudData
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId.
        val binding = DialogCloudReplaceLevelLayoutBinding.bind(popupImplView)
        val dialog = this@CloudReplaceLevelDialog

        binding.levelList.layoutManager = FlexboxLayoutManager(dialog.context)
        binding.levelList
            .divider(R.drawable.shape_item_divider_10_transparent)
            .setup {
                addType<CloudReplaceLeveTime>(R.layout.item_cloud_replace_level_layout)
                // Both branches pass isChecked into the icon lookup, so the icon follows the
                // selection along with the background and text colour.
                onBind {
                    val data = getModel<CloudReplaceLeveTime>()
                    getBinding<ItemCloudMoreOperationLayoutBinding>().apply {
                        tvName.text = data.name
                        if (data.isChecked) {
                            itemLayout.setBackgroundResource(R.drawable.shape_10_radius_stroke_yellow_bg)
                            tvName.setTextColor(ColorUtils.string2Int("#F38721"))
                            ivIcon.setImageResource(
                                CloudAppUtils.getCloudPhoneIcon(
                                    data.type,
                                    data.level,
                                    data.isChecked
                                )
                            )
                        } else {
                            itemLayout.setBackgroundResource(R.drawable.shape_bg_10_radius_gray)
                            tvName.setTextColor(ColorUtils.string2Int("#4E5260"))
                            ivIcon.setImageResource(
                                CloudAppUtils.getCloudPhoneIcon(
                                    data.type,
                                    data.level,
                                    data.isChecked
                                )
                            )
                        }
                    }
                }

                // Runs for both check and uncheck. It writes the flag into the model and rebinds
                // that row so its style updates. Only a check rewrites tvTime: day 3 and hour 12
                // give "3天 12小时", with the numbers bold at 30 and the units at 17.
                onChecked { position, checked, _ ->
                    val data = getModel<CloudReplaceLeveTime>(position)
                    data.isChecked = checked
                    notifyItemChanged(position)
                    if (checked) {
                        SpanUtils.with(binding.tvTime)
                            .append(data.day.toString()).setBold().setFontSize(30, true).appendSpace(10)
                            .append("天").setFontSize(17, true).appendSpace(40)
                            .append(data.hour.toString()).setBold().setFontSize(30, true).appendSpace(10)
                            .append("小时").setFontSize(17, true)
                            .create()
                    }
                }

                // Ignoring taps on the selected item means the user cannot clear the selection.
                // Tapping another item moves the selection there.
                onClick(R.id.item_layout) {
                    val data = getModel<CloudReplaceLeveTime>()
                    if (!data.isChecked) {
                        setChecked(modelPosition, true)
                    }
                }
            }

        binding.levelList.bindingAdapter.apply {
            // Must be set before the setChecked(0, true) below, so only one item is ever checked.
            singleMode = true
        }
        // For a null or empty list, nothing is selected and tvTime is left as the layout sets it.
        // Confirm then only prompts the user to choose.
        if (!replaceData?.list.isNullOrEmpty()) {
            binding.levelList.models = replaceData?.list
            // Selecting the first option on open fills tvTime straight away.
            binding.levelList.bindingAdapter.setChecked(0, true)
        }

        binding.tvRemainNumber.text =
            StringUtils.format(StringUtils.getString(R.string.remain_number), replaceData?.number)


        binding.tvConfirm.clickListener {
            // In single mode this holds at most one model, so data[0] is the current selection.
            val data = binding.levelList.bindingAdapter.getCheckedModels<Any>()
            if (data.isNotEmpty()) {
                dialog.context.createGeneralDialog()
                    .asCustom(
                        SureCancelDialog(
                            dialog.context,
                            message = "确定将 ${cloudData?.name} 替换成 ${(data[0] as CloudReplaceLeveTime).name} 吗？",
                            callback = {
                                if (it == SureCancelDialog.TYPE_SURE) {
                                    // On error the popup is dismissed first, and the returned
                                    // message is shown after that.
                                    yunPhoneRequest(
                                        "api/yun_phone/goods/trans",
                                        hashMapOf(
                                            "user_phone_id" to cloudData?.user_phone_id,
                                            "id" to (data[0] as CloudReplaceLeveTime).id
                                        ),
                                        onError = { code, data ->
                                            dismissWith {
                                                dialog.showCenterMessage(data)
                                            }
                                        },
                                        onResult = { msg ->
                                            val result =
                                                GsonUtils.getGson().fromJson<ApiResult<Any>>(
                                                    msg,
                                                    object : TypeToken<ApiResult<Any>>() {}.type
                                                )
                                            if (result.code == 0) {
                                                dismissWith {
                                                    // The refresh event is sent only in the message's
                                                    // callback, after the success message is shown.
                                                    dialog.showCenterMessage("兑换成功") {
                                                        sendEvent(
                                                            CloudListRefreshEvent()
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        )
                    )
                    .show()
            } else showCenterMessage("请选择档位")
        }
    }

    /**
     * The base popup inflates this layout, and onCreate binds it.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_replace_level_layout
}
